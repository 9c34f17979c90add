/*
 * Checks the error-report parameters built for one error while the device shows an active Wi-Fi
 * network. The expected list holds the publisher and timestamp passed in, the build's SDK version,
 * the connection type, a sample rate and the error type, in that order.
 */
package com.smaato.sdk.ub.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.ub.BuildConfig;
import com.smaato.sdk.ub.errorreporter.Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorParamsFactoryTest {

    @Test
    public void paramsCarryTheArgumentsAndConnection() {
        final Context context = RuntimeEnvironment.getApplication();
        // Under this shadow's active network, the connection type is expected as wifi.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final ErrorParamsFactory factory = new ErrorParamsFactory(new Logger(), new DataCollector(context));

        final List<String> params = new ArrayList<>();
        for (Param param : factory.createParams("timeout", "pub1", 1234L)) {
            params.add(param.name + "=" + param.value);
        }

        // List equality compares position by position, so the order is fixed; sampleRate=100 is
        // not among the arguments, so the factory adds it itself.
        assertEquals(List.of("publisherId=pub1", "timestamp=1234", "sdkVersion=" + BuildConfig.VERSION_NAME,
                "connectionType=wifi", "sampleRate=100", "errorType=timeout"), params);
    }
}
