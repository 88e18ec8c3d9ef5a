package com.IxneDor.surahmuzammil.listeners;

/**
 * Receives the reciter chosen in Listen's dialog: voice is the row's position, isLoop its check box.
 */
public interface ListenPresenter {
    void onPlay(int voice, boolean isLoop);
}
