/*
 * Stand-in for the PRDownloader library's com.downloader.PRDownloader (not available here).
 * Only the members the app calls: download(url, dirPath, fileName) gives the builder of one
 * request. The work is done by com.downloader.request.DownloadRequest.
 */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
