package app.base;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import w.m.b.o;
import w.m.b.t_2;

/**
 * The pages are exactly the entries of fragments, in list order.
 */
public class FragmentListAdapter extends t_2 {

    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(final o manager) {
        super(manager);
    }

    @Override public int c() {
        return fragments.size();
    }

    // -2 marks a fragment that is no longer in the list
    @Override public int d(final Object object) {
        // indexOf matches by equals, so a fragment that moved reports its new position.
        final int pos = fragments.indexOf(object);
        return pos == -1 ? -2 : pos;
    }
}
