package com.downloader;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public enum Status {
    /**
     * Only QUEUED is here, unlike PRDownloader, whose Status also has RUNNING, PAUSED, COMPLETED
     * and CANCELLED.
     */
    QUEUED
}
