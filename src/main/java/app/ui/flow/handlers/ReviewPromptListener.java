/*
 * Dialog callback for the type 1 category prompt that CategoryClickHandler builds. The positive
 * button starts category 1 and saves the incremented prompt count; the negative button does
 * nothing and leaves the count as it was.
 */
package app.ui.flow.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortato.sevensecond.ui.menu.CategoryActivity;

import app.locale.CommonDialog;

import kotlin.jvm.internal.Ref;

public final class ReviewPromptListener implements CommonDialog.DialogCallback {
    public final CategoryClickHandler parent;
    public final Ref.IntRef counter;

    public ReviewPromptListener(CategoryClickHandler parent, Ref.IntRef counter) {
        this.parent = parent;
        this.counter = counter;
    }

    @Override
    public void onPositive() {
        CategoryActivity.startCategory(parent.activity, 1);
        // This is a pre-increment: a count read as 2 is saved as 3, which makes
        // CategoryClickHandler skip the dialog from then on.
        int count = ++counter.element;
        SharedPreferences sharedPreferences = parent.activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dfsageryg6rtgregretgre", count).commit();
    }

    @Override
    public void onNegative() {
    }
}
