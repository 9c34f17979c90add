package com.unity3d.a.a.b.a;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.a.a.a.g;

/**
 * Made for one rewarded ad; passes its load and show callbacks on to the load listener c and the delegate b.
 */
public class e {

    private final g b;
    private com.unity3d.a.a.a.a.b_2 c;

    private final RewardedAdLoadCallback d = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            if (c != null) {
                c.onAdLoaded();
            }
            b.onAdLoaded();
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            b.onAdFailedToLoad(errorCode);
        }
    };

    private final RewardedAdCallback f = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            b.onAdOpened();
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            b.onUserEarnedReward(reward);
        }

        @Override
        public void onRewardedAdClosed() {
            b.onAdClosed();
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            b.onAdFailedToShow(errorCode);
        }
    };

    public e(RewardedAd rewardedAd, g adsDelegate) {
        b = adsDelegate;
    }

    public RewardedAdLoadCallback b() {
        return d;
    }

    public RewardedAdCallback a() {
        return f;
    }

    public void a(com.unity3d.a.a.a.a.b_2 loadListener) {
        c = loadListener;
    }
}
