package com.downloader;

/** Part of the stand-in for the PRDownloader file downloader (not served), with the members that InstallFragment calls. */
public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
