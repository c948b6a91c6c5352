/*
 * Runs one game session. setupViews picks the background from the CATEGORY_EXTRA intent value,
 * creates the disposables and loads players off the main thread. It also prepares the ding sound
 * and, when the ad flag and network allow, a banner and an interstitial. addChallenge files each
 * challenge into a 1-point or 2-point pool, each kept as an unused list to draw from and a full
 * list to refill it. nextPlayer picks a pool at random, nextChallenge draws from it or refills and
 * retries later, and showChallenge removes the drawn challenge, picks an opponent and shows a
 * ChallengeFragment. loadChallenges does nothing before setupViews creates disposables.
 */
package com.dortato.sevensecond.ui.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.players.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Locale;

import app.category.Challenge;
import app.game.challenge.ChallengeFragment;
import app.game.challenge.ErrorLogConsumer;
import app.game.challenge.GameAdListener;
import app.game.challenge.GameStartConsumer;
import app.game.challenge.LoadGamePlayersTask;
import app.locale.CommonDialog;
import app.locale.LocaleUtilKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActiveChallengeLoader;
import unnamed.ChallengeListObserver;
import unnamed.NoOpErrorCallback;

public final class GameActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Read by nextPlayer and showChallenge, which index into it and so need at least one player.
     */
    public ArrayList<Player> players = new ArrayList<>();
    public PublisherAdView adView;
    public boolean soundEnabled;
    public MediaPlayer dingPlayer;
    /**
     * Index into players of the one whose turn it is; nextPlayer sets it to 0.
     */
    public int currentPlayerIndex;
    /**
     * Starts at 1; each nextPlayer call increments it before drawing, and showChallenge passes it
     * on as ROUND.
     */
    public int roundNumber = 1;
    /**
     * Selects the pool: 1 for the 1-point lists, 2 for the others.
     */
    public int challengeType = 1;
    /**
     * Sex of the current player; "M" makes level-2 challenges prefer a female opponent, any other
     * value a male one.
     */
    public String currentGender = "";
    /**
     * Counts every challenge passed to addChallenge, including the ones it skips.
     */
    public int challengeCount;
    /**
     * The unused lists shrink as showChallenge draws from them; the matching full lists keep every
     * accepted challenge for refills.
     */
    public final ArrayList<Challenge> unusedChallengesOne = new ArrayList<>();
    public final ArrayList<Challenge> usedChallengesOne = new ArrayList<>();
    public final ArrayList<Challenge> unusedChallengesTwo = new ArrayList<>();
    public final ArrayList<Challenge> usedChallengesTwo = new ArrayList<>();
    public final Random random = new Random();
    /**
     * Created in setupViews; loads requested while it is null are skipped, and onDestroy disposes
     * it.
     */
    public CompositeDisposable disposables;
    public boolean isCustom;
    /**
     * Created only when banners are set up; showAdThenRun treats a null ad the same as one not yet
     * loaded.
     */
    public InterstitialAd interstitialAd;
    public boolean challengesLoaded;
    /**
     * When true, addChallenge drops level-2 challenges.
     */
    public boolean isCategory18;
    public HashMap<Integer, View> viewCache;

    /**
     * Loads challenges with an ActiveChallengeLoader on an io thread and hands the list to a
     * ChallengeListObserver on the main thread. The flag picks mode 0 with the default error
     * handler, or mode 1 with the alternate one.
     */
    public static final void loadChallenges(final GameActivity gameActivity, boolean isDefaultLoad) {
        if (isDefaultLoad) {
            CompositeDisposable subs = gameActivity.disposables;
            if (subs != null) {
                subs.add(
                Single.fromCallable(new ActiveChallengeLoader<>(0, gameActivity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChallengeListObserver<>(0, gameActivity), NoOpErrorCallback.DEFAULT_ERROR_HANDLER));
            }
        } else {
            CompositeDisposable subs = gameActivity.disposables;
            if (subs != null) {
                subs.add(
                Single.fromCallable(new ActiveChallengeLoader<>(1, gameActivity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChallengeListObserver<>(1, gameActivity), NoOpErrorCallback.ALT_ERROR_HANDLER));
            }
        }
    }

    /**
     * Example: with two players and isCategory18 false, a level-1 challenge worth 2 points goes
     * into both 2-point lists. With one player it would be skipped, since any level above 0 is
     * dropped for a single player.
     */
    public final void addChallenge(Challenge challenge) {
        challengeCount++;
        // Skip challenges that don't fit the current game.
        if (isCategory18 && challenge.level == 2 || players.size() == 1 && challenge.level > 0) {
            return;
        }

        // Only a value of exactly 1 selects the 1-point pool; every other points value, including
        // 0 or 3, goes to the second pool.
        if (challenge.points == 1) {
            unusedChallengesOne.add(challenge);
            usedChallengesOne.add(challenge);
        } else {
            unusedChallengesTwo.add(challenge);
            usedChallengesTwo.add(challenge);
        }
    }

    /**
     * Starts a turn: the index goes back to 0, the round advances, a pool is chosen and that
     * player's sex is copied before a challenge is drawn. checkNotNull throws if the player has no
     * sex set.
     */
    public final void nextPlayer() {
        currentPlayerIndex = 0;
        roundNumber++;
        // nextInt(2) yields 0 or 1, so challengeType becomes 1 or 2 with equal chance.
        challengeType = random.nextInt(2) + 1;
        String sex = players.get(currentPlayerIndex).sex;
        Intrinsics.checkNotNull(sex);
        currentGender = sex;
        nextChallenge();
    }

    public final void nextChallenge() {
        // A pool is drawn from only when it is the chosen type and still has items; an empty
        // chosen pool falls through to the refill even if the other pool has items.
        if (challengeType == 1 && unusedChallengesOne.size() > 0) {
            showChallenge(unusedChallengesOne);
        } else if (challengeType == 2 && unusedChallengesTwo.size() > 0) {
            showChallenge(unusedChallengesTwo);
        } else {
            // Refilling appends each full list onto its unused list, after which the draw is
            // retried later rather than made right away.
            unusedChallengesOne.addAll(usedChallengesOne);
            unusedChallengesTwo.addAll(usedChallengesTwo);
            // A pool that was never filled (a custom game of 1-point challenges only) stays empty
            // after the refill, so the retry draws from the other pool.
            if (usedChallengesOne.isEmpty() != usedChallengesTwo.isEmpty()) {
                challengeType = usedChallengesOne.isEmpty() ? 2 : 1;
            }
            // The retry waits 5000 ms and runs only while fragmentContainer is still found and the
            // screen is not destroyed. With both full lists empty, it keeps retrying every 5 s.
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> {
                        FrameLayout fragmentContainer = (FrameLayout)
                                findCachedView(R.id.fragmentContainer);
                        if (fragmentContainer != null && !isDestroyed()) {
                            this.nextChallenge();
                        }
                    }, 5000);
        }
    }

    /**
     * Needs a non-empty list, since nextInt(0) throws; nextChallenge only calls it with such a
     * list.
     */
    public final void showChallenge(ArrayList<Challenge> challenges) {
        String player = players.get(currentPlayerIndex).name;
        int playerPoints = players.get(currentPlayerIndex).points;

        int index = this.random.nextInt(challenges.size());
        Challenge challenge = challenges.get(index);
        Intrinsics.checkNotNullExpressionValue(challenge, "challenges[random]");
        // The drawn challenge is removed so it cannot repeat until nextChallenge refills the pool.
        challenges.remove(index);

        String opponent = "";
        int gameLevel = challenge.level;
        // With a single player no opponent is chosen, and the empty string is what gets formatted
        // into the text.
        if (players.size() > 1) {
            ArrayList<Player> others = new ArrayList<>(players);
            others.remove(currentPlayerIndex);

            ArrayList<Player> malePlayers = new ArrayList<>();
            ArrayList<Player> femalePlayers = new ArrayList<>();
            // Any sex value other than "M", including null, counts as female here.
            for (Player selectedPlayer : others) {
                if (Intrinsics.areEqual(selectedPlayer.sex, "M")) {
                    malePlayers.add(selectedPlayer);
                } else {
                    femalePlayers.add(selectedPlayer);
                }
            }

            // Level-2 challenges pair the player with someone of the other sex when one exists;
            // otherwise, and for lower levels, any other player can be drawn. Example: a male
            // player facing one female and one male other player on a level-2 challenge always
            // gets the female one.
            if (Intrinsics.areEqual(currentGender, "M")) {
                if (gameLevel == 2 && femalePlayers.size() > 0) {
                    opponent = femalePlayers.get(
                                    index = this.random.nextInt(femalePlayers.size())).name;
                    Intrinsics.checkNotNull(opponent);
                } else {
                    opponent = others.get(
                                index = this.random.nextInt(others.size())).name;
                    Intrinsics.checkNotNull(opponent);
                }
            } else {
                if (gameLevel == 2 && malePlayers.size() > 0) {
                    opponent = malePlayers.get(
                                index = this.random.nextInt(malePlayers.size())).name;
                    Intrinsics.checkNotNull(opponent);
                } else {
                    opponent = others.get(
                                index = this.random.nextInt(others.size())).name;
                    Intrinsics.checkNotNull(opponent);
                }
            }
        }

        String challengeText;
        // Only the exact code "pl_PL" uses the Polish text; any other language uses the English
        // text.
        if (Intrinsics.areEqual(LocaleUtilKt.getLanguage(this), "pl_PL")) {
            // The text goes through String.format when the level is above 0 or the text contains
            // %s, so "Dance with %s" gets the opponent's name in place of %s. A level-0 text
            // without %s is used as stored, so a literal % there is not read as a format.
            if (challenge.level > 0 || challenge.polishText.contains("%s")) {
                challengeText = String.format(challenge.polishText, opponent);
                Intrinsics.checkNotNullExpressionValue(challengeText, "java.lang.String.format(format, *args)");
            } else {
                challengeText = challenge.polishText;
            }
        } else {
            if (challenge.level > 0 || challenge.englishText.contains("%s")) {
                challengeText = String.format(challenge.englishText, opponent);
                Intrinsics.checkNotNullExpressionValue(challengeText, "java.lang.String.format(format, *args)");
            } else {
                challengeText = challenge.englishText;
            }
        }

        int points = challenge.points;
        int round = roundNumber;
        int time = challenge.time;
        boolean drawing;
        // A text containing "narys" or "draw" anywhere, case-insensitively, marks a drawing
        // challenge; "Withdraw", for example, also matches.
        if (!challenge.polishText.toLowerCase(Locale.ROOT).contains("narys")
                && !challenge.englishText.toLowerCase(Locale.ROOT).contains("draw")) {
            drawing = false;
        } else {
            drawing = true;
        }

        String author = challenge.author;
        boolean is18 = challenge.is18;
        // CATEGORY_EXTRA equal to 1 sets the category flag; a missing extra reads as 0.
        boolean isCategoryEighteen = getIntent().getIntExtra("CATEGORY_EXTRA", 0) == 1;

        // All values reach the fragment through its arguments Bundle under these keys, so renaming
        // a key changes what the fragment receives.
        ChallengeFragment fragment = new ChallengeFragment();
        Bundle args = new Bundle();
        args.putString("PLAYER", player);
        args.putInt("PLAYER_POINTS", playerPoints);
        args.putString("CHALLENGE", challengeText);
        args.putInt("CHALLENGE_POINTS", points);
        args.putInt("ROUND", round);
        args.putInt("TIME", time);
        args.putBoolean("DRAWING", drawing);
        args.putString("AUTHOR", author);
        args.putBoolean("IS_18", is18);
        args.putBoolean("IS_CATEGORY_18", isCategoryEighteen);
        args.putBoolean("IS_CUSTOM", isCustom);

        fragment.setArguments(args);
        showOverlayFragment(fragment, false);
    }

    /**
     * Shows the interstitial and runs the action once the ad is closed; the action only ever runs
     * through that listener.
     */
    public final void showAdThenRun(final Runnable action, boolean goBack) {
        InterstitialAd interAd = interstitialAd;

        // Without a loaded interstitial the action is not run. Instead goBack finishes the screen,
        // and otherwise the next turn starts via nextPlayer.
        if (interAd == null || !interAd.isLoaded()) {
            if (goBack) {
                this.finish();
            } else {
                this.nextPlayer();
            }
        } else {
            InterstitialAd inter = interstitialAd;
            if (inter != null) {
                // The listener is set before show(). Its onAdClosed first requests a new
                // interstitial, then runs the action, so a later call finds one again.
                inter.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdRequest.Builder adRequest = new AdRequest.Builder();
                        InterstitialAd inter = interstitialAd;
                        if (inter != null) {
                            inter.loadAd(adRequest.build());
                        }
                        action.run();
                    }
                });
            }

            inter = interstitialAd;
            if (inter != null) {
                inter.show();
            }
        }
    }

    /**
     * Back asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        CommonDialog dialog = new CommonDialog(this);
        String dialogTitle = this.getString(R.string.end_title);
        String dialogMessage = this.getString(R.string.end_desc);
        dialog.showWithButtons(dialogTitle, dialogMessage, new CommonDialog.DialogCallback() {
            @Override
            public void onPositive() {
                Context context2 = GameActivity.this;
                Intrinsics.checkNotNullParameter(context2, "context");
                SharedPreferences sp = context2.getSharedPreferences("aam",
                        Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sp, "context.getSharedPrefere…           MODE\n        )");

                // When this stored flag (default true) is set and the network is up, the exit
                // waits for the interstitial; otherwise, or with no loaded ad, the screen just
                // finishes.
                boolean disabledAds = sp
                        .getBoolean("dsnknfdskfhdskjfkdsfkj", true);
                if (disabledAds && GameActivity.this.isNetworkAvailable()) {
                    GameActivity.this.showAdThenRun(new Runnable() {
                        @Override
                        public final void run() {
                            GameActivity.this.finish();
                        }
                    }, true);
                } else {
                    GameActivity.this.finish();
                }
            }

            // Declining leaves the game running; nothing is done here.
            @Override
            public void onNegative() {
            }
        }, this.getString(R.string.all_yes), this.getString(R.string.all_no));
    }

    @Override
    public void onDestroy() {
        // The banner's destroy() runs before super.onDestroy(), and only when a banner was created.
        PublisherAdView banner = adView;
        if (banner != null) {
            banner.destroy();
        }
        // Loads still in flight are dropped, and the ding's player is released.
        if (disposables != null) {
            disposables.dispose();
        }
        if (dingPlayer != null) {
            dingPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * The disposables must exist before any load is added, so they are created before the player
     * load and before any later loadChallenges call.
     */
    @Override
    public void setupViews() {
        // Category 2 marks a custom game, which showChallenge passes on as IS_CUSTOM.
        this.isCustom = this.getIntent().getIntExtra("CATEGORY_EXTRA", 0) == 2;
        Context context = this;
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sP = context.getSharedPreferences("aam",
                Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sP, "context.getSharedPrefere…           MODE\n        )");
        // The sound preference defaults to on when it was never stored.
        soundEnabled = sP
                .getBoolean("sfvxvdfbsdbbdsbbbdsbbb", true);
        disposables = new CompositeDisposable();

        // Categories 0 and 2 share the same background and 1 uses another; any other value keeps
        // the layout's own background.
        switch (getIntent().getIntExtra("CATEGORY_EXTRA", 0)) {
            case 0:
                RelativeLayout gameBackground = (RelativeLayout)
                        findCachedView(R.id.gameBackground);
                Intrinsics.checkNotNullExpressionValue(gameBackground, "gameBackground");
                gameBackground.setBackground(getDrawable(R.drawable.bg));
                break;

            case 1:
                RelativeLayout gameBackgroundTwo = (RelativeLayout)
                        findCachedView(R.id.gameBackground);
                Intrinsics.checkNotNullExpressionValue(gameBackgroundTwo, "gameBackground");
                gameBackgroundTwo.setBackground(getDrawable(
                        R.drawable.bg_eight));
                break;

            case 2:
                RelativeLayout gameBackgroundThree = (RelativeLayout)
                        findCachedView(R.id.gameBackground);
                Intrinsics.checkNotNullExpressionValue(gameBackgroundThree, "gameBackground");
                gameBackgroundThree.setBackground(getDrawable(
                        R.drawable.bg));
                break;
        }
        if (disposables != null) {
            // Players load on an io thread; GameStartConsumer receives the result on the main
            // thread and ErrorLogConsumer receives any error.
            disposables.add(Single.fromCallable(new LoadGamePlayersTask<>(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GameStartConsumer<>(this), ErrorLogConsumer.INSTANCE));
        }
        // With sound off dingPlayer stays null, which onDestroy checks before release.
        if (soundEnabled) {
            dingPlayer = MediaPlayer.create(this, R.raw.ding);
        }
        Context sContext = this;
        Intrinsics.checkNotNullParameter(sContext, "context");
        Intrinsics.checkNotNullParameter(sContext, "context");
        Intrinsics.checkNotNullParameter(sContext, "context");

        SharedPreferences sPr = sContext.getSharedPreferences("aam",
                Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sPr, "context.getSharedPrefere…           MODE\n        )");
        boolean disabledAds = sPr
                .getBoolean("dsnknfdskfhdskjfkdsfkj", true);

        // The same flag as in onBackPressed (default true), together with network availability,
        // decides whether any ad views are created.
        if (disabledAds && isNetworkAvailable()) {
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            adView = new PublisherAdView(this);
            String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

            adView.setAdUnitId(adUnitId);
            adView.setAdSizes(AdSize.BANNER);

            ((RelativeLayout) findCachedView(R.id.adContainer)).addView(adView);
            RelativeLayout adContainer = (RelativeLayout) findCachedView(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(adContainer, "adContainer");
            adContainer.setVisibility(View.VISIBLE);
            adView.setAdListener(new GameAdListener(this));
            PublisherAdRequest bannerRequest = builder.build();
            adView.loadAd(bannerRequest);
            // The interstitial is loaded up front so showAdThenRun can find it loaded on the first
            // call.
            interstitialAd = new InterstitialAd(this);

            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            InterstitialAd inter = interstitialAd;
            if (inter != null) {
                inter.setAdUnitId(adUnitId);
            }

            AdRequest.Builder interRequest = new AdRequest.Builder();
            InterstitialAd toLoad = interstitialAd;
            if (toLoad != null) {
                toLoad.loadAd(interRequest.build());
            }
        } else if (adView != null) {
            adView.setVisibility(View.GONE);
        } else {
            RelativeLayout adContainer = (RelativeLayout) findCachedView(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(adContainer, "adContainer");
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.game_activity;
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int id) {
        // A null lookup, such as fragmentContainer not being found, is cached as null and searched
        // again on the next call, so the nextChallenge retry keeps checking.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
