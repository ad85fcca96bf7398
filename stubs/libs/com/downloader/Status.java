package com.downloader;

/** Part of the stand-in for the PRDownloader file downloader (not served), with the members that InstallFragment calls. */
public enum Status {
    QUEUED
}
