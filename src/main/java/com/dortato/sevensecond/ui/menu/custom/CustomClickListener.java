/*
 * Dispatches clicks in CustomGameActivity by action code: 0, 1 and 2 move the viewPager to that
 * page, and 3 tries to start a game. Starting needs at least 5 selected challenges. Otherwise a
 * message formatted with 5 is shown. On success GameActivity is launched with category 2 and the
 * addCheckBox state, and this screen finishes.
 */
package com.dortato.sevensecond.ui.menu.custom;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.game.GameActivity;

public final class CustomClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;
  
  public CustomClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        ((ViewPager) ((CustomGameActivity) target).findViewById(R.id.viewPager)).setCurrentItem(0);
        return;
      case 1:
        ((ViewPager) ((CustomGameActivity) target).findViewById(R.id.viewPager)).setCurrentItem(1);
        return;
      case 2:
        ((ViewPager) ((CustomGameActivity) target).findViewById(R.id.viewPager)).setCurrentItem(2);
        return;
      case 3:
  
        // Example: with 4 selected the message appears and nothing starts; with 5 the game
        // launches.
        if (((CustomGameActivity) target).challengeCount < 5) {
          ((CustomGameActivity) target).showMessage(
              String.format(((CustomGameActivity) target).getString(R.string.custom_select_challenge), 5));
  
        } else {
    
          Intent intent = new Intent(((CustomGameActivity) target), GameActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("CATEGORY_EXTRA", 2);
          // Whether custom challenges are mixed with the game's own is taken from the checkbox at
          // click time.
          intent.putExtra("SHUFFLE_CUSTOM_WITH_GAME",
              ((CheckBox) ((CustomGameActivity) target).findViewById(R.id.addCheckBox)).isChecked());
          ((CustomGameActivity) target).startActivity(intent);
          ((CustomGameActivity) target).finish();
        }
        return;
    }
    // Codes outside 0..3 reach this throw and raise a NullPointerException.
    throw null;
  }
}
