// Stand-in for the maker's ad library callback (com.bfy.adlibrary.impl.FullScreenVideoAdCallback).
package com.bfy.adlibrary.impl;

/** Full-screen video ad events. */
public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean status, String message, int id);

    void onRewardSuccessShow();
}
