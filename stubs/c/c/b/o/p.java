package c.c.b.o;

/**
 * Stand-in for Firebase Auth: a signed-in user.
 */
public abstract class p {

    /** Whether the user is anonymous. */
    public abstract boolean t();
}
