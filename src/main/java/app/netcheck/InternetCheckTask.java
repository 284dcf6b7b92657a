package app.netcheck;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {

    public ConnectivityListener listener;

    @Override
    public Boolean doInBackground(Void[] params) {
        boolean internet;
        try {
            Socket socket = new Socket();
            // Any failure to open a TCP connection to the probe (8.8.8.8 port 53 unless the
            // netcheck.host and netcheck.port settings say otherwise) within 1500 ms, timeout
            // included, counts as offline.
            socket.connect(new InetSocketAddress(System.getProperty("netcheck.host", "8.8.8.8"),
                    Integer.getInteger("netcheck.port", 53)), 1500);
            socket.close();
            internet = true;
        } catch (IOException ioException) {
            Log.i("MyApp", "IOException e: " + ioException);
            internet = false;
        }
        return internet;
    }

    @Override
    public void onPostExecute(Boolean internet) {
        // Runs on the main thread, so listeners may touch views.
        listener.onConnectivityResult(internet);
    }

    public InternetCheckTask(ConnectivityListener listener) {
        this.listener = listener;
        // The constructor starts the task itself. Call it on the main thread and never execute
        // again, since an AsyncTask runs once.
        this.execute();
    }

    public interface ConnectivityListener {
        /* Handler should accept Boolean object as an input */
        void onConnectivityResult(Boolean internet);
    }
}
