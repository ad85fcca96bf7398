package com.downloader.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public final class DefaultExecutorSupplier {
    private final ExecutorService downloadTasks = Executors.newFixedThreadPool(3);

    public ExecutorService forDownloadTasks() {
        return downloadTasks;
    }
}
