package com.downloader;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
