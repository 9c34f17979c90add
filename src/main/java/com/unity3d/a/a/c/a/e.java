package com.unity3d.a.a.c.a;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.a.a.a.g;

/**
 * Same bridge as in the b package.
 */
public class e extends com.unity3d.a.a.b.a.e {

    public e(RewardedAd rewardedAd, g adsDelegate) {
        super(rewardedAd, adsDelegate);
    }
}
