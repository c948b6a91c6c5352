/*
 * Turns an emitted list of GameActiveChallenge rows into Challenge objects and adds them to a
 * GameActivity, subject to two flags read from the "aam" shared preferences. Modes 0 and 1 of the
 * priority field run identical code. The preferences are read again for each row, so a change
 * partway through the list affects the rows after it. When the loop ends, the activity's
 * challengesLoaded flag is set to true, whether or not any row was added.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.category.Challenge;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeListObserver<T> implements Consumer {
    public final int priority;
    /**
     * Cast to GameActivity at each use. It serves both as the Context for the preferences and as
     * the target of addChallenge.
     */
    public final Object activity;

    public ChallengeListObserver(int i, Object obj) {
        this.priority = i;
        this.activity = obj;
    }

    // A challenge is skipped when the first preference flag is set and the second is not.
    @Override
    public final void accept(Object o) {
        switch (this.priority) {
            case 0:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    boolean mix = challenge.mix;
                    boolean is18 = challenge.is18;
                    boolean isActive = challenge.isActive;
                    int person = challenge.person;
                    String text = challenge.challenge;
                    String english = challenge.english;
                    int points = challenge.points;
                    int seconds = challenge.seconds;
                    // Built before the filter check, so a row that is skipped still creates a
                    // Challenge. The trailing null and 256 are passed as given.
                    Challenge item = new Challenge(text, english, points, seconds, person, is18, mix, isActive, null, 256);
                    Context context = (GameActivity) this.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("aam", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
                    // The first flag defaults to true when absent, so with neither key stored the
                    // second flag decides. It defaults to false, which means every row is skipped
                    // until that second flag is set to true.
                    if (sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
                        Context context2 = (GameActivity) this.activity;
                        Intrinsics.checkNotNullParameter(context2, "context");
                        Intrinsics.checkNotNullParameter(context2, "context");
                        Intrinsics.checkNotNullParameter(context2, "context");
                        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("aam", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026           MODE\n        )");
                        // continue skips addChallenge for this row only, and the loop goes on with
                        // the next one.
                        if (!sharedPreferences2.getBoolean("hgkjdfshkljdlkaslvnxzc", false)) {
                            continue;
                        }
                    }
                    GameActivity gameActivity = (GameActivity) this.activity;
                    int mode = GameActivity.DEFAULT_MODE;
                    gameActivity.addChallenge(item);
                }
                ((GameActivity) this.activity).challengesLoaded = true;
                return;
            // Same steps as mode 0, including the preference filter and the final challengesLoaded
            // update.
            case 1:
                for (GameActiveChallenge challenge : (List<GameActiveChallenge>) o) {
                    boolean mix = challenge.mix;
                    boolean is18 = challenge.is18;
                    boolean isActive = challenge.isActive;
                    int person = challenge.person;
                    String text = challenge.challenge;
                    String english = challenge.english;
                    int points = challenge.points;
                    int seconds = challenge.seconds;
                    Challenge item = new Challenge(text, english, points, seconds, person, is18, mix, isActive, null, 256);
                    Context context3 = (GameActivity) this.activity;
                    Intrinsics.checkNotNullParameter(context3, "context");
                    Intrinsics.checkNotNullParameter(context3, "context");
                    Intrinsics.checkNotNullParameter(context3, "context");
                    SharedPreferences sharedPreferences3 = context3.getSharedPreferences("aam", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.getSharedPrefere\u2026           MODE\n        )");
                    if (sharedPreferences3.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
                        Context context4 = (GameActivity) this.activity;
                        Intrinsics.checkNotNullParameter(context4, "context");
                        Intrinsics.checkNotNullParameter(context4, "context");
                        Intrinsics.checkNotNullParameter(context4, "context");
                        SharedPreferences sharedPreferences4 = context4.getSharedPreferences("aam", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences4, "context.getSharedPrefere\u2026           MODE\n        )");
                        if (!sharedPreferences4.getBoolean("hgkjdfshkljdlkaslvnxzc", false)) {
                            continue;
                        }
                    }
                    GameActivity gameActivity = (GameActivity) this.activity;
                    int mode = GameActivity.DEFAULT_MODE;
                    gameActivity.addChallenge(item);
                }
                ((GameActivity) this.activity).challengesLoaded = true;
                return;
            default:
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
