/*
 * Stand-in for the AppUpdater library's com.github.javiersantos.appupdater.enums.Display
 * (not available here): how an available update would be shown.
 */
package com.github.javiersantos.appupdater.enums;

public enum Display {
    /**
     * Only DIALOG is defined here; the library's enum also has SNACKBAR and NOTIFICATION.
     */
    DIALOG
}
