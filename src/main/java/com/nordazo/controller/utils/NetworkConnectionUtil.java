package com.nordazo.controller.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordazo.R;
import com.nordazo.controller.interfaces.networkListener.NetworkListener;

/**
 * Connection state from the ConnectivityManager, and the internet dialog. isConnected is read both
 * as a field and through isConnected(); checkConnection() refreshes it. One listener is held: the
 * last one registered receives the dialog's retry.
 */
public class NetworkConnectionUtil {
    public static boolean isConnected = true;
    private static Context appContext;
    private static NetworkListener networkListener;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        checkConnection();
    }

    public static void checkConnection() {
        if (appContext == null) {
            return;
        }
        ConnectivityManager manager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        isConnected = info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected;
    }

    public static void getNetworkListener(NetworkListener listener) {
        networkListener = listener;
    }

    /**
     * With isRetry the button rechecks the connection: connected, the listener replays its call
     * (getNetworkListener(true)); still offline, the dialog shows again. Without it the button only
     * closes the dialog.
     */
    public static void showInternetDialog(Activity activity, boolean isCancelable, boolean isRetry) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet)
                .setCancelable(isCancelable)
                .setPositiveButton(isRetry ? R.string.retry : R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (!isRetry) {
                        return;
                    }
                    checkConnection();
                    if (!isConnected) {
                        showInternetDialog(activity, isCancelable, true);
                    } else if (networkListener != null) {
                        networkListener.getNetworkListener(true);
                    }
                })
                .show();
    }
}
