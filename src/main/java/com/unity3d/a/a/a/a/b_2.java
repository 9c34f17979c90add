package com.unity3d.a.a.a.a;

/**
 * Load listener: told once the ad is loaded.
 */
public interface b_2 {

    void onAdLoaded();
}
