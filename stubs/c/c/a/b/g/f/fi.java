package c.c.a.b.g.f;

import c.c.b.d_2;
import c.c.b.o.u0;

/**
 * Stand-in for Firebase Auth: a sign-in request, told its app and the callback for its user.
 */
public abstract class fi {

    public u0 callback;

    public void d(d_2 app) {
        // The stand-in's one sign-in service serves every app.
    }

    public void f(u0 callback) {
        this.callback = callback;
    }
}
