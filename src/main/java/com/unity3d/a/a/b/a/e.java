/*
 * Bridges one rewarded ad's callbacks to the caller: b() gives the load callback and a() the show
 * callback, and each forwards its event to adsDelegate. A load listener set through a(b_2) also
 * hears of a successful load, before the delegate does; a failed load reaches only the delegate.
 */
package com.unity3d.a.a.b.a;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.a.a.a.g;

/**
 * Made for one rewarded ad; passes its load and show callbacks on to loadListener and adsDelegate.
 */
public class e {

    private final g adsDelegate;
    /**
     * Not final and starts null; it is set after construction, so loadCallback checks it before
     * each use.
     */
    private com.unity3d.a.a.a.a.b_2 loadListener;

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // Only a listener set before the load completes hears of it, and it is told nothing on
            // failure.
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
            adsDelegate.onAdLoaded();
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            adsDelegate.onAdFailedToLoad(errorCode);
        }
    };

    private final RewardedAdCallback showCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            adsDelegate.onAdOpened();
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            adsDelegate.onUserEarnedReward(reward);
        }

        @Override
        public void onRewardedAdClosed() {
            adsDelegate.onAdClosed();
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            adsDelegate.onAdFailedToShow(errorCode);
        }
    };

    public e(RewardedAd rewardedAd, g adsDelegate) {
        this.adsDelegate = adsDelegate;
    }

    public RewardedAdLoadCallback b() {
        return loadCallback;
    }

    public RewardedAdCallback a() {
        return showCallback;
    }

    public void a(com.unity3d.a.a.a.a.b_2 loadListener) {
        this.loadListener = loadListener;
    }
}
