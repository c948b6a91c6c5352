/*
 * Shows one challenge card for the current player, runs its round flow and awards points. setup
 * fills the card from the fragment arguments (TIME, ROUND, PLAYER, PLAYER_POINTS, CHALLENGE,
 * AUTHOR, CHALLENGE_POINTS and flags) and wires six buttons to ButtonClickListener. The helper
 * classes in this package drive the animations: awardAndFadeOut adds points and hands off to
 * RevealPointsCallback, which later calls advanceRound to move GameActivity on to the next player,
 * round, ad or summary. isAnimating is the shared guard: awardAndFadeOut sets it, and advanceRound
 * and showRoundStart clear it. Every view lookup goes through findViewCached, whose cache is
 * cleared in release and onDestroyView.
 */
package app.game.challenge;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.game.GameActivity;
import com.dortato.sevensecond.ui.game.GameSummaryActivity;

import app.base.BaseFragment;
import unnamed.AnimationHideListener;
import unnamed.ButtonClickListener;

import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import java.util.Objects;

public final class ChallengeFragment extends BaseFragment {

    /**
     * Lazily created map from view id to view. It is cleared in release and onDestroyView so views
     * from an old layout are not reused.
     */
    public HashMap viewCache;

    public final int layoutId = R.layout.game_challenge_fragment;
    /**
     * Disposed in onDestroyView together with timerSubscription.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Recreated on each setup and disposed in onDestroyView.
     */
    public CompositeDisposable timerSubscription;
    /**
     * False when the system animator duration scale is 0; TimerTickConsumer then writes each
     * number directly instead of animating it.
     */
    public boolean animationsEnabled = true;
    /**
     * True from an award until the round advances or a new round starts.
     */
    public boolean isAnimating;

    /**
     * Seconds the countdown starts from; setup sets it to TIME + 1 and TimerTickConsumer subtracts
     * each tick from it.
     */
    public int roundSeconds = 7;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void init() {
        getBaseActivity().onBackPressed();
    }


    @Override
    public void setup() {
        // The card values this fragment was created with (null when it has none).
        Bundle args = getArguments();

        // A fresh container on each setup; onDestroyView disposes the previous one.
        timerSubscription = new CompositeDisposable();

        // getFloat falls back to 1.0 when the setting is absent, so animations stay on unless the
        // scale is exactly 0.
        animationsEnabled = Settings.Global.getFloat(getBaseActivity().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
                != 0f;

        // 10 ms fade-outs take the accept layout and the points label to transparent almost at
        // once, before the card is shown.
        YoYo.with(Techniques.FadeOut).duration(10).onStart(new AnimationHideListener(0, this)).playOn((RelativeLayout) findViewCached(R.id.acceptLayout));
        YoYo.with(Techniques.FadeOut).duration(10).onStart(new AnimationHideListener(1, this)).playOn((TextView) findViewCached(R.id.addPoints));

        // All card fields come from args. Without it, only the button listeners are set.
        if (args != null) {
            // One more than TIME: with TIME 7, roundSeconds is 8, while the start button still
            // reads "7s".
            roundSeconds = args.getInt("TIME") + 1;
            // Two-digit countdowns (TIME 9 or more) get a text size of 300 sp.
            if ((roundSeconds) >= 10) {
                TextView time = (TextView) findViewCached(com.daimajia.easing.R.id.time);
                time.setTextSize(300f);
            }
            TextView round = (TextView) findViewCached(R.id.round);
            round.setText(String.format(getString(R.string.game_round_label), args != null ? String.valueOf(args.getInt("ROUND")) : null));

            // A negative ROUND hides the label; a missing key reads as 0 and is shown.
            if (args.getInt("ROUND") < 0) {
                TextView roundView = (TextView) findViewCached(R.id.round);
                roundView.setVisibility(View.GONE);
            }

            TextView playerName = (TextView) findViewCached(R.id.playerName);
            playerName.setText(args.getString("PLAYER"));

            TextView playerPoints = (TextView) findViewCached(R.id.playerPoints);
            // Exactly 1 takes the singular string; 0, 2 and any other count take the other one.
            playerPoints.setText(String.format("%s %s", args.getInt("PLAYER_POINTS"), args.getInt("PLAYER_POINTS") == 1 ? getString(R.string.game_point_single) : getString(R.string.game_point_double)));

            // A negative PLAYER_POINTS hides the points label after it was filled.
            if (args.getInt("PLAYER_POINTS") < 0) {
                TextView playerPointsView = (TextView) findViewCached(R.id.playerPoints);
                playerPointsView.setVisibility(View.GONE);
            }

            TextView challengeDescription = (TextView) findViewCached(R.id.challengeDescription);
            challengeDescription.setText(args != null ? args.getString("CHALLENGE") : null);

            TextView author = (TextView) findViewCached(R.id.author);
            author.setText(args != null ? args.getString("AUTHOR") : null);

            MaterialButton startButton = (MaterialButton) findViewCached(R.id.startButton);
            startButton.setText(String.format("%ss", args != null ? String.valueOf(args.getInt("TIME")) : null));

            // Read once for the points label; awardAndFadeOut reads CHALLENGE_POINTS again from
            // the arguments when it awards them.
            int challengePoints = args.getInt("CHALLENGE_POINTS");
            TextView challengeLevel = (TextView) findViewCached(R.id.challengeLevel);
            challengeLevel.setText(String.valueOf(args != null ? Integer.valueOf(args.getInt("CHALLENGE_POINTS")) : null));

            TextView addPoints = (TextView) findViewCached(R.id.addPoints);
            // Two lines: the player name, then "+N" with the point word, e.g. "+1" with the
            // singular string.
            addPoints.setText(String.format("%s\n+%s %s", args.getString("PLAYER"), challengePoints, (challengePoints == 1) ? getString(R.string.game_point_single) : getString(R.string.game_point_double)));

            // Unboxed by the if below. args is already non-null inside this block.
            Boolean isCategory18 = args != null ? args.getBoolean("IS_CATEGORY_18") : null;

            // IS_CATEGORY_18 swaps in pink and white outlined yes/no buttons; otherwise only the
            // points label colour changes.
            if (isCategory18) {
                ((TextView) findViewCached(R.id.addPoints)).setTextColor(ContextCompat.getColor(requireContext(), R.color.pink_light));
                ((MaterialButton) findViewCached(R.id.yes)).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
                ((MaterialButton) findViewCached(R.id.yes)).setTextColor(ContextCompat.getColor(requireContext(), R.color.pink_light));
                ((MaterialButton) findViewCached(R.id.yes)).setStrokeColorResource(R.color.pink_light);
                ((MaterialButton) findViewCached(R.id.no)).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
                ((MaterialButton) findViewCached(R.id.no)).setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                ((MaterialButton) findViewCached(R.id.no)).setStrokeColorResource(R.color.white);
            } else {
                ((TextView) findViewCached(R.id.addPoints)).setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_winner));
            }

            Boolean isCustom = args != null ? args.getBoolean("IS_CUSTOM") : null;

            // The background changes only for custom challenges when a context exists. IS_18 picks
            // bg_eight over bg.
            if (isCustom) {
                if (getContext() != null) {
                    Boolean is18 = args != null ? args.getBoolean("IS_18") : null;

                    if (is18) {
                        RelativeLayout fragmentView = (RelativeLayout) findViewCached(R.id.fragmentView);
                        Context context = getContext();
                        fragmentView.setBackground(context.getDrawable(R.drawable.bg_eight));
                    } else {
                        RelativeLayout fragmentView = (RelativeLayout) findViewCached(R.id.fragmentView);
                        Context context = getContext();
                        fragmentView.setBackground(context.getDrawable(R.drawable.bg));
                    }
                }
            }
        }


        // Listeners are set even without arguments; each button passes a distinct index to
        // ButtonClickListener together with this fragment.
        findViewCached(R.id.startButton).setOnClickListener(new ButtonClickListener(0, this));
        findViewCached(R.id.stopButton).setOnClickListener(new ButtonClickListener(1, this));

        findViewCached(R.id.no).setOnClickListener(new ButtonClickListener(2, this));
        findViewCached(R.id.noDraw).setOnClickListener(new ButtonClickListener(3, this));
        findViewCached(R.id.yes).setOnClickListener(new ButtonClickListener(4, this));
        findViewCached(R.id.yesDraw).setOnClickListener(new ButtonClickListener(5, this));
    }


    // Adds the challenge points to the current player once, then fades the question out.
    public static final void awardAndFadeOut(ChallengeFragment fragment) {
        // A second call, such as a repeated tap while the reveal is running, returns at once until
        // the guard is cleared.
        if (!fragment.isAnimating) {
            fragment.isAnimating = true;
            // Points go to the player at currentPlayerIndex. Without an activity or args no
            // points are added, but the fade still runs.
            if (fragment.getActivity() != null && fragment.getArguments() != null) {
                GameActivity activity = (GameActivity) fragment.getActivity();
                if (activity != null) {
                    int points = fragment.getArguments().getInt("CHALLENGE_POINTS");
                    // Mutates the Player object in GameActivity's list, so the score outlives this
                    // fragment; e.g. 3 points on 5 gives 8.
                    activity.players.get(activity.currentPlayerIndex).points += points;
                }
            }
            // RevealPointsCallback runs when the 500 ms fade ends and continues the chain to
            // advanceRound.
            YoYo.with(Techniques.FadeOut).duration(500).onEnd(new RevealPointsCallback(fragment)).playOn((RelativeLayout) fragment.findViewCached(R.id.questionLayout));
        }
    }


    /**
     * Returns null without caching while getView() is null. A null lookup is stored, but get then
     * returns null, so it is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Moves the game on after an award: to the summary when the last player finishes the round
     * equal to the stored limit, to an ad or nextPlayer when only the last player has finished,
     * else to the next player's challenge.
     */
    public final void advanceRound() {
        GameActivity activity = (GameActivity) getActivity();

        if (activity != null) {
            // The limit comes from the activity's shared preferences, 7 when unset; both parts
            // must hold, so an earlier round on the last player falls to the next branch.
            if (activity.roundNumber == activity.getSharedPreferences("aam", Context.MODE_PRIVATE).getInt("sdfvfdsvfdvdsaffsdagas", 7)
                    && activity.currentPlayerIndex == activity.players.size() - 1) {

                Intent gameSummaryIntent = new Intent(activity, GameSummaryActivity.class);
                // The player list goes along as RANK_LIST and the category is passed on, 0 when
                // the activity's intent lacked it.
                gameSummaryIntent.putExtra("RANK_LIST", activity.players);
                gameSummaryIntent.putExtra("CATEGORY_EXTRA", activity.getIntent().getIntExtra("CATEGORY_EXTRA", 0));
                activity.startActivity(gameSummaryIntent);
                activity.finish();

            } else if (activity.currentPlayerIndex == activity.players.size() - 1) {
                // Every third round shows an ad first: roundNumber 6 gives 6 % 3 == 0, so
                // GameStartRunnable runs after the ad; roundNumber 4 goes straight to nextPlayer.
                boolean adTime = activity.roundNumber % 3 == 0;
                if (adTime) {
                    activity.showAdThenRun(new GameStartRunnable(activity), false);
                } else {
                    activity.nextPlayer();
                }
            } else {
                activity.currentPlayerIndex++;
                // currentGender follows the new player; requireNonNull throws if that player's sex
                // is null.
                activity.currentGender = Objects.requireNonNull(activity.players.get(activity.currentPlayerIndex).sex);
                activity.nextChallenge();
            }
        }
        // Cleared even when getActivity() is null, so later awards are not blocked.
        isAnimating = false;
    }


    /**
     * Ends the countdown view and offers the accept layout: counts the call in preferences, plays
     * the ding when sound is on, hides the time view and fades acceptLayout in.
     * ResumeRoundRunnable calls it.
     */
    public final void showRoundStart() {

        // A stored long counter, 0 when unset, raised by one; commit writes it synchronously
        // before returning.
        long count = getActivity().getSharedPreferences("aam", Context.MODE_PRIVATE).getLong("sdfdscsdpppsadsadsaddp", 0) + 1L;
        getActivity().getSharedPreferences("aam", Context.MODE_PRIVATE).edit().putLong("sdfdscsdpppsadsadsaddp", count).commit();


        if (getActivity() != null) {
            GameActivity activity = (GameActivity) getActivity();
            if (activity != null && activity.soundEnabled) {
                activity.dingPlayer.start();
            }
        }
        TextView time = (TextView) findViewCached(com.daimajia.easing.R.id.time);
        time.setVisibility(View.GONE);
        // Clearing the guard here lets the next award run once the accept layout appears.
        isAnimating = false;
        // acceptLayout becomes VISIBLE as the fade-in starts, so it rises from the transparency
        // set in setup.
        YoYo.with(Techniques.FadeIn).duration(500).onStart(new YoYo.AnimatorCallback() {
            @Override
            public final void call(Animator it) {
                RelativeLayout acceptLayout = (RelativeLayout) findViewCached(R.id.acceptLayout);
                acceptLayout.setVisibility(View.VISIBLE);

            }
        }).playOn((RelativeLayout) findViewCached(R.id.acceptLayout));
    }


    @Override
    public void release() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    /**
     * Request code 57 always shows the drawing accept layout, then puts the decoded "bitmap" byte
     * extra into drawResult, or ic_close when the result has no data or no such extra. Other codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 57) {
            RelativeLayout acceptLayout = (RelativeLayout) findViewCached(R.id.drawingAccept);
            acceptLayout.setVisibility(View.VISIBLE);
            if (data != null) {
                byte[] bytes = data.getByteArrayExtra("bitmap");
                if (bytes != null) {
                    // decodeByteArray returns null for bytes it cannot decode, which leaves
                    // drawResult empty.
                    Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    ((ImageView) findViewCached(R.id.drawResult)).setImageBitmap(image);
                    return;
                }
                ((ImageView) findViewCached(R.id.drawResult)).setImageResource(R.drawable.ic_close);
                return;
            }
            ((ImageView) findViewCached(R.id.drawResult)).setImageResource(R.drawable.ic_close);
        }
    }


    /**
     * Disposes both containers and drops cached views, so a later view gets fresh lookups from
     * findViewCached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CompositeDisposable subscription = timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        disposables.dispose();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
