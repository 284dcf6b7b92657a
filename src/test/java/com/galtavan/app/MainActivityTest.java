/*
 * Launches MainActivity under Robolectric with a temporary folder as storage and a loopback
 * listener for the connectivity probe. It checks the whole start: the link file is read, the link
 * and install id are saved and GoToOnLineGame is started. When a step fails, it checks for the
 * no-internet dialog instead. setUp runs AsyncTask work inline and launch idles the main looper,
 * so every result is in place when launch returns.
 */
package com.galtavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the no-internet dialog title, shared with GoToOnLineGameTest.
     */
    static final String NO_INTERNET = "Нет доступа в Интернет";

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private ServerSocket probe;

    /** Online: the connectivity probe reaches a listener on loopback; checks run on the main thread. */
    @Before
    public void setUp() throws IOException {
        // Points the app's storage reads at this test's own temporary folder, which the Rule
        // creates fresh for each test.
        System.setProperty("storage.dir", storage.getRoot().getPath());
        probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("netcheck.port", String.valueOf(probe.getLocalPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws IOException {
        probe.close();
        System.setProperty("netcheck.port", "9");
    }

    void putLink(String link) throws IOException {
        // Uses the same bucket and startking/linkserver.txt layout that AppStart writes. putLink
        // must run before launch, because start-up reads the file.
        File file = new File(storage.getRoot(), "galtavan-app.appspot.com/startking/linkserver.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), link.getBytes("UTF-8"));
    }

    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was shown or the latest one was dismissed, so a stale dialog
        // does not count.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void signInThenDownloadSavesLinkAndOpensGame() throws IOException {
        putLink("https://example.org/game/");
        MainActivity activity = launch().get();
        assertTrue(activity.auth.f.t());
        assertEquals("https://example.org/game/", activity.preferences.getString("linkserver", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoToOnLineGame.class.getName(), started.getComponent().getClassName());
        assertNull(dialogTitle());
    }

    @Test
    public void missingLinkShowsNoInternetDialog() {
        MainActivity activity = launch().get();
        assertEquals(NO_INTERNET, dialogTitle());
        // A missing link file is treated like no connection: nothing is saved and no activity
        // starts.
        assertNull(activity.preferences.getString("linkserver", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nullUserShowsNoInternetDialog() {
        MainActivity activity = launch().get();
        // storageRef is cleared first so the last assertion shows that a null user does not set it
        // again.
        activity.storageRef = null;
        MainActivity.onAuthResult(activity, null);
        assertEquals(NO_INTERNET, dialogTitle());
        assertNull(activity.storageRef);
    }

    @Test
    public void installIdIsMadeOnceAndKept() throws IOException {
        putLink("https://example.org/game/");
        String id = launch().get().preferences.getString("myUniqueID", null);
        // The id must be thirty letters or digits, and it is passed as the message so a failure
        // shows it. A second launch reads the same preferences and must keep that id.
        assertTrue(id, id.matches("[0-9A-Za-z]{30}"));
        assertEquals(id, launch().get().preferences.getString("myUniqueID", null));
    }

    @Test
    public void offlineOnResumeShowsDialogThatRestarts() throws IOException {
        putLink("https://example.org/game/");
        // The probe is closed before launch, so the connectivity check fails even though the link
        // file exists.
        probe.close();
        MainActivity activity = launch().get();
        assertEquals(NO_INTERNET, dialogTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // OK restarts the activity: it finishes and starts an intent that filterEquals its own.
        assertTrue(activity.getIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void savedReferenceIsRestored() throws IOException {
        putLink("https://example.org/game/");
        ActivityController<MainActivity> controller = launch();
        String saved = controller.get().storageRef.toString();
        assertEquals("gs://galtavan-app.appspot.com/", saved);
        // recreate saves and restores instance state, and the reference must come back as the same
        // string.
        assertEquals(saved, controller.recreate().get().storageRef.toString());

        Bundle other = new Bundle();
        other.putString("reference", "ftp://galtavan-app.appspot.com/");
        // A reference with another scheme in the restored bundle is rejected.
        assertThrows(IllegalArgumentException.class, () -> controller.get().onRestoreInstanceState(other));
    }
}
