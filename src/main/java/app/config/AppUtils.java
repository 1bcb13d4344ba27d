/*
 * Holds static helpers the screens share. progressDialog is its one piece of state and is shared
 * across screens. getFolderPath and isOnline read AppController.instance, so they need the
 * application to have been created.
 */
package app.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.media.helpers.BackPressClickListener;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.extras.apps.promo.applist.util.NetworkUtils;

import java.io.File;

/**
 * Shared helpers of the screens: the one progress dialog (shown by one screen or listener and
 * dismissed by another), the app's folders, the toolbar, the connection check and the
 * no-internet dialog.
 */
public class AppUtils
{
    /**
     * Stays set after it is dismissed, and any screen may dismiss it; showProgressDialog replaces
     * it.
     */
    public static ProgressDialog progressDialog;

    /**
     * Shows a new progress dialog in progressDialog. An earlier one still showing is dismissed
     * first, or it would stay on screen with nothing left to close it.
     */
    public static void showProgressDialog(Context context)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // The dialog belongs to the window of the given context, so that context has to be an
        // Activity, not the application.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * The folder sub inside the app's folder on external storage (named after app_name), made
     * when missing. The path ends with "/", so callers append file names to it.
     */
    public static String getFolderPath(String sub)
    {
        // The folder name follows app_name. SaveVideoActivity also passes app_name as sub: with
        // app_name "MyApp", this gives <external storage>/MyApp/MyApp/.
        String appName = AppController.instance.getResources().getString(R.string.app_name);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/" + sub + "/";
        // mkdirs also makes the missing app folder above sub, and it does nothing when the folder
        // already exists.
        new File(path).mkdirs();
        return path;
    }

    /**
     * Puts title into the toolbar's tvTitle; its tvBack view and navigation icon go back.
     */
    public static void setupToolbar(final Activity activity, String title)
    {
        // The layout must contain a Toolbar with id toolbar that holds tvTitle and tvBack.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(title);
        toolbar.findViewById(R.id.tvBack).setOnClickListener(new BackPressClickListener(activity));
        toolbar.setNavigationOnClickListener(new BackPressClickListener(activity));
    }

    /**
     * Tells that there is no connection; OK closes the notice. cancelable says whether back or a
     * tap outside closes it too.
     */
    public static void showNoInternetDialog(Activity activity, boolean cancelable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again.");
        builder.setCancelable(cancelable);
        // A null listener still closes the dialog when OK is tapped.
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    public static boolean isOnline()
    {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Keeps only the letters and digits of name, so "Video Master" gives "VideoMaster".
     */
    public static String sanitizeName(String name)
    {
        // Anything outside the ASCII letters and digits is removed, accented letters included:
        // "Café 2" gives "Caf2".
        return name.replaceAll("[^a-zA-Z0-9]", "");
    }
}
