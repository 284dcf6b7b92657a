/*
 * Builds an f2.g object with the application as context when the process starts and stores it in
 * the static f2.G. It then reads two manifest meta-data strings and passes them, the context and
 * two of that object's fields to f2.s.
 */
package com.galtavan.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.d.f2;

import java.util.Objects;

public class ApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        f2.g builder = new f2.g(this, null);
        builder.e = f2.n.Notification;
        builder.d = true;
        // Sits outside the try, so if f2.G is still null here, onCreate throws
        // NullPointerException before the replacement.
        Objects.requireNonNull(f2.G);
        f2.G = builder;
        Context context = builder.a;
        // The context is kept only in the local variable after builder.a is cleared.
        builder.a = null;
        try {
            // Without GET_META_DATA metaData is null and the lookups below throw.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = metaData.getString("onesignal_google_project_number");
            // Drop the 4-character prefix stored in front of the project number
            String projectNumber = key != null && key.length() > 4 ? key.substring(4) : key;
            String appId = metaData.getString("onesignal_app_id");
            // This reads back the builder assigned to f2.G above.
            f2.g settings = f2.G;
            f2.s(context, projectNumber, appId, settings.b, settings.c_4);
        } catch (Throwable localThrowable) {
            // Any failure, including a missing meta-data bundle, is only printed, so startup
            // continues without the f2.s call.
            localThrowable.printStackTrace();
        }

    }
}
