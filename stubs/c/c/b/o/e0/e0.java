package c.c.b.o.e0;

/**
 * Stand-in for Firebase Auth: the result of a sign-in, holding its user.
 */
public class e0 {

    public final j0 a;

    public e0(j0 user) {
        this.a = user;
    }
}
