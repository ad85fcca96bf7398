package com.downloader;

/** Part of the stand-in for the PRDownloader file downloader (not served), with the members that InstallFragment calls. */
public final class Error {
    private final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Error: " + cause;
    }
}
