package com.google.android.gms.common.api.internal;

import android.app.Activity;

import c.c.a.b.d.m.k.i;
import c.c.a.b.d.m.k.j;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play services' LifecycleCallback: a callback told when its activity stops, held by
 * that activity's host.
 */
public abstract class LifecycleCallback {

    private static final Map<Activity, j> hosts = new WeakHashMap<>();

    /** The host of the wrapped activity, made on first use. */
    public static synchronized j b(i wrapper) {
        return hosts.computeIfAbsent(wrapper.a, j::new);
    }

    public abstract void onStop();
}
