package com.unity3d.a.a.c.a;

import android.content.Context;

/**
 * Base of d_2: the b package's base, given this package's adapter data.
 */
public abstract class a_2 extends com.unity3d.a.a.b.a.a_2 {

    protected a_2(Context context, com.unity3d.a.a.a.a.c_2 followAdapterData, com.unity3d.a.a.c.b.b_2 adapterData, com.unity3d.a.a.a.d_2 errorHandler) {
        super(context, followAdapterData, adapterData, errorHandler);
    }
}
