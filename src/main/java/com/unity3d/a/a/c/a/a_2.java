package com.unity3d.a.a.c.a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Base of d_2: keeps the context, the ad unit data, the adapter data and the error handler.
 */
public abstract class a_2 {

    protected final Context a;
    protected final com.unity3d.a.a.a.a.c_2 b;
    protected final com.unity3d.a.a.c.b.b_2 c;
    protected final com.unity3d.a.a.a.d_2 d;

    protected a_2(Context context, com.unity3d.a.a.a.a.c_2 followAdapterData, com.unity3d.a.a.c.b.b_2 adapterData, com.unity3d.a.a.a.d_2 errorHandler) {
        a = context;
        b = followAdapterData;
        c = adapterData;
        d = errorHandler;
    }

    public abstract void a(Activity activity);

    public abstract void a(com.unity3d.a.a.a.a.b_2 apiData, AdRequest request);
}
