package com.unity3d.a.a.c.b;

/**
 * Adapter data.
 */
public class b_2 {
}
