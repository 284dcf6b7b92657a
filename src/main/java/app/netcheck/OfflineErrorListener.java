package app.netcheck;

import android.util.Log;

import com.galtavan.app.GoToOnLineGame;

import java.util.Objects;

/* Shows the no-internet dialog when the check after a load error finds no connection */
public final class OfflineErrorListener implements InternetCheckTask.ConnectivityListener {

    public final GoToOnLineGame.GameWebViewClient owner;

    public OfflineErrorListener(GoToOnLineGame.GameWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityResult(Boolean internet) {
        Objects.requireNonNull(owner);
        Log.i("MyApp", "onReceivedError() = new InternetCheck(internet " + internet);
        // Unboxes internet; InternetCheckTask always supplies non-null. Skipped while
        // noInternet is set, so a run of load errors does not reopen the dialog.
        if (!internet && !owner.outer.noInternet) {
            owner.outer.webViewOnlineGame.loadUrl("about:blank");
            owner.outer.showNoInternetDialog();
        }
    }
}
