package com.unity3d.a.a.a;

/**
 * Error handler given by the library's caller.
 */
public interface d_2 {

    void handleError(b_2 error);
}
