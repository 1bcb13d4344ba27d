/*
 * A ProgressDialog preset with its message; callers still call show and dismiss themselves.
 */
package com.extras.apps.promo.applist.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while the app list loads, in the theme the caller passes.
 */
public class LoadingDialog extends ProgressDialog
{
    public LoadingDialog(Context context, int theme)
    {
        super(context, theme);
        setMessage("Loading...");
    }
}
