/*
 * Walks the five-page help pager with its back, next and skip buttons, and checks that leaving by
 * the last next or by skip opens MainActivity and finishes the help screen.
 */
package com.example.backupapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.backupapp.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenActivityTest {

    @Test
    public void nextBackAndSkipWalkFivePagesToMain() {
        HelpScreenActivity help = Robolectric.buildActivity(HelpScreenActivity.class).setup().get();
        assertEquals(5, help.binding.viewpager.getAdapter().getCount());
        // Back on the first page leaves the pager at page 0.
        help.binding.backButton.performClick();
        assertEquals(0, help.binding.viewpager.getCurrentItem());
        // Four next taps reach the last page, index 4.
        for (int page = 1; page <= 4; page++) {
            help.binding.nextButton.performClick();
            AppTestSupport.idle();
            assertEquals(page, help.binding.viewpager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, help.binding.backButton.getVisibility());
        help.binding.backButton.performClick();
        AppTestSupport.idle();
        assertEquals(3, help.binding.viewpager.getCurrentItem());
        help.binding.nextButton.performClick();
        AppTestSupport.idle();
        // From page 3 one next only moves to page 4; a next on the last page starts MainActivity.
        assertNull(shadowOf(help).getNextStartedActivity());
        help.binding.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());

        // A fresh instance, since the first is finishing; skip from the first page goes straight
        // to main.
        HelpScreenActivity skipped = Robolectric.buildActivity(HelpScreenActivity.class).setup().get();
        skipped.binding.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }
}
