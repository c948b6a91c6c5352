/*
 * Tests the pro sheet opened from the main menu's pro icon and from the custom-game tab, and holds
 * static helpers the offer tests share. await polls a condition, snackbarText finds a snackbar's
 * text from any view in the window, openSheet clicks an icon and looks up the fragment tagged
 * "ProSheet", and countRows queries the local billing database. Products and purchases go through
 * TestBillingStore. A recorded premium purchase is expected to be acknowledged, write a granted
 * row, turn "dsnknfdskfhdskjfkdsfkj" false and switch the icon and banner.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.flow.handlers.ProSheetDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu's pro icon opens the pro sheet; buying premium through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProSheetDialogTest {
    private static final String PREMIUM = "seven.second.premium";

    @Before
    public void setUp() {
        TestSupport.forgetSharedViewModelFactory();
    }

    /** Waits (bounded) for work on Dispatchers.IO to reach the main looper. */
    static void await(BooleanSupplier done) {
        // Up to 500 rounds of a 10 ms idle plus a 10 ms sleep, about five seconds of real waiting.
        // The sleep lets background threads progress; the idle delivers what they posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            TestSupport.idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checked once more, so a condition that never became true fails the test.
        assertTrue(done.getAsBoolean());
    }

    static String snackbarText(View root) {
        // Searches from the root view because the snackbar may attach above the given view.
        // Returns null when no snackbar is shown.
        View view = root.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static ProSheetDialog openSheet(FragmentActivity activity, int iconId) {
        activity.findViewById(iconId).performClick();
        TestSupport.idle(100);
        // Returns null when the click showed no sheet, which the offline test relies on.
        return (ProSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("ProSheet");
    }

    static String sheetPrice(ProSheetDialog sheet) {
        // The sheet's price button lives in its dialog and shares the premiumBuy id with the offer
        // screen.
        return ((TextView) sheet.getDialog().findViewById(R.id.premiumBuy)).getText().toString();
    }

    @Test
    public void freeUserSheetShowsDefaultPriceAndBuyGivesProError() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProSheetDialog sheet = openSheet(menu, R.id.pro);
        assertNotNull(sheet);
        // With no listed product, the default "2,99$" is still shown after idling.
        TestSupport.idle(500);
        assertEquals("2,99$", sheetPrice(sheet));

        sheet.getDialog().findViewById(R.id.premiumBuy).performClick();
        TestSupport.idle(100);
        // The snackbar is found through the dialog's decor view because it appears in the sheet's
        // window.
        assertEquals(menu.getString(R.string.pro_error), snackbarText(sheet.getDialog().getWindow().getDecorView()));
        assertTrue(TestBillingStore.getLaunchedSkus(menu).isEmpty());
        assertFalse(TestSupport.prefs().contains("dsnknfdskfhdskjfkdsfkj"));
        assertFalse(TestSupport.prefs().contains("hgkjdfshkljdlkaslvnxzc"));
    }

    @Test
    public void storeListingShowsItsPriceAndBuyStartsTheFlow() {
        Context context = RuntimeEnvironment.getApplication();
        TestBillingStore.addProduct(context, PREMIUM, BillingClient.SkuType.INAPP, "4,49 €", "Premium", "All");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProSheetDialog sheet = openSheet(menu, R.id.pro);
        await(() -> "4,49 €".equals(sheetPrice(sheet)));
        // The listed price is also stored under the key the offer screen reads when offline.
        assertEquals("4,49 €", TestSupport.prefs().getString("bhybdhysbyabshysbhaybs", null));

        sheet.getDialog().findViewById(R.id.premiumBuy).performClick();
        TestSupport.idle(100);
        assertEquals(Collections.singletonList(PREMIUM), TestBillingStore.getLaunchedSkus(context));
    }

    @Test
    public void recordedPremiumPurchaseMakesTheUserPro() {
        Context context = RuntimeEnvironment.getApplication();
        TestBillingStore.addProduct(context, PREMIUM, BillingClient.SkuType.INAPP, "4,49 €", "Premium", "All");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adContainer).getVisibility());
        ProSheetDialog sheet = openSheet(menu, R.id.pro);
        await(() -> "4,49 €".equals(sheetPrice(sheet)));
        sheet.getDialog().findViewById(R.id.premiumBuy).performClick();

        TestBillingStore.recordPurchase(context, PREMIUM);
        // Once the purchase is handled the key reads false. "hgkjdfshkljdlkaslvnxzc", which the
        // 18+ purchase test sees turn true, stays false.
        await(() -> !TestSupport.prefs().getBoolean("dsnknfdskfhdskjfkdsfkj", true));
        assertTrue(TestBillingStore.isAcknowledged(context, PREMIUM));
        assertEquals(1, countRows(context, "SELECT * FROM premium WHERE granted = 1"));
        assertFalse(TestSupport.prefs().getBoolean("hgkjdfshkljdlkaslvnxzc", false));
        // The icon changes asynchronously, so it is polled rather than asserted once.
        await(() -> proIcon(menu) == R.drawable.ic_pro);

        sheet.dismiss();
        TestSupport.idle(500);
        // For a pro user the icon shows the you_are_pro snackbar instead of opening the sheet.
        menu.findViewById(R.id.pro).performClick();
        TestSupport.idle(100);
        assertEquals(menu.getString(R.string.you_are_pro), snackbarText(menu.findViewById(R.id.pro)));

        // A fresh menu reads the pro state at start: ic_pro icon and ad container GONE.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_pro, proIcon(next));
        assertEquals(View.GONE, next.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void offlineProIconShowsNoInternetInsteadOfTheSheet() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Networks are cleared after setup, so the check happens when the icon is clicked.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();

        assertNull(openSheet(menu, R.id.pro));
        assertEquals(menu.getString(R.string.no_internet), snackbarText(menu.findViewById(R.id.pro)));
    }

    @Test
    public void customProPitchUnlocksTheListsAfterPremiumPurchase() {
        Context context = RuntimeEnvironment.getApplication();
        CustomGameActivity custom = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
        // Waits for the tab fragment and its view, which appear asynchronously.
        await(() -> custom.activeFragment != null && custom.activeFragment.getView() != null);
        View tab = custom.activeFragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.proLayout).getVisibility());
        tab.findViewById(R.id.pro).performClick();
        TestSupport.idle(100);
        ProSheetDialog sheet = (ProSheetDialog) custom.getSupportFragmentManager().findFragmentByTag("ProSheet");

        // No product is listed here; the purchase is recorded straight away, and dismissing the
        // sheet then restarts at the splash screen.
        TestBillingStore.recordPurchase(context, PREMIUM);
        await(() -> !TestSupport.prefs().getBoolean("dsnknfdskfhdskjfkdsfkj", true));
        sheet.dismiss();
        TestSupport.idle(100);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
        assertTrue(custom.isFinishing());

        CustomGameActivity unlocked = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
        await(() -> unlocked.activeFragment != null && unlocked.activeFragment.getView() != null);
        // After the restart the pitch is hidden and the lists are shown.
        assertEquals(View.GONE, unlocked.activeFragment.getView().findViewById(R.id.proLayout).getVisibility());
        assertEquals(View.VISIBLE, unlocked.activeFragment.getView().findViewById(R.id.recyclerView).getVisibility());
    }

    private static int proIcon(Activity menu) {
        return shadowOf(((ImageView) menu.findViewById(R.id.pro)).getDrawable()).getCreatedFromResId();
    }

    static int countRows(Context context, String sql) {
        // Opens LocalBillingDb through its Room open helper. try-with-resources closes the cursor,
        // and getCount gives the number of matching rows.
        try (android.database.Cursor cursor = com.dortato.sevensecond.billing.localdb.LocalBillingDb.Companion.getInstance(context)
                .getOpenHelper().getReadableDatabase().query(sql)) {
            return cursor.getCount();
        }
    }
}
