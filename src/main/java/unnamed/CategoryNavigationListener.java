package unnamed;

import android.content.Intent;
import android.view.View;

import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.RoundActivity;
import com.dortato.sevensecond.ui.player.PlayersActivity;

/**
 * Mode chooses the destination: 0 opens RoundActivity and 1 opens PlayersActivity. The stored
 * object must be a CategoryActivity, and any other mode throws NullPointerException on click.
 */
public final class CategoryNavigationListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((CategoryActivity) this.activity).startActivity(new Intent((CategoryActivity) this.activity, RoundActivity.class));
                return;
            case 1:
                ((CategoryActivity) this.activity).startActivity(new Intent((CategoryActivity) this.activity, PlayersActivity.class));
                return;
            default:
                throw null;
        }
    }

    public CategoryNavigationListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
