package app.netcheck;

import android.util.Log;

import com.galtavan.app.GoToOnLineGame;

import java.util.Objects;

public final class ResumeConnectivityListener implements InternetCheckTask.ConnectivityListener {

    public final GoToOnLineGame game;

    public ResumeConnectivityListener(GoToOnLineGame game) {
        this.game = game;
    }

    @Override
    public final void onConnectivityResult(Boolean internet) {
        Objects.requireNonNull(game);
        Log.i("MyApp", "onResume() = new InternetCheck(internet " + internet);
        // Unlike the load and error listeners, this does not check noInternet; every offline
        // result blanks the page and calls showNoInternetDialog.
        if (!internet) {
            game.webViewOnlineGame.loadUrl("about:blank");
            game.showNoInternetDialog();
        }
    }
}
