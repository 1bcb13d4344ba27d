/*
 * Stand-in for the PRDownloader library's com.downloader.OnProgressListener (not available here).
 * Called on the main thread.
 */
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
