/*
 * Recomputes the activity's challenge count from scratch whenever the switch changes. When
 * checked, every game challenge counts along with the active added ones; when unchecked, only
 * active entries of each list count. Adult challenges join the total only under the preference
 * test below, and the result reaches the display through updateChallengeCount.
 */
package app.custom.challenges;

import android.widget.CompoundButton;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

public final class ChallengeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomGameActivity activity;

    public ChallengeSwitchListener(CustomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences("aam", 0).getInt("chsakjncuiewruiewnfuie", 400);
        activity.getSharedPreferences("aam", 0).getInt("bjuidhasuivuadfyueuytt", 194);
        if (isChecked) {
            // Example: with 2 of 5 added challenges active and 30 game challenges, the count is 2
            // + 30 = 32, plus the adult list's size if that group is included.
            activity.challengeCount = 0;
            // Active added challenges
            int activeAdded = 0;
            for (AddedChallenge addedChallenge : activity.addedChallenges)
                if (addedChallenge.isActive) activeAdded++;
            activity.challengeCount += activeAdded;
            // Every game challenge counts
            activity.challengeCount += activity.activeChallenges.size();
            // adultChallenges is counted only when the first key is false or the second is true.
            // With both defaults it is left out.
            if (!activity.getSharedPreferences("aam", 0).getBoolean("dsnknfdskfhdskjfkdsfkj", true)
                    || activity.getSharedPreferences("aam", 0).getBoolean("hgkjdfshkljdlkaslvnxzc", false)) {
                activity.challengeCount += activity.adultChallenges.size();
            }
        } else {
            // Example: with 2 added and 12 of 30 game challenges active and the adult group left
            // out, the count is 2 + 12 = 14.
            activity.challengeCount = 0;
            // Active added challenges
            int activeAdded = 0;
            for (AddedChallenge addedChallenge : activity.addedChallenges)
                if (addedChallenge.isActive) activeAdded++;
            activity.challengeCount += activeAdded;
            // Only the active game challenges count
            int activeGame = 0;
            for (GameActiveChallenge e : activity.activeChallenges)
                if (e.isActive) activeGame++;
            activity.challengeCount += activeGame;
            // Same preference test and defaults as the checked branch, but only active adult
            // entries are added here.
            if (!activity.getSharedPreferences("aam", 0).getBoolean("dsnknfdskfhdskjfkdsfkj", true)
                    || activity.getSharedPreferences("aam", 0).getBoolean("hgkjdfshkljdlkaslvnxzc", false)) {
                int activeAll = 0;
                for (GameActiveChallenge e : activity.adultChallenges)
                    if (e.isActive) activeAll++;
                activity.challengeCount += activeAll;
            }
        }

        // Called from both branches so the shown number matches the freshly computed total.
        activity.updateChallengeCount();
    }
}
