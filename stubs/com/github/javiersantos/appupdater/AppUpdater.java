/*
 * Stand-in for the AppUpdater library's com.github.javiersantos.appupdater.AppUpdater (not
 * available here). Only the members the app calls. The store it would ask cannot be reached
 * from here, so no update is ever known: start() shows nothing and calls no listener, and the
 * setters have nothing to keep their values for.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setCancelable(Boolean isDialogCancelable) {
        return this;
    }

    public AppUpdater showAppUpdated(Boolean showAppUpdated) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setButtonUpdateClickListener(DialogInterface.OnClickListener clickListener) {
        return this;
    }

    public AppUpdater setButtonDismissClickListener(DialogInterface.OnClickListener clickListener) {
        return this;
    }

    /** Looks for an update: none is known here, so nothing is shown and no listener is called. */
    public void start() {
    }
}
