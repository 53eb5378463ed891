/*
 * Robolectric tests of the About screen, each time opened through the home screen's button. They
 * check that each of the six app links fires an ACTION_VIEW store search by name, that a view
 * tagged with a store URI opens that URI, and that the up menu item finishes the screen.
 */
package com.talbevo.uaeexpensetracker;

import static com.talbevo.uaeexpensetracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    AboutUs about;

    @Before
    public void open() {
        about = openFromHome(R.id.aboutUs, AboutUs.class);
    }

    @Test
    public void eachOtherAppOpensItsStorePage() {
        // ids and names are matched by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.FD_Cal_share, R.id.RD_Cal_share, R.id.EMI_Cal_share, R.id.Best_interest_Cal_share,
                R.id.Expense_Note_share, R.id.age_Cal_share};
        String[] names = {"FD Calculator", "RD Calculator", "EMI Calculator", "Best Interest Calculator",
                "Expense Note", "Age Calculator"};
        for (int i = 0; i < ids.length; i++) {
            about.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://search?q=" + names[i].replace(" ", "%20"), intent.getDataString());
        }
    }

    @Test
    public void taggedViewOpensItsUri() {
        String uri = "market://details?id=com.talbevo.uaeexpensetracker";
        about.getWindow().getDecorView().findViewWithTag(uri).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void upArrowLeavesTheScreen() {
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
