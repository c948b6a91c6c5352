/*
 * Opens CustomGameActivity from CategoryActivity when at least two players are recorded; otherwise
 * it shows the category_players_empty message in msgView. The Category argument is only
 * null-checked and otherwise unused, so every category routed here opens the same screen.
 */
package app.ui.flow.handlers;

import android.content.Intent;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;
import com.dortato.sevensecond.util.MsgView;

import app.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomGameLauncher extends Lambda<Unit> implements Function1<Category, Unit> {
    public final CategoryActivity activity;

    public CustomGameLauncher(CategoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Category category) {
        Intrinsics.checkNotNullParameter(category, "it");
        if (activity.playerCount < 2) {
            ((MsgView) activity.getCachedView(R.id.msgView)).showMessage(activity.getString(R.string.category_players_empty));
        } else {
            // No extras are added, so the new screen receives nothing about the tapped category.
            Intent intent = new Intent(activity, CustomGameActivity.class);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
