/*
 * Follows the Chinese sign path end to end. A Dragon tile on YearlyChinese must start
 * ZodiacMeanings with the sign and the "Chinese" tag. That screen, built from the very intent
 * captured, must show the sign as its heading and a meaning from the Chinese asset. Both screens'
 * back arrows must finish them.
 */
package com.seltatix.zodiacsign;

import android.content.Intent;

import com.seltatix.zodiacsign.Activities.ZodiacMeanings;
import com.seltatix.zodiacsign.Fragment.YearlyChinese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seltatix.zodiacsign.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChineseSignsTest {
    @Test
    public void tileOpensTheSignsMeaning() {
        YearlyChinese list = Robolectric.buildActivity(YearlyChinese.class).setup().get();
        list.findViewById(R.id.zodiac_dragon).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ZodiacMeanings.class.getName(), next.getComponent().getClassName());
        assertEquals("Dragon", next.getStringExtra("zodiac_meaning"));
        assertEquals("Chinese", next.getStringExtra("tag"));

        // Using the captured intent, not a hand-made one, proves the extras the list sends are all
        // the meaning screen needs.
        ZodiacMeanings meaning = Robolectric.buildActivity(ZodiacMeanings.class, next).setup().get();
        assertEquals("Dragon", text(meaning, R.id.actionHeading));
        // Only a phrase is checked, so the asset's wording can change without breaking this.
        assertTrue(text(meaning, R.id.zodiac_meaning).contains("the Dragon"));
        meaning.findViewById(R.id.backArrow).performClick();
        assertTrue(meaning.isFinishing());

        list.findViewById(R.id.backArrow).performClick();
        assertTrue(list.isFinishing());
    }
}
