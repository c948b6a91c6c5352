package app.ui.flow.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortato.sevensecond.ui.menu.CategoryActivity;

import app.locale.CommonDialog;

/**
 * The positive answer starts category type 1 and raises the shared counter; once it reaches 3 the
 * dialog is no longer offered.
 */
public final class ReviewPromptListener implements CommonDialog.DialogCallback {
    public final CategoryClickHandler parent;
    public final b0.k.b.f counter;

    public ReviewPromptListener(CategoryClickHandler parent, b0.k.b.f counter) {
        this.parent = parent;
        this.counter = counter;
    }

    @Override
    public void onPositive() {
        CategoryActivity.startCategory(parent.activity, 1);
        int count = ++counter.a;
        Context context = parent.activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences("aam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit() writes synchronously, and the key must match the one CategoryClickHandler
        // reads.
        editor.putInt("dfsageryg6rtgregretgre", count).commit();
    }

    @Override
    public void onNegative() {
    }
}
