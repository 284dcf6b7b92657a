/*
 * Runs the app's start-up once under Robolectric and prints what happened instead of asserting. It
 * writes the -Dlink value into a temporary storage folder, opens a loopback listener for the
 * connectivity probe, runs AsyncTask work inline and launches MainActivity. If that starts another
 * activity, it launches GoToOnLineGame with that same intent. It then prints the saved link, the
 * loaded URL and the title of any dialog still showing.
 */
package com.galtavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric as a device would, doing only the host's part (see README):
 * mvn -q test -Dtest=AppStart -Dlink=https://example.org/game/
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File storage = Files.createTempDirectory("storage").toFile();
        System.setProperty("storage.dir", storage.getPath());
        // Without -Dlink no file is written, and MainActivityTest shows that this leads to the
        // no-internet dialog and no game.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            File file = new File(storage, c.c.b.d_2.c().bucket + "/startking/linkserver.txt");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), link.getBytes("UTF-8"));
        }
        // Port 0 picks a free port. The listener never accepts, but its backlog lets connections
        // to it succeed. The try block closes it after the run.
        try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("netcheck.host", probe.getInetAddress().getHostAddress());
            System.setProperty("netcheck.port", String.valueOf(probe.getLocalPort()));
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("linkserver: " + main.preferences.getString("linkserver", null));
            // This is null when MainActivity started nothing, as when the link is missing or the
            // probe fails.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                GoToOnLineGame game = Robolectric.buildActivity(GoToOnLineGame.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("loaded: " + shadowOf(game.webViewOnlineGame).getLastLoadedUrl());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle());
            }
        }
    }
}
