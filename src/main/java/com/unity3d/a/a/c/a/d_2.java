package com.unity3d.a.a.c.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.unity3d.a.a.a.g;

/**
 * Rewarded ad built from a and b.c(). callbacks links the ad's callbacks to adsDelegate.
 */
public class d_2 extends a_2 {

    private RewardedAd rewardedAd;
    private e callbacks;

    public d_2(Context context, com.unity3d.a.a.c.b.b_2 adapterData, com.unity3d.a.a.a.a.c_2 followAdapterData, com.unity3d.a.a.a.d_2 errorHandler, g adsDelegate) {
        // The superclass takes followAdapterData before adapterData, the reverse of this
        // constructor.
        super(context, followAdapterData, adapterData, errorHandler);

        rewardedAd = new RewardedAd(a, b.c());
        callbacks = new e(rewardedAd, adsDelegate);
    }

    @Override
    public void a(Activity activity) {
        // An ad that is not loaded is never shown. The error goes to d instead.
        if (rewardedAd.isLoaded()) {
            SpecialsBridge.rewardedAdShow(rewardedAd, activity, callbacks.a());
        } else {
            d.handleError(com.unity3d.a.a.a.b_2.a(b));
        }
    }

    @Override
    public void a(com.unity3d.a.a.a.a.b_2 apiData, AdRequest request) {
        // callbacks gets apiData before loading starts.
        callbacks.a(apiData);
        rewardedAd.loadAd(request, callbacks.b());
    }
}
