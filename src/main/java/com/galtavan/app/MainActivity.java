package com.galtavan.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.netcheck.ExceptionLogger;
import app.netcheck.InternetCheckTask;
import app.netcheck.LinkServerSaver;
import app.netcheck.MainConnectivityListener;
import c.c.a.b.d.k;
import c.c.a.b.g.f.fi;
import c.c.a.b.g.f.pg;
import c.c.a.b.l.j;
import c.c.a.b.l.u;
import c.c.b.b0.c_2;
import c.c.b.b0.d0;
import c.c.b.b0.d_2;
import c.c.b.b0.g0;
import c.c.b.b0.i;
import c.c.b.b0.l;
import c.c.b.o.e0.e0;
import c.c.b.o.e0.j0;
import c.c.b.o.p;
import c.c.b.o.u0;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Signs in anonymously on create and again on resume while no user is set and no sign-in is
 * pending. A signed-in user starts the download of startking/linkserver.txt, and a null user shows
 * the no-internet dialog.
 */
public class MainActivity extends AppCompatActivity {

    public FirebaseAuth auth;
    public d_2 storage;
    public l storageRef;
    /**
     * Set to true when an attempt starts, and set back to false when it completes or when the
     * activity stops.
     */
    public boolean signInPending;

    /**
     * Static, so a single generator serves every instance of the activity.
     */
    public static SecureRandom random = new SecureRandom();

    public String uniqueId;
    public SharedPreferences preferences;


    public final void signInAnonymously() {
        signInPending = true;
        p currentUser = auth.f;
        Task signInTask;
        // The task comes from one of two paths: one reuses the object in auth.f after clearing its
        // l flag, the other sends a new request through auth.e.
        if (currentUser != null && currentUser.t()) {
            j0 anonymousUser = (j0) auth.f;
            anonymousUser.l = false;
            signInTask = k.B(new e0(anonymousUser));
        } else {
            fi request = new pg(auth.i);
            request.d(auth.a);
            request.f(new u0(auth));
            signInTask = auth.e.b(request);
        }
        OnCompleteListener completeListener = new OnCompleteListener<Object>() {
            @Override
            public void onComplete(Task<Object> task) {
                // Cleared before the outcome is checked, so a later onResume may retry after
                // either a success or a failure.
                signInPending = false;
                if (task.isSuccessful()) {
                    Log.d("MyApp", "signInAnonymously:success");
                    // auth.f is read again after completion; if it is still null, onAuthResult
                    // takes the dialog path even though the task succeeded.
                    p user = auth.f;
                    MainActivity.onAuthResult(MainActivity.this,user);
                } else {
                    Log.w("MyApp", "signInAnonymously:failure", task.getException());
                    MainActivity.onAuthResult(MainActivity.this,null);
                }

            }
        };
        // The entry is both registered on the task and held weakly under "TaskOnStopCallback", so
        // the activity keeps no strong hold on it.
        c.c.a.b.l.g0 signInResult = (c.c.a.b.l.g0) signInTask;
        u completionEntry = new u<>(TaskExecutors.MAIN_THREAD, completeListener);
        signInResult.b.b(completionEntry);
        // tie the listener to this activity's lifecycle
        c.c.a.b.d.m.k.j lifecycleHost = LifecycleCallback.b(new c.c.a.b.d.m.k.i(this));
        c.c.a.b.l.g0.a_2 stopCallback = lifecycleHost.e("TaskOnStopCallback", c.c.a.b.l.g0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new c.c.a.b.l.g0.a_2(lifecycleHost);
        }
        synchronized (stopCallback.b) {
            stopCallback.b.add(new WeakReference(completionEntry));
        }
        // Runs only after both registrations are in place.
        signInResult.u();
    }

    /**
     * Static, taking the activity explicitly, because it is called from the anonymous listener.
     */
    public static void onAuthResult(MainActivity activity, p user) {
        if (user == null) {
            activity.showNoInternetDialog();
        } else {
            d_2 firebaseStorage = d_2.a();
            activity.storage = firebaseStorage;
            // With no bucket name there is nothing to build the root reference from, so this fails
            // fast instead of downloading.
            if (TextUtils.isEmpty(firebaseStorage.c_4)) {
                throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
            } else {
                l rootRef = firebaseStorage.c(new Uri.Builder().scheme("gs").authority(firebaseStorage.c_4).path("/").build());
                activity.storageRef = rootRef;
                // reference to the link file below the root
                k.e(!TextUtils.isEmpty("startking/linkserver.txt"), "childName cannot be null or empty");
                String childPath = k.J("startking/linkserver.txt");
                Uri childUri = rootRef.c_4.buildUpon().appendEncodedPath(k.K(childPath)).build();
                l childRef = new l(childUri, rootRef.d);
                // download task for the link file, limited to 1048576 bytes
                j bytesSource = new j<>();
                g0 downloadTask = new g0(childRef);
                c.c.b.b0.k bytesProcessor = new c.c.b.b0.k(childRef, 1048576L, bytesSource);
                // The task must not have a processor yet, because the next line assigns one.
                k.o(downloadTask.p == null);
                downloadTask.p = bytesProcessor;
                c.c.b.b0.j successHandler = new c.c.b.b0.j(childRef, bytesSource);
                downloadTask.b.a(null, null, successHandler);
                i failureHandler = new i(childRef, bytesSource);
                downloadTask.c_4.a(null, null, failureHandler);
                if (downloadTask.z(2, false)) {
                    downloadTask.A();
                }
                // The downloaded bytes reach the listeners through bytesSource's task, not through
                // downloadTask.
                c.c.a.b.l.g0 bytesTask = bytesSource.a;
                LinkServerSaver saver = new LinkServerSaver(activity);
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                // Both listeners run on the main thread and are built with the activity; success
                // goes to a LinkServerSaver and failure to an ExceptionLogger.
                bytesTask.addOnSuccessListener(mainExecutor, saver);
                bytesTask.addOnFailureListener(mainExecutor, new ExceptionLogger(activity));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A first storage instance is held from creation; onAuthResult replaces it after sign-in.
        storage = d_2.a();

        // Must be loaded before the ID lookup below.
        preferences = getSharedPreferences("myAppInSettings", Context.MODE_PRIVATE);

        // auth has to be assigned before signInAnonymously, which dereferences it immediately.
        auth = FirebaseAuth.getInstance();
        signInAnonymously();

        uniqueId = preferences.getString("myUniqueID", null);

        if (uniqueId == null) {

            StringBuilder builder = new StringBuilder(30);

            // nextInt(62) yields 0 to 61, which covers every index of the 62-character alphabet,
            // so each of the 30 positions is uniform and there are 62^30 possible IDs.
            for (int i = 0; i < 30; i++) {
                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62)));
            }
            String newId = builder.toString();

            // Stored under myUniqueID so that the next launch finds it and skips generation.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("myUniqueID", newId);
            editor.apply(); // asynchronous save
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("MyApp", "onSaveInstanceState: ");
        // Reads the key written by onSaveInstanceState; if the activity had no reference when it
        // was saved, the key is absent and nothing is restored.
        String ref = savedInstanceState.getString("reference");
        if (ref != null) {
            d_2 firebaseStorage = d_2.a();
            k.e(!TextUtils.isEmpty(ref), "location must not be null or empty");
            String lowerRef = ref.toLowerCase();
            if (!lowerRef.startsWith("gs://") && !lowerRef.startsWith("https://") && !lowerRef.startsWith("http://")) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            l restoredRef;
            try {
                Uri uri = c.c.b.b0.l0.e_2.b(ref);
                if (uri == null) {
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
                restoredRef = firebaseStorage.c(uri);
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse location:" + ref, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            storageRef = restoredRef;

            // collect the running tasks that belong to the restored reference
            c.c.b.b0.e0 taskRegistry = c.c.b.b0.e0.c;
            List activeTasks;
            // The registry is scanned under its own lock, and the snapshot is frozen before the
            // lock is released.
            synchronized (taskRegistry.b) {
                ArrayList matches = new ArrayList<>();
                String refPath = restoredRef.toString();
                for (Map.Entry entry : taskRegistry.a.entrySet()) {
                    if (((String) entry.getKey()).startsWith(refPath)) {
                        // A collected weak reference yields null, and null fails the instanceof
                        // test below, so dead entries are skipped.
                        d0 task = (d0) ((WeakReference) entry.getValue()).get();
                        if (task instanceof c_2) {
                            matches.add((c_2) task);
                        }
                    }
                }
                activeTasks = Collections.unmodifiableList(matches);
            }
            if (activeTasks.size() > 0) {
                // Only the first matching task gets a listener, registered with this activity as
                // its first argument.
                d0 firstTask = (c_2) activeTasks.get(0);
                OnSuccessListener successListener = new OnSuccessListener<c_2.a_2>() {
                    @Override
                    public void onSuccess(c_2.a_2 data) {

                    }
                };
                firstTask.b.a(this, null, successListener);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isNetworkAvailable is queried twice, once for the log and once for the check, so the two
        // results can differ.
        Log.i("MyApp", "onResume() = monitorConnectivity() " + isNetworkAvailable());
        if (!isNetworkAvailable()) {
            showNoInternetDialog();
        }

        // The check object is constructed with a listener bound to this activity, and no reference
        // to it is kept.
        new InternetCheckTask(new MainConnectivityListener(this));

        // onResume follows onCreate, so on a first launch this can run while the sign-in from
        // onCreate is still pending; that one is not sent again.
        if (auth.f == null && !signInPending) {
            signInAnonymously();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // the stop drops the sign-in listener, so the next resume signs in again
        signInPending = false;
    }

    public final void showNoInternetDialog() {
        // The strings on the dialog are shown as written, with no resource lookup.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder
                .setTitle("Нет доступа в Интернет")
                .setMessage("Проверьте подключение к сети!")
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("Попробовать снова", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Retrying restarts the activity with its original intent, so onCreate
                        // signs in again from scratch.
                        finish();
                        startActivity(getIntent());
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        // Only the button closes the dialog; touches outside it are ignored.
        alert.setCanceledOnTouchOutside(false);
        // Skipped while the activity is finishing, for example just after the retry button has
        // called finish().
        if (!isFinishing()) {
            alert.show();
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // A null active network counts as offline, and a network that is still connecting counts
        // as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until onAuthResult or a restore has set storageRef.
        if (storageRef != null) {
            outState.putString("reference", storageRef.toString());
            Log.i("MyApp", "onSaveInstanceState: ");
        }
    }
}
