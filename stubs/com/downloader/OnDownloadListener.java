/*
 * Stand-in for the PRDownloader library's com.downloader.OnDownloadListener (not available here).
 * Called on the main thread.
 */
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
