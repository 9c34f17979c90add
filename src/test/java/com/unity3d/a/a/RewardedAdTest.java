/*
 * Runs the same load and show checks against the rewarded ads of two packages, each built from the
 * same activity, unit, error sink and delegate. Both ads are passed in as com.unity3d.a.a.b.a.a_2.
 * The assertions come straight after the calls, so every event must already be recorded when the
 * calls return. JUnit creates a new instance for each test, so the lists start empty every time.
 */
package com.unity3d.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.a.a.a.a.c_2;
import com.unity3d.a.a.a.b_2;
import com.unity3d.a.a.a.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewarded ads of both versions, com.unity3d.a.a.b.a.d_2 and com.unity3d.a.a.c.a.d_2.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    /**
     * Delegate callbacks in arrival order. Failures record only their names, not their codes.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> loadListener = new ArrayList<>();
    private final List<b_2> errors = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The show-before-load test looks for "unit-1" in the error message.
     */
    private final c_2 unit = new c_2("unit-1");
    private final g delegate = new g() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("failedToLoad"); }
        public void onAdOpened() { events.add("opened"); }
        public void onUserEarnedReward(RewardItem reward) { events.add("reward"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToShow(int errorCode) { events.add("failedToShow"); }
    };

    private com.unity3d.a.a.b.a.d_2 bAd() {
        return new com.unity3d.a.a.b.a.d_2(activity, new com.unity3d.a.a.b.b.b_2(), unit, errors::add, delegate);
    }

    /**
     * Same arguments as bAd, but it uses the b_2 from the c package.
     */
    private com.unity3d.a.a.c.a.d_2 cAd() {
        return new com.unity3d.a.a.c.a.d_2(activity, new com.unity3d.a.a.c.b.b_2(), unit, errors::add, delegate);
    }

    /**
     * Expects one load listener call, the delegate order loaded, opened, reward, closed, and no
     * errors.
     */
    private void loadThenShow(com.unity3d.a.a.b.a.a_2 ad) {
        ad.a(() -> loadListener.add("loaded"), new AdRequest.Builder().build());
        ad.a(activity);
        assertEquals(List.of("loaded", "opened", "reward", "closed"), events);
        assertEquals(List.of("loaded"), loadListener);
        assertTrue(errors.isEmpty());
    }

    /**
     * Showing before any load must give exactly one error that names the unit id, and no delegate
     * event, not even failedToShow.
     */
    private void showBeforeLoadGivesError(com.unity3d.a.a.b.a.a_2 ad) {
        ad.a(activity);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getMessage().contains("unit-1"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void loadThenShow() {
        loadThenShow(bAd());
    }

    @Test
    public void showBeforeLoadGivesError() {
        showBeforeLoadGivesError(bAd());
    }

    @Test
    public void loadThenShowOfOtherVersion() {
        loadThenShow(cAd());
    }

    @Test
    public void showBeforeLoadGivesErrorInOtherVersion() {
        showBeforeLoadGivesError(cAd());
    }
}
