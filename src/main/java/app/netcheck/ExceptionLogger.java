/*
 * Reports a failed Play services task by logging the exception and asking the main activity to
 * show its no-internet dialog.
 */
package app.netcheck;

import android.util.Log;

import com.galtavan.app.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class ExceptionLogger implements OnFailureListener {

    public final MainActivity activity;

    public ExceptionLogger(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.i("MyApp", "exception: " + exception);
        activity.showNoInternetDialog();
    }
}
