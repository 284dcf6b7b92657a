/*
 * Drives GoToOnLineGame under Robolectric as MainActivity leaves it. setUp saves the link in the
 * myAppInSettings preferences, opens a loopback listener so the connectivity probe succeeds, runs
 * AsyncTask work inline and starts the activity. The tests reach its WebViewClient and
 * WebChromeClient through the WebView shadow and check what it loads, which intents it starts and
 * which dialogs it shows. route sends every URL through both shouldOverrideUrlLoading overloads so
 * the two cannot drift apart. idle must follow any step that posts to the main looper, such as a
 * dialog click.
 */
package com.galtavan.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoToOnLineGameTest.DebuggingShadow.class)
public class GoToOnLineGameTest {

    /** Keeps the last value given to WebView.setWebContentsDebuggingEnabled. */
    @Implements(WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        /**
         * This is a Boolean so that null can mean the method was never called, which lets
         * loadsSavedLink require an explicit false.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    static final String LINK = "https://example.org/game/";
    private ServerSocket probe;
    private ActivityController<GoToOnLineGame> controller;
    private GoToOnLineGame game;
    private ShadowWebView web;

    /** Online, with the link MainActivity saved; started by the intent MainActivity sends. */
    @Before
    public void setUp() throws IOException {
        // The backlog lets connections to this port succeed without accept. Closing it, as the
        // offline test does, makes them fail.
        probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("netcheck.port", String.valueOf(probe.getLocalPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("myAppInSettings", Context.MODE_PRIVATE).edit().putString("linkserver", LINK).commit();
        controller = Robolectric.buildActivity(GoToOnLineGame.class, new Intent(context, GoToOnLineGame.class)).setup();
        idle();
        game = controller.get();
        web = shadowOf(game.webViewOnlineGame);
    }

    @After
    public void tearDown() throws IOException {
        probe.close();
        System.setProperty("netcheck.port", "9");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request for url that is not for the main frame. */
    static WebResourceRequest request(String url) {
        // The handler answers every boolean method, such as isForMainFrame or isRedirect, with
        // false and every other method with the Uri. Only getUrl and the boolean flags may
        // therefore be read; any other getter would throw a ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(GoToOnLineGameTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : Uri.parse(url));
    }

    /** Both overloads route url; each must start the same intent, or none. */
    Intent route(String url) {
        WebViewClient client = web.getWebViewClient();
        // Both calls must return true. getNextStartedActivity removes the intent it returns, so
        // each overload's intent is read on its own.
        assertTrue(client.shouldOverrideUrlLoading(game.webViewOnlineGame, request(url)));
        Intent byRequest = shadowOf(game).getNextStartedActivity();
        assertTrue(client.shouldOverrideUrlLoading(game.webViewOnlineGame, url));
        Intent byUrl = shadowOf(game).getNextStartedActivity();
        // Intent has no value equals, so the string forms are compared. When neither overload
        // started anything, both forms are "null".
        assertEquals(String.valueOf(byRequest), String.valueOf(byUrl));
        return byRequest;
    }

    @Test
    public void loadsSavedLink() {
        assertEquals(LINK, web.getLastLoadedUrl());
        assertEquals(Boolean.FALSE, DebuggingShadow.debugging);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void routesLinks() {
        // A URL under the saved link is not overridden, so the WebView goes on loading it itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(game.webViewOnlineGame, request(LINK + "next")));

        Intent mail = route("mailto:team@example.org");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Intent.ACTION_DIAL, route("tel:+100").getAction());

        // Without the telegramPackage app installed, a tg link goes to its Play Store page. Once
        // the package is installed, the tg URL is started unchanged.
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger", route("tg://resolve?domain=x").getDataString());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = game.telegramPackage;
        shadowOf(game.getPackageManager()).installPackage(telegram);
        assertEquals("tg://resolve?domain=x", route("tg://resolve?domain=x").getDataString());

        // A missing package with a browser fallback starts nothing. Instead the fallback is
        // URL-decoded and loaded in the WebView.
        assertNull(route("intent://scan/#Intent;scheme=zxing;package=com.example.none;S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fstore;end"));
        assertEquals("https://example.org/store", web.getLastLoadedUrl());

        route("intent://scan/#Intent;scheme=zxing;package=com.example.none;end");
        // Only one app-not-found dialog appears although both overloads ran, and clicking its OK
        // button clears noApp.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Приложение не найдено", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(game.noApp);

        route("intent://scan/#Intent;scheme=zxing;package=com.example.none;S.browser_fallback_url=market%3A%2F%2Fdetails%3Fid%3Dx;end");
        // A market-scheme fallback is not loaded in the WebView. The URL gets the app-not-found
        // dialog instead, which brings the count to 2.
        assertNotEquals("market://details?id=x", web.getLastLoadedUrl());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The URL is overridden yet still loaded, so the client passes it to loadUrl itself.
        route("about:game");
        assertEquals("about:game", web.getLastLoadedUrl());
    }

    @Test
    public void mailAndPhoneLinksWithoutAppShowAppNotFound() {
        // startActivity now throws ActivityNotFoundException for unresolved intents, so mailto and
        // tel find no app and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String url : new String[]{"mailto:team@example.org", "tel:+100"}) {
            assertNull(route(url));
            assertTrue(game.noApp);
            assertEquals("Приложение не найдено", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Clicking OK clears noApp, so the second pass shows that the tel link sets the flag
            // again.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    @Test
    public void fileChooserHandsBackPickedImage() {
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        // Null chooser params are accepted. The app starts a chooser that wraps a GET_CONTENT
        // image intent.
        assertTrue(web.getWebChromeClient().onShowFileChooser(game.webViewOnlineGame, callback, null));
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertArrayEquals(new Uri[]{Uri.parse("content://media/7")}, picked.get());

        web.getWebChromeClient().onShowFileChooser(game.webViewOnlineGame, callback, null);
        // A second chooser left unanswered across pause and resume gets an empty array rather than
        // staying pending.
        controller.pause().resume();
        assertArrayEquals(new Uri[0], picked.get());
    }

    @Test
    public void offlineBlanksPageAndShowsDialogOnce() throws IOException {
        probe.close();
        controller.pause().resume();
        idle();
        assertEquals("about:blank", web.getLastLoadedUrl());
        assertTrue(game.noInternet);
        assertEquals(MainActivityTest.NO_INTERNET, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        int shown = ShadowDialog.getShownDialogs().size();
        web.getWebViewClient().onLoadResource(game.webViewOnlineGame, LINK + "a.js");
        web.getWebViewClient().onReceivedError(game.webViewOnlineGame, request(LINK), null);
        idle();
        // Resource loads and load errors while offline must not add another dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        // filterEquals compares action, data, type, class and categories but not extras.
        assertTrue(game.getIntent().filterEquals(shadowOf(game).getNextStartedActivity()));
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        // With history, a back press only calls goBack once and the activity stays. Without it,
        // back goes through BackNavigation and the activity finishes.
        web.setCanGoBack(true);
        game.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(game.isFinishing());

        web.setCanGoBack(false);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
