/*
 * Stand-in for the AppUpdater library's com.github.javiersantos.appupdater.AppUpdater (not
 * available here). Only the members the app calls. The store it would ask cannot be reached
 * from here, so no update is ever known: start() shows nothing and calls no listener. The
 * setters keep their values for the API only.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    private final Context context;
    private Display display = Display.DIALOG;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private Boolean cancelable = Boolean.TRUE;
    private Boolean showAppUpdated = Boolean.FALSE;
    private String buttonDoNotShowAgain;
    private DialogInterface.OnClickListener buttonUpdateClickListener;
    private DialogInterface.OnClickListener buttonDismissClickListener;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setCancelable(Boolean isDialogCancelable) {
        this.cancelable = isDialogCancelable;
        return this;
    }

    public AppUpdater showAppUpdated(Boolean showAppUpdated) {
        this.showAppUpdated = showAppUpdated;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    public AppUpdater setButtonUpdateClickListener(DialogInterface.OnClickListener clickListener) {
        this.buttonUpdateClickListener = clickListener;
        return this;
    }

    public AppUpdater setButtonDismissClickListener(DialogInterface.OnClickListener clickListener) {
        this.buttonDismissClickListener = clickListener;
        return this;
    }

    /** Looks for an update: none is known here, so nothing is shown and no listener is called. */
    public void start() {
    }

    public void stop() {
    }
}
