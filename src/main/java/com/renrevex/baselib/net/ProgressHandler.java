package com.renrevex.baselib.net;

/**
 * Told when a request starts and ends, to show and hide its progress.
 */
public interface ProgressHandler {
    void loadingStart();

    void loadingComplete();
}
