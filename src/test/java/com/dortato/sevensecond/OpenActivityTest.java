/*
 * Tests the offer screen reached from the category list's 18+ card. setUp inserts two players
 * through the DAO's insertion adapter on a separate thread and stores a confirmation count of 3.
 * tapEighteenCard and openOffer then build CategoryActivity and OpenActivity in turn. Prices and
 * purchases come from TestBillingStore: with no listed products the screen keeps its default
 * prices, offline it shows prices stored in preferences, and a recorded purchase is expected to be
 * acknowledged, written to the local billing database, and followed by a restart at the splash
 * screen. Waits use await from ProSheetDialogTest.
 */
package com.dortato.sevensecond;

import static com.dortato.sevensecond.ProSheetDialogTest.await;
import static com.dortato.sevensecond.ProSheetDialogTest.countRows;
import static com.dortato.sevensecond.ProSheetDialogTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerDaoImpl;
import app.ui.flow.handlers.ProSheetDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.game.GameActivity;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;
import com.dortato.sevensecond.ui.menu.OpenActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 18+ card's offer screen, buying the 18+ category, and closing the pro sheet it opens. */
@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {
    private static final String EIGHT = "seven.second.category.eight";
    private static final String PREMIUM = "seven.second.premium";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        TestSupport.forgetSharedViewModelFactory();
        // Two players, and the 18+ warning already confirmed three times.
        PlayerDaoImpl dao = (PlayerDaoImpl) ((BaseApplication) context).database.playerDao();
        // The inserts run on a new thread because Room refuses the main thread. join then waits up
        // to 10 seconds for both rows.
        Thread writer = new Thread(() -> {
            dao.insertionAdapter.insert(new Player(null, "Ala", "F", 0, 1));
            dao.insertionAdapter.insert(new Player(null, "Olek", "M", 0, 1));
        });
        writer.start();
        writer.join(10000);
        TestSupport.prefs().edit().putInt("dfsageryg6rtgregretgre", 3).commit();
    }

    /** Taps the category screen's 18+ card and returns the screen it starts. */
    private static Intent tapEighteenCard() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Waits until the category screen has loaded both players, so the card tap takes the path
        // that needs them.
        await(() -> categories.playerCount == 2);
        RecyclerView list = categories.findViewById(R.id.categoryRecyclerView);
        // Adapter position 1 is the 18+ card. The purchase test later sees that same card start a
        // game with category 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();
        TestSupport.idle(100);
        return shadowOf(categories).getNextStartedActivity();
    }

    private static OpenActivity openOffer() {
        Intent offer = tapEighteenCard();
        // Fails early if the tap started something other than OpenActivity, for example a game.
        assertEquals(OpenActivity.class.getName(), offer.getComponent().getClassName());
        return Robolectric.buildActivity(OpenActivity.class, offer).setup().get();
    }

    private static String text(OpenActivity offer, int id) {
        return ((TextView) offer.findViewById(id)).getText().toString();
    }

    private static void listBothProducts(Context context) {
        // Listing prices and titles are arbitrary. The tests expect the price strings to appear on
        // the buttons unchanged.
        TestBillingStore.addProduct(context, EIGHT, BillingClient.SkuType.INAPP, "3,29 €", "18+", "Category");
        TestBillingStore.addProduct(context, PREMIUM, BillingClient.SkuType.INAPP, "6,49 €", "Premium", "All");
    }

    @Test
    public void freeUserOfferShowsDefaultPricesAndBuyGivesProError() {
        OpenActivity offer = openOffer();
        // Idling gives billing setup time to find no products, so the defaults "1,99$" and "2,99$"
        // remain.
        TestSupport.idle(500);
        assertEquals(offer.getString(R.string.p_desc_eight), text(offer, R.id.categoryDesc));
        assertEquals("1,99$", text(offer, R.id.categoryBuy));
        assertEquals("2,99$", text(offer, R.id.premiumBuy));

        offer.findViewById(R.id.categoryBuy).performClick();
        TestSupport.idle(100);
        assertEquals(offer.getString(R.string.pro_error), snackbarText(offer.findViewById(R.id.relativeLayout)));
        // A free user with no listing gets only the pro error: no flow is launched, and neither
        // preference key is written.
        assertTrue(TestBillingStore.getLaunchedSkus(context).isEmpty());
        assertFalse(TestSupport.prefs().contains("dsnknfdskfhdskjfkdsfkj"));
        assertFalse(TestSupport.prefs().contains("hgkjdfshkljdlkaslvnxzc"));
    }

    @Test
    public void offlineOfferShowsStoredPricesAndBuyGivesNoInternet() {
        // The keys are "mkcdismxcsmisimssmidsd" for the category price and
        // "bhybdhysbyabshysbhaybs" for premium, the same ones storeListingShowsAndStoresBothPrices
        // sees filled from the store.
        TestSupport.prefs().edit().putString("mkcdismxcsmisimssmidsd", "5 zł").putString("bhybdhysbyabshysbhaybs", "9 zł").commit();
        // Makes the ConnectivityManager shadow report no network at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        OpenActivity offer = openOffer();
        assertEquals("5 zł", text(offer, R.id.categoryBuy));
        assertEquals("9 zł", text(offer, R.id.premiumBuy));

        offer.findViewById(R.id.categoryBuy).performClick();
        TestSupport.idle(100);
        assertEquals(offer.getString(R.string.no_internet), snackbarText(offer.findViewById(R.id.relativeLayout)));
        assertTrue(TestBillingStore.getLaunchedSkus(context).isEmpty());
    }

    @Test
    public void storeListingShowsAndStoresBothPrices() {
        listBothProducts(context);
        OpenActivity offer = openOffer();
        // The listing arrives asynchronously, so both buttons must show store prices before the
        // stored copies are checked.
        await(() -> "3,29 €".equals(text(offer, R.id.categoryBuy)) && "6,49 €".equals(text(offer, R.id.premiumBuy)));
        assertEquals("3,29 €", TestSupport.prefs().getString("mkcdismxcsmisimssmidsd", null));
        assertEquals("6,49 €", TestSupport.prefs().getString("bhybdhysbyabshysbhaybs", null));

        offer.findViewById(R.id.categoryBuy).performClick();
        TestSupport.idle(100);
        // Only EIGHT is launched, so the category button starts the flow for the category product
        // alone.
        assertEquals(Collections.singletonList(EIGHT), TestBillingStore.getLaunchedSkus(context));
    }

    @Test
    public void recordedEighteenPurchaseRestartsTheAppAndUnlocksTheCard() {
        listBothProducts(context);
        OpenActivity offer = openOffer();
        // Waits for billingHelper before clicking, so the click reaches a billing flow and not the
        // error path.
        await(() -> offer.billingHelper != null);
        offer.findViewById(R.id.categoryBuy).performClick();

        // The purchase is recorded after the flow starts, and the offer is expected to finish by
        // itself once it handles the purchase.
        TestBillingStore.recordPurchase(context, EIGHT);
        await(offer::isFinishing);
        Intent restart = shadowOf(offer).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // Masking ignores any other flags; both CLEAR_TASK and NEW_TASK must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(TestBillingStore.isAcknowledged(context, EIGHT));
        assertEquals(1, countRows(context, "SELECT * FROM eight WHERE adFree = 1"));

        // The splash leads to the main menu, which stores the unlock; the 18+ card then starts a game.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> TestSupport.prefs().getBoolean("hgkjdfshkljdlkaslvnxzc", false));
        assertTrue(TestSupport.prefs().getBoolean("dsnknfdskfhdskjfkdsfkj", true));
        Intent game = tapEighteenCard();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The card now starts GameActivity with CATEGORY_EXTRA 1 instead of the offer.
        assertEquals(1, game.getIntExtra("CATEGORY_EXTRA", -1));
    }

    @Test
    public void closingTheProSheetClosesTheOfferOrRestartsForPremium() {
        OpenActivity free = openOffer();
        // Dismissing the sheet without a purchase finishes the offer and starts nothing.
        ProSheetDialog sheet = ProSheetDialogTest.openSheet(free, R.id.premiumBuy);
        sheet.dismiss();
        TestSupport.idle(100);
        assertTrue(free.isFinishing());
        assertNull(shadowOf(free).getNextStartedActivity());

        OpenActivity offer = openOffer();
        ProSheetDialog premiumSheet = ProSheetDialogTest.openSheet(offer, R.id.premiumBuy);
        TestBillingStore.recordPurchase(context, PREMIUM);
        // Premium must be recorded before the dismiss, because after premium the same dismiss
        // restarts the app at the splash screen.
        await(() -> !TestSupport.prefs().getBoolean("dsnknfdskfhdskjfkdsfkj", true));
        premiumSheet.dismiss();
        TestSupport.idle(100);
        assertTrue(offer.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }
}
