package com.example.backupapp.utils;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import com.example.backupapp.R;

/**
 * Registered by screens for CONNECTIVITY_ACTION. Shows the no-internet notice over the screen that
 * registered it while the connection is lost, and dismisses it once the connection is back; its
 * retry button checks again.
 */
public class NetworkReceiver extends BroadcastReceiver {

    Dialog dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isConnected(context)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_internet_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.findViewById(R.id.retry).setOnClickListener(v -> {
                if (isConnected(context)) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
