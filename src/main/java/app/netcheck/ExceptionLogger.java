package app.netcheck;

import android.util.Log;

import com.galtavan.app.MainActivity;

public class ExceptionLogger implements c.c.a.b.l.e_2 {

    public final MainActivity activity;

    public ExceptionLogger(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Exception exception) {
        // Every exception reaching here is logged and then handled as lost connectivity.
        Log.i("MyApp", "exception: " + exception);
        activity.showNoInternetDialog();
    }
}
