package com.unity3d.a.a.a;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Hears what happens to a rewarded ad; given by the library's caller.
 */
public interface g {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onUserEarnedReward(RewardItem reward);

    void onAdClosed();

    void onAdFailedToShow(int errorCode);
}
