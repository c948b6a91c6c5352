/*
 * Pager adapter backed by a mutable list of fragments: the page count and each page are read
 * straight from the list, and a fragment's position is looked up with indexOf.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(final FragmentManager manager) {
        super(manager);
    }

    @Override public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    // POSITION_NONE marks a fragment that is no longer in the list
    @Override public int getItemPosition(final Object object) {
        // The pager asks for positions again after notifyDataSetChanged; a fragment still in the
        // list reports its current index, so a fragment that moved keeps its page.
        final int pos = fragments.indexOf(object);
        return pos == -1 ? POSITION_NONE : pos;
    }
}
