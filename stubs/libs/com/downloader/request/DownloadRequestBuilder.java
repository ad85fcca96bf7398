package com.downloader.request;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public final class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
