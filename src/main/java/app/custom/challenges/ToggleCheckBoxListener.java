/*
 * Flips addCheckBox on each click of the view it is attached to by reading the box's current state
 * and setting the opposite, so another view can act as the box.
 */
package app.custom.challenges;

import android.view.View;
import android.widget.CheckBox;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

public final class ToggleCheckBoxListener implements View.OnClickListener {
    public final CustomGameActivity activity;

    public ToggleCheckBoxListener(CustomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((CheckBox) activity.findCachedViewById(R.id.addCheckBox))
                .setChecked(!((CheckBox) activity.findCachedViewById(R.id.addCheckBox)).isChecked());
    }
}
