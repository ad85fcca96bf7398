package com.downloader.core;

/** Stand-in for the PRDownloader file downloader (not served): the part that InstallFragment calls. */
public final class Core {
    private static final Core INSTANCE = new Core();
    private final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }

    public DefaultExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }
}
