package com.unity3d.a.a.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.a.a.a.b_2;
import com.unity3d.a.a.a.g;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    private final List<String> events = new ArrayList<>();
    private final List<b_2> errors = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final d_2 ad = new d_2(activity, new com.unity3d.a.a.b.b.b_2(),
            new com.unity3d.a.a.a.a.c_2("unit-1"), errors::add, new g() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("failedToLoad"); }
        public void onAdOpened() { events.add("opened"); }
        public void onUserEarnedReward(RewardItem reward) { events.add("reward"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToShow(int errorCode) { events.add("failedToShow"); }
    });

    @Test
    public void loadThenShow() {
        List<String> heard = new ArrayList<>();
        ad.a(() -> heard.add("loaded"), new AdRequest.Builder().build());
        ad.a(activity);
        assertEquals(List.of("loaded", "opened", "reward", "closed"), events);
        assertEquals(List.of("loaded"), heard);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void showBeforeLoadGivesError() {
        ad.a(activity);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getMessage().contains("unit-1"));
        assertTrue(events.isEmpty());
    }
}
