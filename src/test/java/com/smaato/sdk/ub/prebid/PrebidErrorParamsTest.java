/*
 * Checks the error-report parameters built for one prebid request on a cellular connection. The
 * expected list holds the publisher id, the request's timestamp, the SDK version, the connection
 * type and the ad space id, in that order.
 */
package com.smaato.sdk.ub.prebid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.ub.BuildConfig;
import com.smaato.sdk.ub.config.ConfigurationProvider;
import com.smaato.sdk.ub.errorreporter.Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrebidErrorParamsTest {

    @Test
    public void paramsCarryTheRequestAndConnection() {
        final Context context = RuntimeEnvironment.getApplication();
        // TYPE_MOBILE on the active network is expected to be reported as cellular.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        final d_2 factory = new d_2(new Logger(), new DataCollector(context), new ConfigurationProvider());

        final List<String> params = new ArrayList<>();
        for (Param param : factory.createParams(new PrebidRequest("pub1", "space1", "320x50", 42L))) {
            params.add(param.name + "=" + param.value);
        }

        // Unlike the configuration error parameters, this list has no sampleRate or errorType, and
        // the timestamp is the request's own 42.
        assertEquals(List.of("publisherId=pub1", "timestamp=42", "sdkVersion=" + BuildConfig.VERSION_NAME,
                "connectionType=cellular", "adSpaceId=space1"), params);
    }
}
