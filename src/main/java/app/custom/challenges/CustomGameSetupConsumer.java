/*
 * Finishes building the custom-game screen once a list of challenges arrives. It appends that list
 * to the activity's adult list, builds one fragment from the added list and two from the active
 * and adult lists, and mounts all three as view pager pages with a tab listener. It then adds each
 * list's active entries to the activity's challengeCount and all of its entries to maxChallenges,
 * refreshes the count display, and reruns the add-checkbox listener with the box's current state.
 * All the state it reads and writes lives in fields of the activity, which must already hold these
 * lists and counters when accept runs.
 */
package app.custom.challenges;

import android.os.Bundle;
import android.view.View;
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

public final class CustomGameSetupConsumer<T> implements Consumer {
    public final CustomGameActivity activity;

    @Override
    public final void accept(Object challenges) {
        // The incoming value must be a List. Its items join the adult list before the adult
        // fragment is built below, so that fragment sees them.
        this.activity.adultChallenges.addAll((List) challenges);
        ArrayList added = this.activity.addedChallenges;
        CustomAddFragment customAddFragment = new CustomAddFragment();
        Bundle addArgs = new Bundle();
        // The add fragment's arguments get a new list with the same elements, whereas the two user
        // fragments below receive the activity's own lists.
        addArgs.putParcelableArrayList("ADDED_CHALLENGES", new ArrayList(added));
        customAddFragment.setArguments(addArgs);
        this.activity.addFragment = customAddFragment;
        ArrayList<GameActiveChallenge> active = this.activity.activeChallenges;
        CustomUsersFragment activeFragment = new CustomUsersFragment();
        Bundle activeArgs = new Bundle();
        activeArgs.putParcelableArrayList("CHALLENGES", active);
        activeFragment.setArguments(activeArgs);
        this.activity.activeFragment = activeFragment;
        ArrayList<GameActiveChallenge> adult = this.activity.adultChallenges;
        CustomUsersFragment adultFragment = new CustomUsersFragment();
        Bundle adultArgs = new Bundle();
        adultArgs.putParcelableArrayList("CHALLENGES", adult);
        adultFragment.setArguments(adultArgs);
        this.activity.adultFragment = adultFragment;
        // Tab order is fixed here: 0 is the add fragment, 1 the active list, 2 the adult list.
        FragmentListAdapter baseFragmentListAdapter = new FragmentListAdapter(this.activity.getSupportFragmentManager());
        baseFragmentListAdapter.fragments.add(this.activity.addFragment);
        baseFragmentListAdapter.fragments.add(this.activity.activeFragment);
        baseFragmentListAdapter.fragments.add(this.activity.adultFragment);
        ViewPager viewPager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(baseFragmentListAdapter);
        // Register the tab listener directly on the pager's listener list
        ViewPager listenerPager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        CustomTabPageListener pageListener = new CustomTabPageListener(this.activity);
        listenerPager.addOnPageChangeListener(pageListener);
        ViewPager pager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        // Turns off the edge glow.
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager = (ViewPager) this.activity.findCachedViewById(R.id.viewPager);
        // Page 0 and currentTab are set together, so the activity's tab record matches the page
        // shown from the start.
        pager.setCurrentItem(0);
        this.activity.currentTab = 0;
        int challengeCount = this.activity.challengeCount;
        // challengeCount grows by the active entries of each list and maxChallenges by every
        // entry. With 2 added (1 active), 3 active (2 active) and 4 adult (0 active), the totals
        // rise by 3 and 9.
        ArrayList chosen = new ArrayList();
        // Each element is cast to AddedChallenge. Its isActive is a Boolean, so a null flag throws
        // NullPointerException when unboxed.
        for (Object element : this.activity.addedChallenges) {
            Boolean isActive = ((AddedChallenge) element).isActive;
            if (isActive.booleanValue()) {
                chosen.add(element);
            }
        }
        // Each count is read into a local before its filter and written back afterwards, so the
        // three passes add up instead of overwriting each other.
        this.activity.challengeCount = challengeCount + chosen.size();
        int maxChallenges = this.activity.maxChallenges;
        // maxChallenges grows by the whole list size, whether the entries are active or not.
        this.activity.maxChallenges = maxChallenges + this.activity.addedChallenges.size();
        challengeCount = this.activity.challengeCount;
        chosen = new ArrayList();
        for (Object element : this.activity.activeChallenges) {
            if (((GameActiveChallenge) element).isActive) {
                chosen.add(element);
            }
        }
        this.activity.challengeCount = challengeCount + chosen.size();
        maxChallenges = this.activity.maxChallenges;
        this.activity.maxChallenges = maxChallenges + this.activity.activeChallenges.size();
        challengeCount = this.activity.challengeCount;
        chosen = new ArrayList();
        // The adult list here already includes the challenges appended at the start of accept.
        for (Object element : this.activity.adultChallenges) {
            if (((GameActiveChallenge) element).isActive) {
                chosen.add(element);
            }
        }
        this.activity.challengeCount = challengeCount + chosen.size();
        maxChallenges = this.activity.maxChallenges;
        this.activity.maxChallenges = maxChallenges + this.activity.adultChallenges.size();
        // Runs only after all three lists are counted, so the display shows the final totals.
        this.activity.updateChallengeCount();
        // The game draws 18+ challenges only for premium or 18+ owners, so the chosen count is
        // recounted by the checkbox's rules, which leave them out otherwise.
        CheckBox addCheckBox = (CheckBox) this.activity.findCachedViewById(R.id.addCheckBox);
        // A new listener is called by hand with the box's present state, so its logic runs once
        // even though the box itself has not changed.
        new ChallengeSwitchListener(this.activity).onCheckedChanged(addCheckBox, addCheckBox.isChecked());
    }

    public CustomGameSetupConsumer(CustomGameActivity activity) {
        this.activity = activity;
    }
}
