/*
 * Runs DescriptionParent against HoroscopeServer's GET replies that carry meta. For virgo it must
 * build three tabs with each day's horoscope, today's mood and an ad banner. Destroying it while
 * its loading dialog is up must close the dialog, and later replies must add no tabs and no toast.
 * An unknown sign, which the server answers with 400, must give a "Technical Problem" toast and no
 * tabs.
 */
package com.seltatix.zodiacsign;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.seltatix.zodiacsign.Activities.DescriptionParent;

import horoscope.HoroscopeServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.zodiacsign.Screens.waitUntil;
import static com.seltatix.zodiacsign.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DescriptionParentTest {
    @Before
    public void startService() throws Exception {
        HoroscopeServer.start();
    }

    @Test
    public void showsEachDaysHoroscopeAndMood() throws Exception {
        DescriptionParent screen = Robolectric.buildActivity(DescriptionParent.class,
                new Intent().putExtra("zodiac", "virgo")).setup().get();
        // findViewById returns null until tomorrow's view exists, so this waits for the last day
        // to be laid out.
        waitUntil(() -> screen.findViewById(R.id.tomorrow_description) != null);

        assertEquals(3, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        // Today's expected values come from readingWithMeta, whose horoscope field and meta.mood
        // the screen shows.
        JSONObject today = new JSONObject(HoroscopeServer.readingWithMeta("virgo", "today"));
        assertEquals(today.getString("horoscope"), text(screen, R.id.today_description));
        // The mood is read from the nested meta object and shown after the "MOOD : " label.
        assertEquals("MOOD : " + today.getJSONObject("meta").getString("mood"), text(screen, R.id.today_mood));
        // The fragments read NewDescriptionParent's keys, which this screen doesn't fill.
        assertEquals("Compatibility : null", text(screen, R.id.today_compatibility));
        assertEquals(new JSONObject(HoroscopeServer.readingWithMeta("virgo", "yesterday")).getString("horoscope"),
                text(screen, R.id.yesterday_description));
        assertEquals(new JSONObject(HoroscopeServer.readingWithMeta("virgo", "tomorrow")).getString("horoscope"),
                text(screen, R.id.tomorrow_description));
        // The first child of the banner container must be the com.facebook.ads AdView.
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container)).getChildAt(0)
                instanceof com.facebook.ads.AdView);
    }

    @Test
    public void leavingWhileLoadingClosesTheDialogAndDropsTheChain() throws Exception {
        ActivityController<DescriptionParent> left = Robolectric.buildActivity(DescriptionParent.class,
                new Intent().putExtra("zodiac", "virgo")).create();
        // create() stops before start and resume, so the latest dialog here is the one shown while
        // the first requests are pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        left.destroy();
        assertFalse(loading.isShowing());
        // A second screen for the same sign loads fully, which also gives the destroyed screen's
        // requests time to return.
        DescriptionParent again = Robolectric.buildActivity(DescriptionParent.class,
                new Intent().putExtra("zodiac", "virgo")).setup().get();
        waitUntil(() -> again.findViewById(R.id.tomorrow_description) != null);
        // Still no tabs on the destroyed screen after that wait, so its replies were dropped, not
        // applied.
        assertEquals(0, ((TabLayout) left.get().findViewById(R.id.tabs)).getTabCount());
        // And no toast, so the dropped replies were not reported as errors either.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void serviceErrorShowsToastAndNoTabs() throws Exception {
        DescriptionParent screen = Robolectric.buildActivity(DescriptionParent.class,
                new Intent().putExtra("zodiac", "ophiuchus")).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Technical Problem", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
    }
}
