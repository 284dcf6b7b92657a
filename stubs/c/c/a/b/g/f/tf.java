package c.c.a.b.g.f;

import c.c.a.b.d.k;
import c.c.a.b.l.g0;
import c.c.b.o.e0.e0;
import c.c.b.o.e0.j0;

/**
 * Stand-in for Firebase Auth's sign-in service, which this project does not rebuild: every request
 * signs in a new anonymous user at once and hands it to the request's callback.
 */
public class tf {

    public g0<e0> b(fi request) {
        j0 user = new j0();
        request.callback.a(user);
        return k.B(new e0(user));
    }
}
