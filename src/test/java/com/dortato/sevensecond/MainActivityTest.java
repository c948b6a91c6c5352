/*
 * Launches the main menu through Robolectric after calling
 * TestSupport.forgetSharedViewModelFactory. It then checks the pro icon, the banner and the
 * started activities through Robolectric shadows. The review test writes a stored count to
 * preferences before each launch and reads the activity's reviewManager and reviewInfo fields to
 * see whether a review was requested.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;
import com.dortato.sevensecond.ui.settings.SettingsActivity;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu opens its screens, shows a free user the get-pro icon and a banner, and asks for a review. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.forgetSharedViewModelFactory();
    }

    private static MainActivity launchMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(100);
        return menu;
    }

    @Test
    public void menuOpensCategoriesAndSettingsAndShowsFreeUserTheProIconAndBanner() {
        MainActivity menu = launchMenu();

        ImageView pro = menu.findViewById(R.id.pro);
        assertEquals(R.drawable.ic_get_pro, shadowOf(pro.getDrawable()).getCreatedFromResId());
        // The dimming is checked only as alpha below 1; the exact value is not fixed.
        assertTrue(pro.getAlpha() < 1f);
        ViewGroup adContainer = menu.findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        PublisherAdView banner = (PublisherAdView) adContainer.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner must be visible and hold exactly one child view.
        assertEquals(1, banner.getChildCount());

        menu.findViewById(R.id.newGame).performClick();
        // getNextStartedActivity removes the intent it returns, so the settings click is checked
        // against its own intent and not the category one.
        assertEquals(CategoryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewIsRequestedOnlyAfterMoreThanTenCountdownsAndFailsQuietly() {
        // A count of 10 is not more than ten, so no review manager is created. 11 is the first
        // value expected to create one.
        TestSupport.prefs().edit().putLong("sdfdscsdpppsadsadsaddp", 10L).commit();
        MainActivity menu = launchMenu();
        assertNull(menu.reviewManager);

        TestSupport.prefs().edit().putLong("sdfdscsdpppsadsadsaddp", 11L).commit();
        menu = launchMenu();
        // The long idle gives the review request time to fail. reviewInfo stays null, and no
        // dialog, finish or new activity follows, so the failure stays silent.
        TestSupport.idle(1000);

        assertNotNull(menu.reviewManager);
        assertNull(menu.reviewInfo);
        assertFalse(menu.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
