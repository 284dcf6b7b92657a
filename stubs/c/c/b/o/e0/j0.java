package c.c.b.o.e0;

import c.c.b.o.p;

/**
 * Stand-in for Firebase Auth: an anonymous user; l is set while the user is newly signed in and
 * cleared when a later sign-in reuses it.
 */
public class j0 extends p {

    public boolean l = true;

    @Override
    public boolean t() {
        return true;
    }
}
