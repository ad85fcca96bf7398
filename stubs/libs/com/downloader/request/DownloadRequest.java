/*
 * Holds one download's URL, target and listeners; unlike PRDownloader's request, it takes only
 * URL, folder and file name from its builder, with no headers or timeouts.
 */
package com.downloader.request;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Status;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public final class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int downloadId;
    public int sequenceNumber;
    public Status status;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
