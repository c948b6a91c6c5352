/*
 * Handles the three buttons of RoundActivity, choosing behaviour by the action code given at
 * construction. Codes 0 and 1 read the round count from the "aam" preferences (default 7) and step
 * it by one. The new count is clamped to 1..30, saved with commit, shown in roundValue and pulsed
 * with an animation. Code 2 finishes the activity.
 */
package com.dortato.sevensecond.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dortato.sevensecond.R;

public final class RoundClickListener implements View.OnClickListener {
  public final int action;
  /**
   * Held as Object and cast to RoundActivity in every branch, so any other type fails with
   * ClassCastException on click.
   */
  public final Object target;
  
  public RoundClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    int round;
    switch (action) {
      case 0:
        round = ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE)
            .getInt("sdfvfdsvfdvdsaffsdagas", 7);
  
        round--;
  
        // Example: a stored 1 becomes 0, fails this test and is saved as 1. A stored value already
        // below 1 is likewise raised to 1, so the floor always holds after a click.
        if (round >= 1) {
          ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE).edit()
              .putInt("sdfvfdsvfdvdsaffsdagas", round).commit();
        } else {
          round = 1;
          ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE).edit()
              .putInt("sdfvfdsvfdvdsaffsdagas", round).commit();
        }
  
        ((TextView) ((RoundActivity) target).findViewById(R.id.roundValue)).setText(String.valueOf(round));
  
        // The pulse runs for 500 ms on the label after its text has been updated.
        YoYo.with(Techniques.Pulse)
            .duration(500)
            .playOn(((RoundActivity) target).findViewById(R.id.roundValue));
        return;
      case 1:
        round = ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE)
            .getInt("sdfvfdsvfdvdsaffsdagas", 7);
        round++;
        
        // Example: 30 becomes 31 and is written back as 30. Any stored count above 30 is likewise
        // pulled down to 30.
        if (round <= 30) {
          ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE).edit()
              .putInt("sdfvfdsvfdvdsaffsdagas", round).commit();
        } else {
          round = 30;
          ((RoundActivity) target).getSharedPreferences("aam", Context.MODE_PRIVATE).edit()
              .putInt("sdfvfdsvfdvdsaffsdagas", round).commit();
        }
  
        ((TextView) ((RoundActivity) target).findViewById(R.id.roundValue)).setText(String.valueOf(round));
  
        YoYo.with(Techniques.Pulse)
            .duration(500)
            .playOn(((RoundActivity) target).findViewById(R.id.roundValue));
        return;
      case 2:
        ((RoundActivity) target).finish();
        return;
    }
    // Any action code other than 0, 1 or 2 reaches this throw, which raises a
    // NullPointerException.
    throw null;
  }
}
