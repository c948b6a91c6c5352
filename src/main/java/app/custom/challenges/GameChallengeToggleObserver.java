/*
 * Main-thread step of the built-in challenge toggle: it adjusts the activity's challenge counter,
 * flips the reloaded challenge's active flag, saves it in the background with GameChallengeUpdater
 * and refreshes the count label. The save's result and errors go to NoopGameConsumer and
 * ErrorSinkConsumer, while the counter and label change before the save finishes.
 */
package app.custom.challenges;

import android.widget.CheckBox;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class GameChallengeToggleObserver<T> implements Consumer<GameActiveChallenge> {
    public GameChallengeToggleObserver(GameChallengeSelectHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(GameActiveChallenge challenge) {
        // The counter moves only while addCheckBox is unchecked: with it unchecked and a count of
        // 3, deactivating gives 2 and activating gives 4; with it checked, the count stays 3.
        if (challenge.isActive) {
            CustomGameActivity customActivity = CustomUsersFragment.getCustomActivity(owner.fragment);
            CheckBox addCheckBox = (CheckBox)customActivity.findCachedView(R.id.addCheckBox);
            if (!addCheckBox.isChecked()) {
                --customActivity.challengeCount;
            }
        } else {
            CustomGameActivity customActivity = CustomUsersFragment.getCustomActivity(owner.fragment);
            CheckBox addCheckBox = (CheckBox)customActivity.findCachedView(R.id.addCheckBox);
            if (!addCheckBox.isChecked()) {
                ++customActivity.challengeCount;
            }
        }

        // The flag is flipped after the counter has used its old value and before the updater is
        // created, so the saved row holds the new value.
        challenge.isActive = !challenge.isActive;
        CustomUsersFragment fragment = owner.fragment;
        CompositeDisposable disposables = fragment.disposables;
        if (disposables != null) {
            GameChallengeUpdater updater = new GameChallengeUpdater<>(fragment, challenge);
            disposables.add(Single.fromCallable(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoopGameConsumer.INSTANCE, ErrorSinkConsumer.INSTANCE));
        }
        CustomUsersFragment.getCustomActivity(owner.fragment).updateChallengeCount();
    }

    public final GameChallengeSelectHandler owner;
}
