/*
 * Stand-in for the ExoMedia library's com.devbrackets.android.exomedia.listener.OnCompletionListener
 * (not available here).
 */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {

    void onCompletion();
}
