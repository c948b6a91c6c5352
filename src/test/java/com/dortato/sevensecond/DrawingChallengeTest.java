/*
 * Plays a drawing challenge from a stored two-player game through the drawing pad and back onto
 * the card. startGame stores Ann and Bob on a worker thread and builds the game. showAndStart puts
 * one challenge on Ann's card and presses start, which requests a DrawingActivity result. Each
 * test then either draws a stroke and returns the pad's result, or cancels it, and feeds that back
 * with receiveResult before judging with yes or no. The computation scheduler is swapped for a
 * TestScheduler that is never advanced, so the countdown never fires.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.divyanshu.draw.activity.DrawingActivity;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.category.Challenge;
import app.player.PlayerDaoImpl;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A drawing challenge opens the drawing pad, and its drawing comes back onto the card. */
@RunWith(RobolectricTestRunner.class)
public class DrawingChallengeTest {

    /** The countdown's timers wait on a clock that is not moved, so the card waits for its judges. */
    @Before
    public void setUp() {
        // Each request gets a new TestScheduler that nothing advances, so every timer on a
        // computation scheduler stays pending.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
    }

    @After
    public void tearDown() {
        // Resetting keeps the scheduler hook from reaching other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void drawingComesBackOntoTheCardAndYesCountsIt() throws Exception {
        GameActivity game = startGame();
        // Picks from pool two the first challenge whose English text starts with "Draw".
        Challenge drawing = game.usedChallengesTwo.stream().filter(c -> c.englishText.startsWith("Draw")).findFirst().get();
        View card = showAndStart(game, drawing);

        // Pressing start on a drawing card asked for a result; the recorded request gives the pad
        // its intent.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        DrawingActivity pad = Robolectric.buildActivity(DrawingActivity.class, request.intent).setup().get();
        View sheet = pad.findViewById(R.id.draw_view);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. The move from (10,10) to (60,40) leaves a stroke
        // for the pad to save.
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
        pad.findViewById(R.id.draw_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // Hands the pad's result intent back to the game under the same request intent it was
        // started with.
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        TestSupport.idle(100);

        assertEquals(View.VISIBLE, card.findViewById(R.id.drawingAccept).getVisibility());
        // The drawResult view now holds a bitmap drawable built from the returned drawing.
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) card.findViewById(R.id.drawResult)).getDrawable();
        assertNotNull(shown.getBitmap());
        card.findViewById(R.id.yesDraw).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.drawingAccept).getVisibility());
        // Yes hides the accept row at once; the 4000 ms of looper time let the turn pass to Bob.
        TestSupport.idle(4000);
        // Ann is player 0 and receives exactly the challenge's points.
        assertEquals(drawing.points, game.players.get(0).points);
        assertEquals("Bob", ((TextView) game.findViewById(R.id.playerName)).getText().toString());
    }

    @Test
    public void padClosedWithoutDrawingShowsNoneAndNoCountsNothing() throws Exception {
        GameActivity game = startGame();
        // The Polish text alone marks this one as a drawing.
        View card = showAndStart(game, new Challenge("Narysuj dom", "Sketch a house", 2, 7, 0, false, true, true, null));

        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(DrawingActivity.class.getName(), request.intent.getComponent().getClassName());
        // Cancelled with no data, the card still offers the judges yes and no.
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle(100);

        assertEquals(View.VISIBLE, card.findViewById(R.id.drawingAccept).getVisibility());
        ImageView result = card.findViewById(R.id.drawResult);
        // With no drawing, the result view shows the ic_close drawable instead.
        assertEquals(R.drawable.ic_close, shadowOf(result.getDrawable()).getCreatedFromResId());
        card.findViewById(R.id.noDraw).performClick();
        TestSupport.idle(1000);
        // No leaves Ann at 0 points and still passes the turn to Bob.
        assertEquals(0, game.players.get(0).points);
        assertEquals("Bob", ((TextView) game.findViewById(R.id.playerName)).getText().toString());
    }

    /** Ann's turn: the card of this challenge, with its countdown started. */
    private static View showAndStart(GameActivity game, Challenge challenge) {
        // A one-element list makes this challenge the one shown.
        game.showChallenge(new ArrayList<>(Arrays.asList(challenge)));
        TestSupport.idle(300);
        // The card is the fragment tagged "OVERLAPPING_FRAGMENT_TAG".
        View card = game.getSupportFragmentManager().findFragmentByTag("OVERLAPPING_FRAGMENT_TAG").getView();
        card.findViewById(R.id.startButton).performClick();
        return card;
    }

    /** A mix game of Ann and Bob, stored and loaded off the main thread as Room requires. */
    private static GameActivity startGame() throws InterruptedException {
        PlayerDaoImpl dao = (PlayerDaoImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).database.playerDao();
        Thread writer = new Thread(() -> {
            // A null id lets Room assign one, and the insertion order makes Ann player 0 and Bob
            // player 1.
            dao.insertionAdapter.insert(new Player(null, "Ann", "F", 0));
            dao.insertionAdapter.insert(new Player(null, "Bob", "M", 0));
        });
        writer.start();
        // Waits up to 10 s for both inserts before the game reads the players.
        writer.join(10000);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(() -> game.challengesLoaded);
        return game;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s (10_000_000_000 ns), sleeping 5 ms and idling the looper 10 ms each
        // round so that background work and main-thread callbacks both move forward. The final
        // assert fails the test on timeout.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(5);
            TestSupport.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
