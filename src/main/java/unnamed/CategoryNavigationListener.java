package unnamed;

import android.content.Intent;
import android.view.View;

import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.RoundActivity;
import com.dortato.sevensecond.ui.player.PlayersActivity;

/**
 * Priority chooses the destination: 0 opens RoundActivity and 1 opens PlayersActivity. The stored
 * object must be a CategoryActivity, and any other priority throws NullPointerException on click.
 */
public final class CategoryNavigationListener implements View.OnClickListener {
    public final int priority;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (this.priority) {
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

    public CategoryNavigationListener(int priority, Object activity) {
        this.priority = priority;
        this.activity = activity;
    }
}
