/*
 * Shows the branded splash background for the current language, then after 2200 ms either opens
 * MainActivity when the rules are already accepted or shows a FirstDialog asking for acceptance.
 * The dialog's question text and counter depend on a second acceptance check made on the dialog's
 * own context. Both of its buttons get a DialogPulseClickListener that shares the dialog and one
 * SplashNavigator, built with 0 for the positive button and 1 for the negative.
 */
package com.dortato.sevensecond.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.MainActivity;

import java.util.HashMap;

import app.locale.FirstDialog;
import app.locale.LocaleUtilKt;
import app.ui.flow.SplashNavigator;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DialogPulseClickListener;

public final class SplashScreenActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public HashMap<Integer, View> viewCache;

    @Override
    public void setupViews() {
        // Only the exact language code "pl_PL" gets the Polish background; any other value, such
        // as "pl", gets the English one.
        if (Intrinsics.areEqual(LocaleUtilKt.getLanguage(this), "pl_PL")) {
            RelativeLayout activityView = (RelativeLayout) findCachedView(R.id.activityView);
            Intrinsics.checkNotNullExpressionValue(activityView, "activityView");
            activityView.setBackground(getDrawable(R.drawable.bg_brand_pl));
        } else {
            RelativeLayout activityView = (RelativeLayout) findCachedView(R.id.activityView);
            Intrinsics.checkNotNullExpressionValue(activityView, "activityView");
            activityView.setBackground(getDrawable(R.drawable.bg_brand_en));
        }
        // The delayed task runs on the main looper, so it may touch views and start activities
        // directly.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    if (LocaleUtilKt.rulesAccepted(this)) {
                        this.startActivity(new Intent(this, MainActivity.class));
                        // Finishing removes the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        this.finish();
                    } else {
                        FirstDialog dialog = new FirstDialog(this);
                        String rulesText = this.getString(R.string.regulations_accept_1);
                        String adultText = this.getString(R.string.regulations_accept_2);
                        SplashNavigator navigator = new SplashNavigator(this);
                        Context context = dialog.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // When this check reports accepted, the dialog shows the second text as
                        // step "2 / 2"; otherwise it shows the rules text as "1 / 1".
                        if (LocaleUtilKt.rulesAccepted(context)) {
                            TextView count = dialog.questionCount;
                            Intrinsics.checkNotNull(count);
                            count.setText("2 / 2");
                            TextView question = dialog.acceptQuestion;
                            Intrinsics.checkNotNull(question);
                            question.setText(adultText);
                        } else {
                            TextView count = dialog.questionCount;
                            Intrinsics.checkNotNull(count);
                            count.setText("1 / 1");
                            TextView question = dialog.acceptQuestion;
                            Intrinsics.checkNotNull(question);
                            question.setText(rulesText);
                        }
                        Button button = dialog.positiveButton;
                        Intrinsics.checkNotNull(button);
                        // Each button gets its own listener instance; only the first constructor
                        // argument differs between them.
                        DialogPulseClickListener listener = new DialogPulseClickListener(
                                0, dialog, navigator);
                        button.setOnClickListener(listener);
                        Button negativeButton = dialog.negativeButton;
                        Intrinsics.checkNotNull(negativeButton);
                        listener = new DialogPulseClickListener(
                                1, dialog, navigator);

                        negativeButton.setOnClickListener(listener);
                        dialog.show();
                    }
                }, 2200);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.splash_screen_activity;
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int id) {
        // A null lookup is cached as null and retried on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
