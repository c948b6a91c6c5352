/*
 * Handles a tap on MainActivity's pro button. When a stored boolean flag is false it shows the pro
 * badge; when the flag is true but there is no network it shows a short no-internet Snackbar.
 * Otherwise it opens ProSheetDialog and checks the flag again when the sheet is dismissed.
 * MainActivity's reviewRequested field is the guard that stops a second sheet from opening while
 * one is up.
 */
package app.ui.flow.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.MainActivity;

public final class ProButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
        // The default of true means a missing key follows the network and sheet path rather than
        // the badge.
        if (!sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
            activity.showProBadge();
        } else if (!activity.isNetworkAvailable()) {
            Snackbar snackbar = Snackbar.make(
                    (RelativeLayout) activity.getCachedView(R.id.activityView),
                    activity.getString(R.string.no_internet),
                    Snackbar.LENGTH_SHORT
            );
            snackbar.setBackgroundTint(ContextCompat.getColor(activity, R.color.yellow_pro));
            snackbar.setTextColor(ContextCompat.getColor(activity, R.color.white));
            snackbar.show();
        } else {
            // A tap while a sheet is open returns here; the guard is set before show and cleared
            // only in the dismiss listener.
            if (activity.reviewRequested) return;
            activity.reviewRequested = true;
            ProSheetDialog sheet = ProSheetDialog.newInstance();
            sheet.setDismissListener(new ProSheetDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    activity.reviewRequested = false;
                    SharedPreferences preferences = activity.getSharedPreferences("aam", Context.MODE_PRIVATE);
                    if (!preferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
                        activity.showProBadge();
                    }
                }
            });
            sheet.show(activity.getSupportFragmentManager(), "ProSheet");
        }
    }
}
