/*
 * Tests NewDescriptionParent against HoroscopeServer's POST readings. Opened from a Horoscopes
 * tile, it must build three day tabs, select today and show today's fields with their labels and
 * icon. Destroying it while loading must close the loading dialog, drop late replies and stop its
 * Volley threads. With no active network it shows an error dialog whose OK finishes the screen. An
 * unknown sign ends in a "Technical Problem" toast with no tabs.
 */
package com.seltatix.zodiacsign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltatix.zodiacsign.Activities.NewDescriptionParent;
import com.seltatix.zodiacsign.Fragment.Horoscopes;

import horoscope.HoroscopeServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.zodiacsign.Screens.waitUntil;
import static com.seltatix.zodiacsign.Screens.text;
import static com.seltatix.zodiacsign.Screens.volleyDispatchers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDescriptionParentTest {
    @Before
    public void startService() throws Exception {
        HoroscopeServer.start();
    }

    @Test
    public void tileShowsTheThreeDaysFromTheService() throws Exception {
        // Starting from the tile, not a hand-built intent, checks that the extra Horoscopes sends
        // is the one this screen reads.
        Horoscopes horoscopes = Robolectric.buildActivity(Horoscopes.class).setup().get();
        horoscopes.findViewById(R.id.zodiac_leo).performClick();
        Intent intent = shadowOf(horoscopes).getNextStartedActivity();
        NewDescriptionParent screen = Robolectric.buildActivity(NewDescriptionParent.class, intent).setup().get();
        waitUntil(() -> screen.findViewById(R.id.tomorrow_description) != null);

        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Today is tab 1 and the pager opens on it, so yesterday is at 0 and tomorrow at 2.
        assertEquals("Today", tabs.getTabAt(1).getText());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.description_pager)).getCurrentItem());
        JSONObject today = new JSONObject(HoroscopeServer.reading("leo", "today"));
        // The sign extra "leo" is shown in upper case, as "LEO".
        assertEquals("LEO", text(screen, R.id.today_zodiac_name));
        assertEquals(today.getString("description"), text(screen, R.id.today_description));
        // Each field is a fixed label followed by the server value. lucky_number is a JSON number
        // that getString turns into text, so a value of 42 is expected as "Lucky Number : 42".
        assertEquals("Compatibility : " + today.getString("compatibility"), text(screen, R.id.today_compatibility));
        assertEquals("Color : " + today.getString("color"), text(screen, R.id.today_color));
        assertEquals("MOOD : " + today.getString("mood"), text(screen, R.id.today_mood));
        assertEquals("Lucky Number : " + today.getString("lucky_number"), text(screen, R.id.today_lNumber));
        assertEquals("Lucky Time : " + today.getString("lucky_time"), text(screen, R.id.today_lTime));
        // getCreatedFromResId confirms the icon came from the ic_leo drawable resource that
        // matches the sign.
        assertEquals(R.drawable.ic_leo,
                shadowOf(((ImageView) screen.findViewById(R.id.today_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(new JSONObject(HoroscopeServer.reading("leo", "yesterday")).getString("description"),
                text(screen, R.id.yesterday_description));
        assertEquals(new JSONObject(HoroscopeServer.reading("leo", "tomorrow")).getString("description"),
                text(screen, R.id.tomorrow_description));
    }

    @Test
    public void leavingWhileLoadingClosesTheDialogAndStopsTheQueue() throws Exception {
        // Baseline of running dispatcher threads, taken before either screen creates its queue.
        int dispatchers = volleyDispatchers();
        ActivityController<NewDescriptionParent> left = Robolectric.buildActivity(NewDescriptionParent.class,
                new Intent().putExtra("zodiac", "leo")).create();
        // create() stops before resume, so the latest dialog is the loading dialog shown while the
        // requests are pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        left.destroy();
        assertFalse(loading.isShowing());
        // A second screen loaded fully gives any reply to the first screen's requests time to
        // arrive.
        ActivityController<NewDescriptionParent> again = Robolectric.buildActivity(NewDescriptionParent.class,
                new Intent().putExtra("zodiac", "leo")).setup();
        waitUntil(() -> again.get().findViewById(R.id.tomorrow_description) != null);
        // The destroyed screen still has no tabs, so late replies were not applied to it.
        assertEquals(0, ((TabLayout) left.get().findViewById(R.id.tabs)).getTabCount());
        again.destroy();
        // Both screens' queues must have stopped. Threads end asynchronously, so the count is
        // polled back to the baseline first.
        waitUntil(() -> volleyDispatchers() == dispatchers);
        assertEquals(dispatchers, volleyDispatchers());
    }

    @Test
    public void withoutNetworkDialogOkFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen detects that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewDescriptionParent screen = Robolectric.buildActivity(NewDescriptionParent.class,
                new Intent().putExtra("zodiac", "leo")).setup().get();
        // The latest dialog is the no-network one, and its error_msg must hold the exact message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection",
                ((TextView) dialog.findViewById(R.id.error_msg)).getText().toString());
        // OK ends the screen rather than leaving it without data.
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceErrorShowsToastAndNoTabs() throws Exception {
        // ophiuchus is unknown to HoroscopeServer, so the POST reply is 400, which must lead to
        // the toast.
        NewDescriptionParent screen = Robolectric.buildActivity(NewDescriptionParent.class,
                new Intent().putExtra("zodiac", "ophiuchus")).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Technical Problem", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
    }
}
