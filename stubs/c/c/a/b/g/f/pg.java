package c.c.a.b.g.f;

/**
 * Stand-in for Firebase Auth: the anonymous sign-in request.
 */
public class pg extends fi {

    public pg(String tenantId) {
    }
}
