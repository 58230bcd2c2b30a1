// Stand-in for the maker's ad library callback (com.bfy.adlibrary.impl.SplashAdCallback).
package com.bfy.adlibrary.impl;

/** Splash ad events. */
public interface SplashAdCallback {
    void OnClose();

    void error(boolean status, String message, int id);
}
