/*
 * For type 1 a stored count in the "aam" preferences decides the path. Below 3, a dialog is shown
 * whose ReviewPromptListener starts the category and saves the incremented count on the positive
 * button; from 3 on, category 1 starts at once. Type 0 starts category 0 directly, and no other
 * type does anything.
 */
package app.ui.flow.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.util.MsgView;

import app.locale.CommonDialog;
import app.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Category card click: needs at least 2 players (playerCount) before anything starts, otherwise a
 * message is shown.
 */
public final class CategoryClickHandler extends Lambda<Unit> implements Function1<Category, Unit> {
    public final CategoryActivity activity;

    public CategoryClickHandler(CategoryActivity activity) {
        // The arity of 1 passed to the Kotlin Lambda base matches Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        if (activity.playerCount < 2) {
            ((MsgView) activity.getCachedView(R.id.msgView)).showMessage(activity.getString(R.string.category_players_empty));
        } else {
            int type = category.type;
            if (type == 1) {
                // The count is held in an IntRef so that the dialog listener increments the same
                // value that was read here.
                Ref.IntRef counter = new Ref.IntRef();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
                counter.element = sharedPreferences.getInt("dfsageryg6rtgregretgre", 0);
                // Worked example: a stored 2 shows the dialog, and accepting it writes 3, so the
                // next type 1 tap starts the category without the dialog.
                if (counter.element < 3) {
                    new CommonDialog(activity).showWithButtons(activity.getString(R.string.eight_title), activity.getString(R.string.eight_desc),
                            new ReviewPromptListener(this, counter),
                            activity.getString(R.string.eight_continue), activity.getString(R.string.eight_cancel));
                } else {
                    CategoryActivity.startCategory(activity, 1);
                }
            } else if (type == 0) {
                CategoryActivity.startCategory(activity, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
