/*
 * Handles the successful download of bytes by decoding them as UTF-8 text. It stores that text
 * under the preference key linkserver and then starts the online game screen.
 */
package app.netcheck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.galtavan.app.GoToOnLineGame;
import com.galtavan.app.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class LinkServerSaver implements OnSuccessListener<byte[]> {

    public final MainActivity activity;

    public LinkServerSaver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        Log.i("MyApp", "bytes: " + bytes);
        String valueAsStr = new String(bytes, StandardCharsets.UTF_8);
        Log.i("MyApp", "linkserver: " + valueAsStr);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the game screen started below can already read linkserver.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("linkserver", valueAsStr);
        editor.apply();
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, GoToOnLineGame.class));
    }
}
