package com.downloader.core;

/** Part of the stand-in for the PRDownloader file downloader (not served), with the members that InstallFragment calls. */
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
