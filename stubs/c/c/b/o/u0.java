package c.c.b.o;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for Firebase Auth: the sign-in callback that makes the new user current.
 */
public class u0 {

    private final FirebaseAuth auth;

    public u0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(p user) {
        auth.f = user;
    }
}
