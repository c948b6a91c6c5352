/*
 * Routes the answer from the splash screen's first dialog. A positive answer only closes the
 * splash activity, while a negative one opens MainActivity before closing it, so back does not
 * return to the splash.
 */
package app.ui.flow;

import android.content.Intent;

import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;

import app.locale.FirstDialog;

public final class SplashNavigator implements FirstDialog.FirstDialogCallback {
    public final SplashScreenActivity activity;

    public SplashNavigator(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.finish();
    }

    @Override
    public void onNegative() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
