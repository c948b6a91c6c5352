/*
 * Writes the consent result into a preference: a granted state stores false, and any other state
 * stores true. Null states are ignored, and so are updates that arrive while the dialog has no
 * context or is not visible.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import app.billing.data.ConsentState;
import app.locale.PreferencesKt;

public final class AdFreeObserver implements Observer<ConsentState> {
    public final ProSheetDialog fragment;

    public AdFreeObserver(ProSheetDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConsentState t) {
        if (t != null && fragment.getContext() != null && fragment.isVisible()) {
            if (t.granted) PreferencesKt.putBoolean(fragment.getActivity(), "dsnknfdskfhdskjfkdsfkj", false);
            else PreferencesKt.putBoolean(fragment.getActivity(), "dsnknfdskfhdskjfkdsfkj", true);
        }
    }

}
