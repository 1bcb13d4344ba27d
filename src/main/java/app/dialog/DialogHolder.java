/*
 * A bare static slot; code elsewhere creates, shows and dismisses the dialog it holds.
 */
package app.dialog;

import android.app.ProgressDialog;

/**
 * The one loading dialog of the app list: AppListStartActivity shows it and
 * AppListResponseHandler dismisses it.
 */
public class DialogHolder
{
    public static ProgressDialog progressDialog;
}
