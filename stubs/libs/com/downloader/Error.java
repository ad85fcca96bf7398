package com.downloader;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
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
