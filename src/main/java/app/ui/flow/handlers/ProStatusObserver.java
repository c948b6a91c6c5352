/*
 * Reflects a ConsentState into MainActivity. A granted state writes false to a boolean preference
 * and shows the pro icon enabled; a state that is not granted writes true and shows the get-pro
 * icon disabled. This is the same preference key ProButtonClickListener reads to choose between
 * the badge and the sheet. Null states are ignored.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import com.github.zagum.switchicon.SwitchIconView;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.MainActivity;

import app.billing.data.ConsentState;
import app.locale.PreferencesKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProStatusObserver<T> implements Observer {
    public final MainActivity activity;

    public ProStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ConsentState status = (ConsentState) o;
        if (status != null) {
            // In this branch the preference is written even when the pro view is absent; only the
            // icon update depends on the view.
            if (status.granted) {
                Intrinsics.checkNotNullParameter(activity, "context");
                PreferencesKt.putBoolean(activity, "dsnknfdskfhdskjfkdsfkj",
                        false);
                if ((SwitchIconView) activity.getCachedView(R.id.pro) != null) {
                    ((SwitchIconView) activity.getCachedView(R.id.pro)).setImageResource(R.drawable.ic_pro);
                    SwitchIconView pro = (SwitchIconView) activity.getCachedView(R.id.pro);
                    Intrinsics.checkNotNullExpressionValue(pro, "pro");
                    pro.setIconEnabled(true);
                }
            } else {
                // Here the preference write sits inside the view check, so without the pro view
                // nothing is stored.
                if ((SwitchIconView) activity.getCachedView(R.id.pro) != null) {
                    Intrinsics.checkNotNullParameter(activity, "context");
                    PreferencesKt.putBoolean(activity, "dsnknfdskfhdskjfkdsfkj",
                            true);
                    ((SwitchIconView) activity.getCachedView(R.id.pro)).setImageResource(R.drawable.ic_get_pro);
                    SwitchIconView pro = (SwitchIconView) activity.getCachedView(R.id.pro);
                    Intrinsics.checkNotNullExpressionValue(pro, "pro");
                    pro.setIconEnabled(false);
                }
            }
        }
    }
}
