/*
 * Receives the result of an InternetCheckTask for the main activity and shows its no-internet
 * dialog only when the probe failed; a successful result is only logged.
 */
package app.netcheck;

import android.util.Log;

import com.galtavan.app.MainActivity;

import java.util.Objects;

public final class MainConnectivityListener implements InternetCheckTask.ConnectivityListener {

    public final MainActivity activity;

    public MainConnectivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectivityResult(Boolean internet) {
        Objects.requireNonNull(activity);
        Log.i("MyApp", "onResume() = new InternetCheck(internet " + internet);
        if (!internet) {
            activity.showNoInternetDialog();
        }
    }
}
