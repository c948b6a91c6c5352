/*
 * Handles a click on MainActivity and starts one of two screens with an explicit Intent that uses
 * the activity itself as the Context. The activity is not finished here, so it stays on the back
 * stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;
import com.dortato.sevensecond.ui.settings.SettingsActivity;

/**
 * Mode 0 opens CategoryActivity and 1 opens SettingsActivity. The stored object must be a
 * MainActivity, and any other mode throws NullPointerException on click.
 */
public final class MainNavigationListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held as Object and cast to MainActivity on click, so any other type fails there with
     * ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((MainActivity) this.activity).startActivity(new Intent((MainActivity) this.activity, CategoryActivity.class));
                return;
            case 1:
                ((MainActivity) this.activity).startActivity(new Intent((MainActivity) this.activity, SettingsActivity.class));
                return;
            default:
                throw null;
        }
    }

    public MainNavigationListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
