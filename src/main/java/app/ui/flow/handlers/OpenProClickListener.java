/*
 * Opens the pro sheet dialog, using priceLoaded as a guard so repeated clicks do not open more
 * sheets. On dismiss, a preference picks the next step: if true the activity just finishes, and if
 * false the app restarts at the splash screen in a new task. In either case the guard is cleared.
 */
package app.ui.flow.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.menu.OpenActivity;

public final class OpenProClickListener implements View.OnClickListener {
    public final OpenActivity activity;

    public OpenProClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks while the sheet is already open
        if (activity.priceLoaded) return;
        // Set before the dialog is shown, so quick repeat clicks hit the early return above.
        activity.priceLoaded = true;
        ProSheetDialog dialog = ProSheetDialog.newInstance();
        dialog.setDismissListener(new ProSheetDialog.DismissListener() {
            @Override
            public void onDismiss() {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("aam", 0);
                if (sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) activity.finish();
                else {
                    // Restart the app from the splash screen in a fresh task
                    Intent intent = new Intent(activity, SplashScreenActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so
                    // the splash screen starts with an empty back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                activity.priceLoaded = false;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ProSheet");
    }
}
