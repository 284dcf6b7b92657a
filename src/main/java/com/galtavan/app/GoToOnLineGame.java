/*
 * Hosts a full-screen WebView that opens a game page whose address is a saved preference plus an
 * optional bundled asset, and sends the page's non-web links to other apps. onCreate configures
 * the WebView and installs two clients. The WebViewClient watches connectivity and sorts link
 * schemes. The WebChromeClient hands file requests to a system picker, and onActivityResult or
 * onResume later answers them through the shared filePathCallback. The noInternet and noApp flags
 * are shared between the clients and the dialogs so each dialog is raised once while its flag
 * stays set, and back navigation walks WebView history before leaving the screen.
 */
package com.galtavan.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.netcheck.InternetCheckTask;
import app.netcheck.OfflineLoadListener;
import app.netcheck.OfflineErrorListener;
import app.netcheck.ResumeConnectivityListener;
import app.netcheck.DialogCancelListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.Arrays;

public class GoToOnLineGame extends AppCompatActivity {
    /**
     * Set from the layout in onCreate; every other method uses it without a null check, so none of
     * them may run before onCreate.
     */
    public WebView webViewOnlineGame;
    public SharedPreferences prefs;
    /**
     * Passed as the flags argument of getApplicationInfo, so the lookup only tests whether the
     * package exists and asks for no optional metadata.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Package names checked by openAppOrStore and openUrlOrStore, and appended to the store
     * details address when the package is not installed.
     */
    public String telegramPackage = "org.telegram.messenger";
    public String viberPackage = "com.viber.voip";
    public String whatsAppPackage = "com.whatsapp";
    public String messengerPackage = "com.facebook.orca";
    /**
     * Set by showNoInternetDialog and cleared only by that dialog's retry button; the client
     * callbacks test it so a burst of failing resource loads shows one dialog rather than one per
     * resource.
     */
    public boolean noInternet = false;
    /**
     * Set by showAppNotFoundDialog; while it is true, the not-found dialog is not shown again, and
     * nothing in this class sets it back to false.
     */
    public boolean noApp = false;
    /**
     * Start address: the saved linkserver preference, with the text of the link.txt asset appended
     * when that asset exists.
     */
    public String serverLink;
    public boolean hasLinkFile=false;
    /**
     * The page's pending file request. At most one is held at a time, and it is answered and
     * cleared by onActivityResult after a successful pick or by onResume.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /** The game's WebViewClient; the connectivity listeners reach the screen through outer. */
    public class GameWebViewClient extends WebViewClient {
        /**
         * Captured when the client is constructed, so listeners built with the anonymous client as
         * argument can reach the activity that created it.
         */
        public final GoToOnLineGame outer = GoToOnLineGame.this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode for the whole app before the layout is inflated, so the activity's own
        // theme never switches to dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Context applicationContext = getApplicationContext();
        ApplicationInfo ai = applicationContext.getApplicationInfo();
        int stringId = ai.labelRes;
        // labelRes is 0 when the manifest label is a literal string rather than a resource, so
        // nonLocalizedLabel is read in that case.
        final String applicationName = stringId == 0 ? ai.nonLocalizedLabel.toString() : applicationContext.getString(stringId);
        setContentView(R.layout.activity_go_to_online_game);
        // Hides the status bar so the game page fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Private preferences file that supplies linkserver further down.
        prefs = getSharedPreferences("myAppInSettings", Context.MODE_PRIVATE);

        webViewOnlineGame = findViewById(R.id.webViewOnlineGame);
        webViewOnlineGame.setVerticalScrollBarEnabled(false);
        webViewOnlineGame.setHorizontalScrollBarEnabled(false);
        webViewOnlineGame.getSettings().setSaveFormData(true);
        webViewOnlineGame.getSettings().setDatabaseEnabled(true);
        webViewOnlineGame.getSettings().setDomStorageEnabled(true);
        //enable cache for parts of the page that contain scripts,
        // css files etc.
        webViewOnlineGame.getSettings().setAppCacheEnabled(true);
        // Points the application cache at the app's own cache directory, built from the package
        // name.
        webViewOnlineGame.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/cache");
        webViewOnlineGame.getSettings().setJavaScriptEnabled(true);
        webViewOnlineGame.getSettings().setSupportZoom(false);
        webViewOnlineGame.getSettings().setSupportMultipleWindows(false);
        Log.i("MyApp", "UA: "+webViewOnlineGame.getSettings().getUserAgentString());
        // Replaces the default agent with a fixed string prefixed by a marker token, so the server
        // receives the same agent on every device; the log lines on either side record the agent
        // before and after the change.
        webViewOnlineGame.getSettings().setUserAgentString("SLOTOKING_MARKETING_APP " + "Mozilla/5.0 (Linux; Android 8.0; Galaxy Nexus Build/JRO03C) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0 Mobile Safari/537.36");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is on only when the FLAG_DEBUGGABLE bit is set in
            // the app flags, which is the case for a debug build and not for a release build.
            WebView.setWebContentsDebuggingEnabled((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        Log.i("MyApp", "UA: "+webViewOnlineGame.getSettings().getUserAgentString());
        // Lets the game's pages set cookies from other domains and, on Lollipop and later, lets
        // file-scheme pages use cookies too.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webViewOnlineGame, true);
        CookieManager.getInstance().acceptCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.setAcceptFileSchemeCookies(true);
        }
        // Grey backdrop shown before the page paints.
        webViewOnlineGame.setBackgroundColor(Color.parseColor("#919191"));
        // Keeps the WebView from darkening page content on WebView versions that support the
        // feature.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webViewOnlineGame.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
        }
        // uiMode packs several fields, so masking with UI_MODE_NIGHT_MASK keeps only the night
        // bits. The switch then sees YES, NO or UNDEFINED, and only YES is acted on.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Platform setting available from Q, applied on top of the compat call above
                    // when the system is in night mode.
                    webViewOnlineGame.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                }
                break;
        }
        webViewOnlineGame.setWebViewClient(new GameWebViewClient() {
            // Runs for every subresource. When the device reports no network and no dialog is up
            // yet, the page is swapped for a blank one and the dialog shown. noInternet then stops
            // the rest of the burst from repeating that.
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i("MyApp", "onLoadResource(): url = " + url);
                if (!isNetworkAvailable()) {
                    if (noInternet == false) {
                        Log.i("MyApp", "onLoadResource() ");
                        webViewOnlineGame.loadUrl("about:blank");
                        showNoInternetDialog();
                    }
                }
                // Built on every resource load, whether or not the network check above failed,
                // with this client as argument so the listener can reach the activity through
                // outer.
                new InternetCheckTask(new OfflineLoadListener(this));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                Log.i("MyApp", "onReceivedHttpAuthRequest(): ");
                // Defers to the default handling of the authentication request.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i("MyApp", "onReceivedError() ");
                // Same guard as onLoadResource: the page is blanked and the dialog shown only if
                // the device is offline and noInternet is still false.
                if (!isNetworkAvailable()) {
                    if (noInternet == false) {
                        Log.i("MyApp", "onReceivedError() ");
                        webViewOnlineGame.loadUrl("about:blank");
                        showNoInternetDialog();
                        // Handle the error
                    }
                }
                // Built on every error, with this client so the listener can reach the activity
                // through outer.
                new InternetCheckTask(new OfflineErrorListener(this));
                super.onReceivedError(view, request, error);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Log.i("MyApp", "shouldOverrideUrlLoading(): start uri = " + uri);
                if (uri == null || uri.toString().startsWith("http://") || uri.toString().startsWith("https://")) {
                    return false;
                }
                // mailto: opens a compose screen and tel: the dialer, both through
                // startActivityOrShowAppNotFound, so a missing handler becomes a dialog instead of
                // an exception.
                if (uri.toString().startsWith("mailto:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): mailto uri = " + uri);
                    startActivityOrShowAppNotFound(new Intent(Intent.ACTION_SENDTO, uri));
                }
                /*TEL*/

                else if (uri.toString().startsWith("tel:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): tel uri = " + uri);
                    startActivityOrShowAppNotFound(new Intent(Intent.ACTION_DIAL, uri));
                }
                /*Telegram*/
                else if (uri.toString().startsWith("tg:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): tg uri = " + uri);
                    // Each messenger scheme is paired with its package field. If that package is
                    // installed the link itself is opened; otherwise the store page for the
                    // package is opened.
                    openAppOrStore(uri, telegramPackage);
                }
                /*Viber*/
                else if (uri.toString().startsWith("viber:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): viber uri = " + uri);
                    openAppOrStore(uri, viberPackage);
                }
                /*Whatsapp*/
                else if (uri.toString().startsWith("whatsapp:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): whatsapp uri = " + uri);
                    openAppOrStore(uri, whatsAppPackage);
                }
               /*Messenger*/

                else if (uri.toString().startsWith("fb:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): fb uri = " + uri);
                    openAppOrStore(uri, messengerPackage);
                }
                else if (uri.toString().startsWith("market:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): market uri = " + uri);
                    try {
                        // If no app handles the market: link, the exception makes this return
                        // false, so the WebView is left to load the link itself.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(uri);
                        ((Activity) view.getContext()).startActivity(i);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }
                else if (uri.toString().startsWith("intent:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): intent uri = " + uri);


                    try {

                        Context context = view.getContext();
                        // Parsed with URI_INTENT_SCHEME. BROWSABLE is then added and the component
                        // and selector cleared, so the link can only reach activities that accept
                        // browsable intents and cannot name a target class directly.
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Log.i("MyApp", "shouldOverrideUrlLoading(): intent fallbackUri = " + intent);

                        if (intent != null) {
                            // stop loading the "intent:" uri
                            view.stopLoading();

                            // resolveActivity with MATCH_DEFAULT_ONLY returns null when no
                            // activity in the default category takes the intent; only then is the
                            // browser_fallback_url extra consulted.
                            PackageManager packageManager = context.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent,
                                                        PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                Log.i("MyApp", "shouldOverrideUrlLoading(): info != null");
                                context.startActivity(intent);
                            } else {
                                // Finally, if we can't handle anything regarding
                                // the Intent and if a web (http/https) browser
                                // fallback is there, load it.
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                // Keeps the fallback only if it is an http or https address; a
                                // missing extra or any other scheme becomes null. A null fallback
                                // with noApp unset shows the not-found dialog.
                                if (!URLUtil.isNetworkUrl(fallbackUrl)) {
                                    fallbackUrl = null;
                                }
                                Log.i("MyApp", "shouldOverrideUrlLoading(): view.loadUrl(fallbackUri) = " + fallbackUrl);
                                if(fallbackUrl == null && !noApp){
                                    showAppNotFoundDialog(GoToOnLineGame.this);
                                }
                                view.loadUrl(fallbackUrl);
                                            }
                                         // Consumes the intent: link whether it was started or
                                         // fell back, so the WebView never treats it as a page.
                                         return true;
                                        }
                                    } catch (URISyntaxException e) {
                                        // handle parsing failure.
                                        Log.e("MyApp", "Can't resolve intent://", e);
                                    }
                                }

                else {
                    // Any other scheme is handed back to the WebView as a new load in the same
                    // view.
                    Log.i("MyApp", "shouldOverrideUrlLoading(): all else uri = " + uri);
                    view.loadUrl(uri.toString());
                }
                Log.i("MyApp", "shouldOverrideUrlLoading(): finish uri = " + uri);
                return true;
                            }

            // String overload, used by WebView before API 24. It mirrors the request overload
            // branch for branch but has no http(s) shortcut, so ordinary web links reach the final
            // else and are loaded with view.loadUrl before true is returned.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("MyApp", "shouldOverrideUrlLoading(): start url = " + url);
                if(url.startsWith("mailto:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): mailto url = " + url);
                    startActivityOrShowAppNotFound(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                }
                /*TEL*/
                else if(url.startsWith("tel:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): tel url = " + url);
                    startActivityOrShowAppNotFound(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                }
                /*Telegram*/
                else if(url.startsWith("tg:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): tg url = " + url);
                    // Same installed-or-store choice as the request overload, with the string
                    // parsed inside openUrlOrStore.
                    openUrlOrStore(url, telegramPackage);
                }
                /*Viber*/
                else if(url.startsWith("viber:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): viber url = " + url);
                    openUrlOrStore(url, viberPackage);
                }
                /*Whatsapp*/
                else if(url.startsWith("whatsapp:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): whatsapp url = " + url);
                    openUrlOrStore(url, whatsAppPackage);
                }
                /*Messenger*/

                else if(url.startsWith("fb:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): fb url = " + url);
                    openUrlOrStore(url, messengerPackage);
                }
                else if(url.startsWith("market:")) {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): market url = " + url);
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        ((Activity) view.getContext()).startActivity(i);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Log.i("MyApp", "shouldOverrideUrlLoading(): ActivityNotFoundException ");
                        // As in the request overload, a market: link with no handler returns false
                        // so the WebView loads it itself.
                        return false;
                    }
                }
                else if(url.startsWith("intent:")){
                    Log.i("MyApp", "shouldOverrideUrlLoading(): intent url = " + url);
                    try {
                        Context context = view.getContext();
                        // Same intent: handling as the request overload: BROWSABLE is added, the
                        // component and selector are cleared, and the activity is resolved before
                        // it is started.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Log.i("MyApp", "shouldOverrideUrlLoading(): intent fallbackUrl = " + intent);

                        if (intent != null) {
                            // stop loading the "intent:" uri
                            view.stopLoading();

                            PackageManager packageManager = context.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                Log.i("MyApp", "shouldOverrideUrlLoading(): info != null ");
                                context.startActivity(intent);
                            } else {
                                // Finally, if we can't handle anything regarding
                                // the Intent and if a web (http/https) browser
                                // fallback is there, load it.
                                Log.i("MyApp", "shouldOverrideUrlLoading(): view.loadUrl(fallbackUrl)");
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (!URLUtil.isNetworkUrl(fallbackUrl)) {
                                    fallbackUrl = null;
                                }
                                view.loadUrl(fallbackUrl);
                                if(fallbackUrl == null && !noApp){
                                    showAppNotFoundDialog(GoToOnLineGame.this);
                                }
                                view.loadUrl(fallbackUrl);
                            }
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        // handle parsing failure.
                        Log.e("MyApp", "Can't resolve intent://", e);
                    }
                } else {
                    Log.i("MyApp", "shouldOverrideUrlLoading(): view.loadUrl(url) = " + url);
                    // Reached by plain http(s) links and unknown schemes alike, which all stay
                    // inside this WebView.
                    view.loadUrl(url);
                }
                Log.i("MyApp", "shouldOverrideUrlLoading(): finish url = " + url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("MyApp", "onPageStarted(): url = " + url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webViewOnlineGame.setWebChromeClient(new WebChromeClient(){
            // Immediately reports the custom view as hidden, so the page's full-screen requests,
            // such as video, are declined and the content stays in the WebView.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.i("MyApp", "onHideCustomView () ");
                callback.onCustomViewHidden();
            }
            @Override
            public void onHideCustomView() {
                Log.i("MyApp", "onHideCustomView () ");
            }

            // Only one file request is kept. An earlier callback still held is answered with null,
            // meaning cancelled, before the new one is stored. The picker is limited to openable
            // image content and uses request code 1, which onActivityResult matches.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Handle File Request.
                if (GoToOnLineGame.this.filePathCallback != null) {
                    GoToOnLineGame.this.filePathCallback.onReceiveValue(null);
                    GoToOnLineGame.this.filePathCallback = null;
                }
                GoToOnLineGame.this.filePathCallback = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);


                // Returning true tells the WebView that the callback will be answered later, by
                // onActivityResult or onResume.
                return true;
            }
        });
        webViewOnlineGame.getSettings().setDomStorageEnabled(true);

        // When linkserver was never saved, the default string returned here becomes the prefix of
        // the start address.
        serverLink = prefs.getString("linkserver", "nonenull");
        String[] fileNames = new String[0];
        try {
            // Lists the root of the assets folder; an IOException here leaves hasLinkFile false,
            // so the preference value alone is loaded.
            fileNames = getResources().getAssets().list("");
            hasLinkFile = Arrays.asList(fileNames).contains("link.txt");

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (hasLinkFile) {
            try {
                InputStream is = getAssets().open("link.txt");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // The asset bytes are decoded with the default charset and appended without
                // trimming. For example, a preference of "abc" and asset text "123" load "abc123".
                String addLink = new String(buffer);
                serverLink = serverLink + addLink;
                Log.i("MyApp", "addLink: "+ serverLink);
                Log.i("MyApp", "tContents: "+ addLink);
                webViewOnlineGame.loadUrl(serverLink);
            } catch (IOException e) {
                // If the asset cannot be read, the preference value alone is loaded.
                Log.i("MyApp", "eee: "+e);

                Log.i("MyApp", "addLink "+ serverLink);
                webViewOnlineGame.loadUrl(serverLink);
         }
        }else {
            Log.i("MyApp", "addLink "+ serverLink);
            webViewOnlineGame.loadUrl(serverLink);
    }


    }
    /**
     * Android calls this before onResume when the picker returns. A successful pick delivers one
     * URI taken from getDataString, or null when the result carries no data string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == filePathCallback) return;

            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri[] results = null;
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{ Uri.parse(dataString) };
                }

                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history while there is any; otherwise it falls to the
        // default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewOnlineGame.canGoBack()) {
            Log.i("MyApp", "ponBackPressed()");
            webViewOnlineGame.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed()
    {Log.i("MyApp", "ponBackPressed():");
        // Mirrors onKeyDown for back requests that arrive here. With no history left, leaving the
        // screen is delegated to BackNavigation.handleBackPressed.
        if(webViewOnlineGame.canGoBack()) {
            webViewOnlineGame.goBack();
            Log.i("MyApp", "ponBackPressed(): webViewGame.canGoBack() = true");
        }else{
            BackNavigation.handleBackPressed(this);
            Log.i("MyApp", "ponBackPressed(): webViewGame.canGoBack() = false");
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Runs after onCreate has already started loading serverLink, and restores the WebView
        // state saved by onSaveInstanceState.
        webViewOnlineGame.restoreState(inState);
    }

    /**
     * Because onActivityResult runs first, a callback still held here belongs to a pick that
     * produced no delivered result, and it is answered with an empty array so the page is not left
     * waiting.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("MyApp", "onResume() = monitorConnectivity() " + isNetworkAvailable());
        // Unlike the client callbacks, this check ignores noInternet, so every resume while
        // offline blanks the page and shows the dialog again.
        if (!isNetworkAvailable()) {
            webViewOnlineGame.loadUrl("about:blank");
            showNoInternetDialog();
            // Handle the error
        }
        // Built on every resume, with the activity itself as argument.
        new InternetCheckTask(new ResumeConnectivityListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(new Uri[0]);
                filePathCallback = null;
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's own state with the activity's so onRestoreInstanceState can restore
        // it.
        webViewOnlineGame.saveState(outState);
    }

    /**
     * Shows the modal no-internet dialog, whose only button restarts the screen.
     */
    public final void showNoInternetDialog() {
        Log.i("MyApp", "salertOn()");
        // Set before the dialog is built, so client callbacks arriving while it is up skip showing
        // another.
        noInternet = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setTitle("Нет доступа в Интернет")
                .setMessage("Проверьте подключение к сети!")
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("Попробовать снова", new DialogInterface.OnClickListener()           {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        noInternet = false;
                        // Restarts the screen by finishing it and starting its own launch intent,
                        // so onCreate runs again and reloads the start address from scratch.
                        finish();
                        startActivity(getIntent());
                        dialog.cancel();
                    }


                });
        AlertDialog alertD = alertDialogBuilder.create();
        // Touching outside does not dismiss it, leaving the retry button as the way out.
        alertD.setCanceledOnTouchOutside(false);

        // Showing a dialog on a finishing activity is skipped; noInternet stays set in that case.
        if (!this.isFinishing()) {
            Log.i("MyApp", "salertOn() !isFinishing()");
            alertD.show();
        }
    }

    /**
     * Returns true when an active network exists and is connected or connecting. It reports link
     * state only, not whether the game server can be reached.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false
        // here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens a messenger link if its package is installed, otherwise that package's store page.
     */
    public void openAppOrStore(Uri url, String appName) {
        Log.i("MyApp", "shouldOverrideUrlLoading(): uri = " + url);
        PackageManager pm = getApplicationContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            Log.i("MyApp", "shouldOverrideUrlLoading(): try uri = " + url);
            // Throws NameNotFoundException for a package that is not installed, leaving ai null;
            // that null is what selects the store branch below.
            ai = pm.getApplicationInfo(appName, DEFAULT_FLAGS);
        } catch (final PackageManager.NameNotFoundException e) {
            Log.i("MyApp", "shouldOverrideUrlLoading(): try -> catch uri = " + e);
            e.printStackTrace();
        }
        // For example, with the package field set to "x.y" and not installed, the opened address
        // ends in "?id=x.y".
        if (ai == null) {
            Log.i("MyApp", "shouldOverrideUrlLoading(): applicationInfo ->  = " + appName);
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        } else {
            Log.i("MyApp", "TUTA shouldOverrideUrlLoading(): uri = " + url.toString());
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, url));
        }
    }

    /**
     * String twin of openAppOrStore: the same package test and store fallback, with url parsed
     * into a Uri only when the app is present.
     */
    public void openUrlOrStore(String url, String appName) {
        Log.i("MyApp", "shouldOverrideUrlLoading(): url = " + url);
        PackageManager pm = getApplicationContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            Log.i("MyApp", "shouldOverrideUrlLoading(): try url = " + url);
            ai = pm.getApplicationInfo(appName, DEFAULT_FLAGS);
        } catch (final PackageManager.NameNotFoundException e) {
            Log.i("MyApp", "shouldOverrideUrlLoading(): try -> catch url " + e);
            e.printStackTrace();
        }
        if (ai == null) {
            Log.i("MyApp", "shouldOverrideUrlLoading(): applicationInfo ->  = " + appName);
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        } else {
            Log.i("MyApp", "TUTA shouldOverrideUrlLoading(): url = " + url);
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }



    /** Starts intent, or shows the app-not-found dialog when no app on the device handles it. */
    public void startActivityOrShowAppNotFound(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // noApp keeps repeated failures from stacking dialogs once one has been shown.
            if (!noApp) {
                showAppNotFoundDialog(this);
            }
        }
    }

    /**
     * Static, and given the activity explicitly, so the anonymous client can call it with
     * GoToOnLineGame.this. noApp is set before the dialog is built, and the OK button is handled
     * by DialogCancelListener.
     */
    public static void showAppNotFoundDialog(GoToOnLineGame context) {
        context.noApp = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setTitle("Приложение не найдено")
                .setMessage("У Вас нет данного приложения, или мы не нашли его в вашем телефоне. Выберите другой пункт")
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("Ок", new DialogCancelListener(context));

        AlertDialog alertD = alertDialogBuilder.create();
        // Touching outside does not dismiss the dialog.
        alertD.setCanceledOnTouchOutside(false);

        // Showing is skipped on a finishing activity, but noApp has already been set by then.
        if (!context.isFinishing()) {
            alertD.show();
        }
    }
}
