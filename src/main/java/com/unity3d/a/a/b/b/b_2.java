package com.unity3d.a.a.b.b;

/**
 * Adapter data.
 */
public class b_2 {
}
