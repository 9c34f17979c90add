package com.unity3d.a.a.c.b;

/**
 * Adapter data, as in the b package.
 */
public class b_2 extends com.unity3d.a.a.b.b.b_2 {
}
