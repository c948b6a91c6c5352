/*
 * Robolectric tests that open the custom game through the category screen, then add, toggle and
 * delete own challenges on its first tab. They check the list, the chosen / total counter, the
 * stored rows and what reached waitingChallenges. The app's database work runs on real threads, so
 * the helpers poll with waitFor, idling the main looper between polls. The tests' own reads and
 * inserts run on short-lived threads through offMain. Each test starts from openCustomGame, which
 * seeds two players because the custom card refuses fewer.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import app.challenge.added.AddedChallengeDaoImpl;
import app.player.PlayerDaoImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

/** Own challenges on the custom screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomAddFragmentTest {

    /** Room refuses the main thread, so the app's database work runs on real threads; waits at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        // 10_000_000_000 ns is 10 s; nanoTime is used because it only moves forward.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            try {
                // Sleeping lets the worker threads progress, and idling 10 ms then runs what they
                // posted to the main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            TestSupport.idle(10);
        }
        // Fails the test when the deadline passed before the condition became true.
        assertTrue(done.getAsBoolean());
    }

    /** Runs database work off the main thread, as Room requires, and returns its result. */
    static <T> T offMain(Supplier<T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        Thread thread = new Thread(() -> result.set(work.get()));
        thread.start();
        try {
            // Waits at most 10 000 ms; if the work is still running or threw, result is still null
            // and null is returned.
            thread.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    static List<AddedChallenge> storedOwn() {
        // Reads every own challenge straight from the DAO, not from the screen.
        return offMain(() -> ((AddedChallengeDaoImpl) app().database.addedChallengeDao()).getAll());
    }

    /** Opens the custom game as a user does: two players, then the custom card's add button. */
    static CustomGameActivity openCustomGame() {
        PlayerDaoImpl players = (PlayerDaoImpl) app().database.playerDao();
        offMain(() -> {
            // Ann and Bob are the two players the custom card needs.
            players.insertionAdapter.insert(new Player(null, "Ann", "F", 0));
            players.insertionAdapter.insert(new Player(null, "Bob", "M", 0));
            return null;
        });
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The players load off the main thread, so the count is polled rather than read at once.
        waitFor(() -> category.playerCount == 2);
        RecyclerView cards = category.findViewById(R.id.categoryRecyclerView);
        // Position 2 is the custom card; scrolling and idling lay its holder out before the
        // lookup.
        cards.scrollToPosition(2);
        TestSupport.idle(100);
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.addChallenges).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(CustomGameActivity.class.getName(), next.getComponent().getClassName());
        CustomGameActivity custom = Robolectric.buildActivity(CustomGameActivity.class, next).setup().get();
        // The pages are attached only after the screen's data loads, so the adapter is waited for.
        waitFor(() -> ((ViewPager) custom.findViewById(R.id.viewPager)).getAdapter() != null);
        TestSupport.idle(100);
        return custom;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String counter(CustomGameActivity custom) {
        return text(custom.getWindow().getDecorView(), R.id.challengesValue);
    }

    /** Types the challenge and its seconds and taps add; returns the message the screen shows. */
    static String add(CustomGameActivity custom, String challenge, String seconds) {
        View page = custom.addFragment.getView();
        // A down event at (1, 1) with times 0 stands in for a tap on the input, which must open
        // the add layout.
        page.findViewById(R.id.challengeInput).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addChallengeLayout).getVisibility());
        ((EditText) page.findViewById(R.id.challengeInput)).setText(challenge);
        ((EditText) page.findViewById(R.id.secondInput)).setText(seconds);
        page.findViewById(R.id.add).performClick();
        // The message is read at once, before it can fade.
        return text(custom.getWindow().getDecorView(), R.id.msg);
    }

    static RecyclerView ownList(CustomGameActivity custom) {
        RecyclerView list = custom.addFragment.getView().findViewById(R.id.recyclerView);
        // Idling 10 ms lets pending adapter changes reach the list before its children are
        // counted.
        TestSupport.idle(10);
        return list;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> waitingChallenges() throws Exception {
        Object ref = app().fireChallenges.child("waitingChallenges");
        // snapshot is looked up on the runtime class of the reference and opened with
        // setAccessible before the call.
        Method snapshot = ref.getClass().getDeclaredMethod("snapshot");
        snapshot.setAccessible(true);
        Map<String, Object> stored = (Map<String, Object>) snapshot.invoke(ref);
        // A reference with nothing stored reads as an empty map, so before.size() works on a fresh
        // run.
        return stored == null ? new HashMap<>() : stored;
    }

    @Test
    public void addedChallengeIsStoredListedCountedToggledAndDeleted() {
        CustomGameActivity custom = openCustomGame();
        // The counter starts from the screen's own values, so the test holds whatever built-in
        // challenges exist.
        int chosen = custom.challengeCount;
        int total = custom.maxChallenges;
        assertEquals(chosen + " / " + total, counter(custom));

        add(custom, "Sing a song loudly", "7");
        waitFor(() -> ownList(custom).getChildCount() == 1);

        View row = ownList(custom).getChildAt(0);
        assertEquals("Sing a song loudly", text(row, R.id.challengeDesc));
        assertEquals("", text(custom.addFragment.getView(), R.id.challengeInput));
        // An added challenge is active at once, so both numbers grow by 1.
        assertEquals((chosen + 1) + " / " + (total + 1), counter(custom));
        List<AddedChallenge> stored = storedOwn();
        assertEquals(1, stored.size());
        assertEquals("Sing a song loudly", stored.get(0).challengeDesc);
        assertTrue(stored.get(0).isActive);

        // Tapping a row switches isActive; only the chosen count follows it, while the total keeps
        // the row.
        row.performClick();
        waitFor(() -> !storedOwn().get(0).isActive);
        assertEquals(chosen + " / " + (total + 1), counter(custom));
        ownList(custom).getChildAt(0).performClick();
        waitFor(() -> storedOwn().get(0).isActive);
        assertEquals((chosen + 1) + " / " + (total + 1), counter(custom));

        ownList(custom).getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> storedOwn().isEmpty());
        // Gives the list 500 ms to drop the row before it is counted.
        TestSupport.idle(500);
        assertEquals(0, ownList(custom).getChildCount());
        // With the list empty, the add layout closes and the empty notice shows.
        assertEquals(View.GONE, custom.addFragment.getView().findViewById(R.id.addChallengeLayout).getVisibility());
        assertEquals(chosen + " / " + total, counter(custom));
        assertEquals(View.VISIBLE, custom.addFragment.getView().findViewById(R.id.emptyList).getVisibility());
    }

    @Test
    public void emptyAndShortTextsAreRefusedAndInfoShowsTheInstructions() {
        CustomGameActivity custom = openCustomGame();

        // Text of only spaces counts as no text at all, giving the write-challenge message rather
        // than too-short.
        assertEquals(custom.getString(R.string.custom_write_challenge), add(custom, "   ", "7"));
        // Four letters are refused as too short.
        assertEquals(custom.getString(R.string.custom_challange_too_small), add(custom, "Sing", "7"));
        // After a second, nothing has reached the list or the database.
        TestSupport.idle(1000);
        assertEquals(0, ownList(custom).getChildCount());
        assertEquals(View.VISIBLE, custom.addFragment.getView().findViewById(R.id.addChallengeLayout).getVisibility());
        assertTrue(storedOwn().isEmpty());

        custom.addFragment.getView().findViewById(R.id.info).performClick();
        assertEquals(custom.getString(R.string.custom_instructions), text(custom.getWindow().getDecorView(), R.id.msg));
    }

    @Test
    public void onlineTheTextGoesToWaitingChallengesOfflineNothingIsSent() throws Exception {
        CustomGameActivity custom = openCustomGame();
        // Entries may already exist, so only keys that are new after this point count as sent.
        Map<String, Object> before = waitingChallenges();

        add(custom, "Dance without music", "7");
        waitFor(() -> ownList(custom).getChildCount() == 1);
        add(custom, "Whistle a tune", "12");
        waitFor(() -> ownList(custom).getAdapter().getItemCount() == 2);
        // An empty seconds field is sent as the default, like "7".
        add(custom, "Juggle three balls", "");
        waitFor(() -> ownList(custom).getAdapter().getItemCount() == 3);

        Map<String, Object> after = waitingChallenges();
        // Each online add makes exactly one new entry.
        assertEquals(before.size() + 3, after.size());
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            if (!before.containsKey(entry.getKey())) {
                sent.add((Map<String, Object>) entry.getValue());
            }
        }
        assertEquals(3, sent.size());
        assertEquals("Dance without music", sent.get(0).get("c"));
        // "7" is sent without an s field, while "12" goes as the number 12.
        assertNull(sent.get(0).get("s"));
        assertEquals("Whistle a tune", sent.get(1).get("c"));
        assertEquals(12, sent.get(1).get("s"));
        assertEquals("Juggle three balls", sent.get(2).get("c"));
        assertNull(sent.get(2).get("s"));

        ConnectivityManager connectivity = (ConnectivityManager) custom.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        // A listed network whose info is already gone counts as offline.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(99), null);
        // Checked before adding, so the fourth challenge is known to be added offline.
        assertFalse(custom.isNetworkAvailable());
        add(custom, "Hop on one leg", "7");
        waitFor(() -> ownList(custom).getAdapter().getItemCount() == 4);
        // Offline, the challenge is still stored locally, 4 rows in all.
        assertEquals(4, storedOwn().size());
        // The remote map equals the one taken after the online adds, so nothing new was sent.
        assertEquals(after, waitingChallenges());
    }
}
