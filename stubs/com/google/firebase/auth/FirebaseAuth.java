package com.google.firebase.auth;

import c.c.a.b.g.f.tf;
import c.c.b.d_2;
import c.c.b.o.p;

/**
 * Stand-in for Firebase Auth (not served): one instance per process for the default app, signing
 * in through e; f is the current user.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    public final d_2 a;
    public final tf e = new tf();
    public p f;
    public String i;

    FirebaseAuth(d_2 app) {
        this.a = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(d_2.c());
        }
        return instance;
    }
}
