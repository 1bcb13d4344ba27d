/*
 * Stand-in for the PRDownloader library's com.downloader.Progress (not available here): bytes
 * written so far and the total (the response's Content-Length, -1 when the server gives none).
 */
package com.downloader;

public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
