/*
 * Reacts only to a non-null AdFreeState whose adFree is true. It then starts SplashScreenActivity
 * as the root of a fresh task and finishes OpenActivity.
 */
package app.ui.flow.handlers;

import androidx.lifecycle.Observer;

import android.content.Intent;

import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.menu.OpenActivity;

import app.billing.AdFreeState;

/**
 * Restarts from the splash screen once the observed state is granted.
 */
public final class SplashRedirectObserver<T> implements Observer {
    public final OpenActivity activity;

    public SplashRedirectObserver(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        AdFreeState state = (AdFreeState) o;
        if (state != null && state.adFree) {
            Intent intent = new Intent(activity, SplashScreenActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they drop every
            // activity in the task, so back cannot return to OpenActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
