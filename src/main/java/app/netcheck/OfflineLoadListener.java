package app.netcheck;

import android.util.Log;

import com.galtavan.app.GoToOnLineGame;

import java.util.Objects;

/* Shows the no-internet dialog when the check after a resource load finds no connection */
public final class OfflineLoadListener implements InternetCheckTask.ConnectivityListener {

    public final GoToOnLineGame.GameWebViewClient owner;

    public OfflineLoadListener(GoToOnLineGame.GameWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityResult(Boolean internet) {
        Objects.requireNonNull(owner);
        Log.i("MyApp", "onLoadResource() = new InternetCheck(internet " + internet);
        // Unboxes internet; InternetCheckTask always supplies non-null. The noInternet check
        // keeps repeated resource loads from reopening the dialog, and the page is blanked before
        // it shows.
        if (!internet && !owner.outer.noInternet) {
            owner.outer.webViewOnlineGame.loadUrl("about:blank");
            owner.outer.showNoInternetDialog();
        }
    }
}
