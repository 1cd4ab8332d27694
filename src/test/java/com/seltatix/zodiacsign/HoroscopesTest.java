/*
 * UI checks for the Horoscopes list, none of which need the server. A sign tile starts
 * NewDescriptionParent with the sign in lowercase. The check-sign button opens a dialog that its
 * own close view dismisses. Both the back arrow and the system back key finish the screen.
 */
package com.seltatix.zodiacsign;

import android.app.Dialog;
import android.content.Intent;

import com.seltatix.zodiacsign.Activities.NewDescriptionParent;
import com.seltatix.zodiacsign.Fragment.Horoscopes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoroscopesTest {
    @Test
    public void tileOpensReadingOfLowercasedSign() {
        Horoscopes horoscopes = Robolectric.buildActivity(Horoscopes.class).setup().get();
        horoscopes.findViewById(R.id.zodiac_sagittarius).performClick();
        Intent next = shadowOf(horoscopes).getNextStartedActivity();
        assertEquals(NewDescriptionParent.class.getName(), next.getComponent().getClassName());
        // The extra must be lowercase: HoroscopeServer matches only lowercase names, so
        // "Sagittarius" would get a 400.
        assertEquals("sagittarius", next.getStringExtra("zodiac"));
    }

    @Test
    public void checkSignDialogClosesByItsCloseView() {
        Horoscopes horoscopes = Robolectric.buildActivity(Horoscopes.class).setup().get();
        horoscopes.findViewById(R.id.check_sign).performClick();
        // The latest dialog is the one this click just showed, and it must be visible before close
        // is tried.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backArrowAndBackKeyFinish() {
        Horoscopes byArrow = Robolectric.buildActivity(Horoscopes.class).setup().get();
        byArrow.findViewById(R.id.backArrow).performClick();
        assertTrue(byArrow.isFinishing());

        // A new instance is used because the first is already finishing and would prove nothing.
        Horoscopes byKey = Robolectric.buildActivity(Horoscopes.class).setup().get();
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }
}
