package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import app.billing.model.ConsentState;
import app.locale.PreferencesKt;

public final class AdFreeObserver implements Observer<ConsentState> {
    public final ProSheetDialog fragment;

    public AdFreeObserver(ProSheetDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConsentState t) {
        if (t != null && fragment.k() != null && fragment.B()) {
            // adFree true writes false, anything else writes true. OpenProClickListener and
            // ChallengeSwitchListener read this key with default true.
            if (t.adFree) PreferencesKt.putBoolean(fragment.getActivity(), "dsnknfdskfhdskjfkdsfkj", false);
            else PreferencesKt.putBoolean(fragment.getActivity(), "dsnknfdskfhdskjfkdsfkj", true);
        }
    }

}
