/*
 * Checks CompatibilityDescription against the bundled compatibility assets. A pair's screen must
 * show the text from compatibility/<first>/<second>.json and both signs' icons. A pair with no
 * asset must leave the text empty. Every ordered pair of the twelve signs must have non-empty
 * text. The compatibility helper reads the same assets directly, so the expected text always
 * matches the file the screen uses.
 */
package com.seltatix.zodiacsign;

import android.content.Intent;
import android.widget.ImageView;

import com.seltatix.zodiacsign.Activities.CompatibilityDescription;

import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.seltatix.zodiacsign.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityDescriptionTest {
    /**
     * Lowercase names, as in the asset paths. Both loops run over all twelve, giving 144 pairs, so
     * cancer/capricorn and capricorn/cancer are separate files.
     */
    static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
            "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};

    @Test
    public void showsThePairsTextAndIcons() throws Exception {
        CompatibilityDescription screen = Robolectric.buildActivity(CompatibilityDescription.class,
                new Intent().putExtra("zodiac_first", "cancer").putExtra("zodiac_second", "capricorn")).setup().get();
        assertEquals(compatibility("cancer", "capricorn"),
                text(screen, R.id.compatibility_overview));
        assertEquals("Compatibility", text(screen, R.id.actionHeading));
        assertEquals(R.drawable.ic_cancer, shadowOf(((ImageView) screen.findViewById(R.id.first_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_capricorn, shadowOf(((ImageView) screen.findViewById(R.id.second_icon)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.backArrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pairWithoutAnAssetShowsNoText() {
        CompatibilityDescription screen = Robolectric.buildActivity(CompatibilityDescription.class,
                new Intent().putExtra("zodiac_first", "ophiuchus").putExtra("zodiac_second", "leo")).setup().get();
        // An unknown first sign has no asset, so the text stays empty while the known second sign
        // still gets its icon.
        assertEquals("", text(screen, R.id.compatibility_overview));
        assertEquals(R.drawable.ic_leo, shadowOf(((ImageView) screen.findViewById(R.id.second_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyOrderedPairHasItsText() throws Exception {
        for (String first : SIGNS) {
            for (String second : SIGNS) {
                // The message, for example "leo/virgo", names the failing pair. A missing file
                // throws in compatibility and fails the test before this assertion.
                assertFalse(first + "/" + second, compatibility(first, second).isEmpty());
            }
        }
    }

    /**
     * Reads the whole asset with the start-of-input delimiter and returns its "compatibility"
     * string.
     */
    static String compatibility(String first, String second) throws Exception {
        Scanner json = new Scanner(RuntimeEnvironment.getApplication().getAssets()
                .open("compatibility/" + first + "/" + second + ".json"), "UTF-8").useDelimiter("\\A");
        return new JSONObject(json.next()).getString("compatibility");
    }
}
