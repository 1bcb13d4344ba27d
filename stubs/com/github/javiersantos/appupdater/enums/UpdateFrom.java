/*
 * Stand-in for the AppUpdater library's com.github.javiersantos.appupdater.enums.UpdateFrom
 * (not available here): where the latest version would be looked up.
 */
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    /**
     * Only GOOGLE_PLAY is defined here; the library's enum has other sources too, such as GITHUB
     * and JSON.
     */
    GOOGLE_PLAY
}
