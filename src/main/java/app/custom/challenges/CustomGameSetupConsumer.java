package app.custom.challenges;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import app.base.FragmentListAdapter;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three custom-game tabs once the stored challenges arrive, then totals the active and
 * available counts.
 */
public final class CustomGameSetupConsumer<T> implements Consumer {
    public final CustomGameActivity activity;

    @Override
    public final void accept(Object challenges) {
        // The loaded challenges are appended, not substituted, so a second delivery would
        // duplicate entries.
        this.activity.allChallenges.addAll((List) challenges);
        CustomGameActivity customGameActivity = this.activity;
        ArrayList arrayList = customGameActivity.addedChallenges;
        CustomAddFragment customAddFragment = new CustomAddFragment();
        Bundle bundle = new Bundle();
        // The added list is passed as a copy, while the two tabs below receive the activity's own
        // lists.
        bundle.putParcelableArrayList("ADDED_CHALLENGES", new ArrayList(arrayList));
        customAddFragment.setArguments(bundle);
        customGameActivity.challengeAdapter = customAddFragment;
        CustomGameActivity customGameActivity2 = this.activity;
        ArrayList<GameActiveChallenge> arrayList2 = customGameActivity2.activeChallenges;
        CustomUsersFragment customUsersFragment = new CustomUsersFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("CHALLENGES", arrayList2);
        customUsersFragment.setArguments(bundle2);
        customGameActivity2.addedPresenter = customUsersFragment;
        CustomGameActivity customGameActivity3 = this.activity;
        ArrayList<GameActiveChallenge> arrayList3 = customGameActivity3.allChallenges;
        CustomUsersFragment customUsersFragment2 = new CustomUsersFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putParcelableArrayList("CHALLENGES", arrayList3);
        customUsersFragment2.setArguments(bundle3);
        customGameActivity3.allPresenter = customUsersFragment2;
        // Tab order is fixed here: 0 is the add fragment, 1 the added list, 2 the full list.
        FragmentListAdapter baseFragmentListAdapter = new FragmentListAdapter(this.activity.getSupportFragmentManager());
        baseFragmentListAdapter.fragments.add(this.activity.challengeAdapter);
        baseFragmentListAdapter.fragments.add(this.activity.addedPresenter);
        baseFragmentListAdapter.fragments.add(this.activity.allPresenter);
        ViewPager viewPager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(baseFragmentListAdapter);
        // Register the tab listener directly on the pager's listener list
        ViewPager listenerPager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        CustomTabPageListener pageListener = new CustomTabPageListener(this.activity);
        listenerPager.addOnPageChangeListener(pageListener);
        ViewPager viewPager2 = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        // 2 is View.OVER_SCROLL_NEVER, which turns off the edge glow.
        viewPager2.setOverScrollMode(2);
        viewPager2 = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        // The pager and currentTab must agree, so both start on tab 0.
        viewPager2.setCurrentItem(0);
        this.activity.currentTab = 0;
        CustomGameActivity customGameActivity4 = this.activity;
        int challengeCount = customGameActivity4.challengeCount;
        // challengeCount grows by the active entries of each list and maxChallenges by every
        // entry. With 2 added (1 active), 3 active (2 active) and 4 all (0 active), the totals
        // rise by 3 and 9.
        ArrayList arrayList4 = new ArrayList();
        for (Object element : this.activity.addedChallenges) {
            // isActive is a Boolean here; a null value throws NullPointerException when unboxed.
            Boolean bool = ((AddedChallenge) element).isActive;
            if (bool.booleanValue()) {
                arrayList4.add(element);
            }
        }
        // These are increments on the existing totals, so running this consumer twice counts
        // everything twice.
        customGameActivity4.challengeCount = challengeCount + ((List) arrayList4).size();
        CustomGameActivity customGameActivity5 = this.activity;
        int maxChallenges = customGameActivity5.maxChallenges;
        customGameActivity5.maxChallenges = maxChallenges + this.activity.addedChallenges.size();
        customGameActivity4 = this.activity;
        challengeCount = customGameActivity4.challengeCount;
        arrayList4 = new ArrayList();
        for (Object element2 : this.activity.activeChallenges) {
            if (((GameActiveChallenge) element2).isActive) {
                arrayList4.add(element2);
            }
        }
        customGameActivity4.challengeCount = challengeCount + ((List) arrayList4).size();
        customGameActivity5 = this.activity;
        maxChallenges = customGameActivity5.maxChallenges;
        customGameActivity5.maxChallenges = maxChallenges + this.activity.activeChallenges.size();
        customGameActivity4 = this.activity;
        challengeCount = customGameActivity4.challengeCount;
        arrayList4 = new ArrayList();
        for (Object element22 : this.activity.allChallenges) {
            if (((GameActiveChallenge) element22).isActive) {
                arrayList4.add(element22);
            }
        }
        customGameActivity4.challengeCount = challengeCount + ((List) arrayList4).size();
        customGameActivity5 = this.activity;
        maxChallenges = customGameActivity5.maxChallenges;
        customGameActivity5.maxChallenges = maxChallenges + this.activity.allChallenges.size();
        // Refreshes the displayed count only after all three lists are tallied.
        this.activity.updateChallengeCount();
        // The game draws 18+ challenges only for premium or 18+ owners, so the chosen count is
        // recounted by the checkbox's rules, which leave them out otherwise.
        CheckBox addCheckBox = (CheckBox) this.activity.findCachedViewById(R.id.addCheckBox);
        new ChallengeSwitchListener(this.activity).onCheckedChanged(addCheckBox, addCheckBox.isChecked());
    }

    public CustomGameSetupConsumer(CustomGameActivity customGameActivity) {
        this.activity = customGameActivity;
    }
}
