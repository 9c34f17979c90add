/*
 * Loads and then shows one rewarded ad, printing each delegate callback, reward and error to
 * standard output. It asserts nothing, so it passes unless an exception is thrown, and the printed
 * lines have to be read by hand.
 */
package com.unity3d.a.a.example;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.a.a.a.g;
import com.unity3d.a.a.b.a.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Loads and shows a rewarded ad, printing what the delegate hears.
 * Run with: mvn -q test -Dtest=RewardedAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdExample {

    @Test
    public void loadAndShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        g delegate = new g() {
            public void onAdLoaded() { System.out.println("loaded"); }
            public void onAdFailedToLoad(int errorCode) { System.out.println("failed to load: " + errorCode); }
            public void onAdOpened() { System.out.println("opened"); }
            // The reward prints as its amount followed by its type.
            public void onUserEarnedReward(RewardItem reward) {
                System.out.println("reward earned: " + reward.getAmount() + " " + reward.getType());
            }
            public void onAdClosed() { System.out.println("closed"); }
            public void onAdFailedToShow(int errorCode) { System.out.println("failed to show: " + errorCode); }
        };
        // Errors are printed by message instead of being collected, so a failure shows up only in
        // the output.
        d_2 ad = new d_2(activity, new com.unity3d.a.a.b.b.b_2(),
                new com.unity3d.a.a.a.a.c_2("example-unit"),
                error -> System.out.println("error: " + error.getMessage()), delegate);
        // The load listener does nothing. The show is called straight after, so it expects the
        // load to have finished by then.
        ad.a(() -> { }, new AdRequest.Builder().build());
        ad.a(activity);
    }
}
