/*
 * One static check, used through AppUtils.isOnline and by the tests' offline setup.
 */
package com.extras.apps.promo.applist.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

/**
 * Reads the connection state through the application's ConnectivityManager, so
 * AppController.onCreate must have run.
 */
public class NetworkUtils
{
    public static boolean isNetworkAvailable()
    {
        ConnectivityManager manager = (ConnectivityManager) AppController.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, as the tests force
        // with setActiveNetworkInfo(null); that case counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
