// Stand-in for the maker's ad library callback (com.bfy.adlibrary.impl.RewardVideoAdCallBack).
package com.bfy.adlibrary.impl;

/** Reward video ad events. */
public interface RewardVideoAdCallBack {
    void onGetReward(boolean verify, int amount, String name, int code, String message);

    void onCloseRewardVideo(boolean isAward);

    void onErrorRewardVideo(boolean status, String message, int id, boolean timeout);

    void onShowRewardVideo(boolean status);
}
