/*
 * Runs DemoHoroScope and the Retrofit ApiInterface against HoroscopeServer and compares what
 * arrives with the JSON the server computes for the same sign and day. The screen test also
 * requires that destroying the screen leaves no extra Volley dispatcher threads.
 */
package com.seltatix.zodiacsign;


import com.seltatix.zodiacsign.Activities.DemoHoroScope;
import com.seltatix.zodiacsign.Retrofit.ApiClient;
import com.seltatix.zodiacsign.Retrofit.ApiInterface;

import horoscope.HoroscopeServer;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.seltatix.zodiacsign.Screens.waitUntil;
import static com.seltatix.zodiacsign.Screens.text;
import static com.seltatix.zodiacsign.Screens.volleyDispatchers;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DemoHoroScopeTest {
    @Before
    public void startService() throws Exception {
        HoroscopeServer.start();
    }

    @Test
    public void fillsTheViewsWithAriesToday() throws Exception {
        // The baseline is taken first, so dispatcher threads left by earlier tests don't affect
        // the final check.
        int dispatchers = volleyDispatchers();
        ActivityController<DemoHoroScope> controller = Robolectric.buildActivity(DemoHoroScope.class).setup();
        DemoHoroScope screen = controller.get();
        // Waits for lucktime as the sign that the aries/today reply has been applied. waitUntil
        // gives up silently after 200 × 50 ms, about ten seconds, so a slow reply shows up as
        // failing assertions below.
        waitUntil(() -> text(screen, R.id.lucktime).length() > 0);

        // Expected values are recomputed rather than fixed, because each value moves with the
        // current date.
        JSONObject reading = new JSONObject(HoroscopeServer.reading("aries", "today"));
        assertEquals(reading.getString("current_date"), text(screen, R.id.current_date_));
        assertEquals(reading.getString("description"), text(screen, R.id.description_));
        assertEquals(reading.getString("mood"), text(screen, R.id.mood));
        assertEquals(reading.getString("lucky_number"), text(screen, R.id.lucknumber));
        assertEquals(reading.getString("color"), text(screen, R.id.luckColor));
        assertEquals(reading.getString("compatibility"), text(screen, R.id.compatibility));
        assertEquals(reading.getString("lucky_time"), text(screen, R.id.lucktime));
        controller.destroy();
        // Dispatcher threads end asynchronously after destroy, so the count is polled before the
        // strict comparison.
        waitUntil(() -> volleyDispatchers() == dispatchers);
        assertEquals(dispatchers, volleyDispatchers());
    }

    @Test
    public void getDemoIsAnsweredInTheSameFormat() throws Exception {
        // A blocking execute on the test thread. The body is cast to Map, so this relies on
        // getDemo's body deserializing to a map holding the reading's keys.
        Map<?, ?> reply = (Map<?, ?>) ApiClient.getClient().create(ApiInterface.class)
                .getDemo("pisces", "tomorrow").execute().body();
        JSONObject reading = new JSONObject(HoroscopeServer.reading("pisces", "tomorrow"));
        assertEquals(reading.getString("description"), reply.get("description"));
        assertEquals(reading.getString("date_range"), reply.get("date_range"));
    }
}
