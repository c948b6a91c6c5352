package app.ui.flow.handlers;

import android.content.Intent;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;
import com.dortato.sevensecond.util.MsgView;

import app.model.Category;

/**
 * Add-button click: opens CustomGameActivity once at least 2 players exist; the category itself is
 * otherwise unused.
 */
public final class CustomGameLauncher extends b0.k.b.e implements b0.k.a.l_2<Category, b0.g> {
    public final CategoryActivity activity;

    public CustomGameLauncher(CategoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object d(Object o) {
        b0.k.b.d.e((Category) o, "it");
        CategoryActivity context = activity;
        if (context.lastCategory < 2) {
            ((MsgView) context.getCachedView(R.id.msgView)).showMessage(activity.getString(R.string.category_players_empty));
        } else {
            Intent intent = new Intent(activity, CustomGameActivity.class);
            activity.startActivity(intent);
        }
        return b0.g.a;
    }
}
