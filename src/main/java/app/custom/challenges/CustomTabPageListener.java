/*
 * Keeps the custom game screen's three tab buttons in step with the ViewPager. Each time a page is
 * selected, it records the page in the activity's currentTab and marks one button active; for the
 * two outer pages it also scrolls the tab strip to that edge. Selecting the third page may also
 * show a confirmation dialog, and the answer is remembered both in the activity and in
 * SharedPreferences.
 */
package app.custom.challenges;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.locale.CommonDialog;
import kotlin.jvm.internal.Ref;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;
import com.dortato.sevensecond.util.CustomTabButton;

public final class CustomTabPageListener implements ViewPager.OnPageChangeListener {
    public CustomTabPageListener(CustomGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes need no handling; only the settled page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentTab is written before the switch, so it holds the page even for positions with no
        // case, which change no button.
        activity.currentTab = position;
        switch (position) {
            case 0:
                CustomTabButton addChallenge = (CustomTabButton) activity.findCachedView(R.id.addChallenge);
                addChallenge.setActive(true);
                CustomTabButton adultChallenges = (CustomTabButton) activity.findCachedView(R.id.adultChallenges);
                adultChallenges.setActive(false);
                CustomTabButton all18Challenges = (CustomTabButton) activity.findCachedView(R.id.all18Challenges);
                all18Challenges.setActive(false);
                HorizontalScrollView tabLayout1 = (HorizontalScrollView) activity.findCachedView(R.id.tabLayout);
                // Scrolling fully left brings the left end of the tab strip into view.
                tabLayout1.fullScroll(View.FOCUS_LEFT);
                break;
            case 1:
                // The middle page only switches buttons and leaves the strip's scroll position as
                // it was.
                CustomTabButton addChallenge2 = (CustomTabButton) activity.findCachedView(R.id.addChallenge);
                addChallenge2.setActive(false);
                CustomTabButton allChallenges2 = (CustomTabButton) activity.findCachedView(R.id.adultChallenges);
                allChallenges2.setActive(true);
                CustomTabButton all18Challenges2 = (CustomTabButton) activity.findCachedView(R.id.all18Challenges);
                all18Challenges2.setActive(false);
                break;
            case 2:
                // An IntRef holds the stored count so that the anonymous callback below can read
                // and increment the same value.
                final Ref.IntRef shownCount = new Ref.IntRef();
                CustomTabButton addChallenge3 = (CustomTabButton) activity.findCachedView(R.id.addChallenge);
                addChallenge3.setActive(false);
                CustomTabButton allChallenges3 = (CustomTabButton) activity.findCachedView(R.id.adultChallenges);
                allChallenges3.setActive(false);
                CustomTabButton all18Challenges3 = (CustomTabButton) activity.findCachedView(R.id.all18Challenges);
                all18Challenges3.setActive(true);
                HorizontalScrollView tabLayout = (HorizontalScrollView) activity.findCachedView(R.id.tabLayout);
                tabLayout.fullScroll(View.FOCUS_RIGHT);
                SharedPreferences preferences = activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
                // The count defaults to 0 when nothing is stored yet.
                shownCount.element = preferences.getInt("dfsageryg6rtgregretgre", 0);
                // the 18+ warning is shown until it has been confirmed three times
                if (!activity.checkBoxChecked && shownCount.element < 3) {
                    // Example: with a stored count of 2 and checkBoxChecked false, the dialog
                    // appears; confirming sets the flag and stores 3, after which the condition
                    // fails and the dialog is not shown.
                    CommonDialog dialog = new CommonDialog(activity);
                    dialog.showWithButtons(
                            activity.getString(R.string.eight_title),
                            activity.getString(R.string.eight_love_desc),
                            new CommonDialog.DialogCallback() {
                                @Override
                                public void onPositive() {
                                    // As long as checkBoxChecked stays true, the dialog does not
                                    // reappear on later selections of this page, whatever the
                                    // stored count is.
                                    activity.checkBoxChecked = true;
                                    int newCount = ++shownCount.element;
                                    SharedPreferences sharedPreferences = activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // commit writes synchronously on the main thread, and its
                                    // boolean result is ignored.
                                    editor.putInt("dfsageryg6rtgregretgre", newCount).commit();
                                }

                                @Override
                                public void onNegative() {
                                    // Declining triggers the first tab button's click, so whatever
                                    // that button does on click runs.
                                    CustomTabButton addChallenge = (CustomTabButton) activity.findCachedView(R.id.addChallenge);
                                    addChallenge.performClick();
                                }
                            },
                            activity.getString(R.string.eight_continue),
                            activity.getString(R.string.eight_cancel)
                    );
                }
                break;
        }
    }

    public final CustomGameActivity activity;
}
