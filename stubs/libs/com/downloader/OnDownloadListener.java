package com.downloader;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
