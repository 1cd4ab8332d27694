/*
 * Checks that the app's launcher entry resolves to DashBoard and which dashboard buttons start
 * another screen. The love compatibility button starts nothing, while the daily horoscope button
 * starts Horoscopes.
 */
package com.seltatix.zodiacsign;

import android.content.Intent;

import com.seltatix.zodiacsign.Activities.DashBoard;
import com.seltatix.zodiacsign.Fragment.Horoscopes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {
    /** Starts the app from its launcher, as the README's start command does. */
    @Test
    public void launcherOpensHoroscopesFromDailyHoroscopeOnly() {
        // Resolving through the package manager tests the manifest's launcher declaration, not
        // just the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(DashBoard.class.getName(), launch.getComponent().getClassName());
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class, launch).setup().get();

        dashBoard.findViewById(R.id.loveCompatibily_btn).performClick();
        // getNextStartedActivity removes the intent it returns. So null here means the first click
        // started nothing, and the next check sees only the second click.
        assertNull(shadowOf(dashBoard).getNextStartedActivity());

        dashBoard.findViewById(R.id.dailyHoroscope_btn).performClick();
        assertEquals(Horoscopes.class.getName(),
                shadowOf(dashBoard).getNextStartedActivity().getComponent().getClassName());
    }
}
