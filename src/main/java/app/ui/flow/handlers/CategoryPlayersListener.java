package app.ui.flow.handlers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.CategoryActivity;

import java.util.List;

import w.i.c.a;

/**
 * Takes the player list and restyles the player panel: counts and yellow text when players exist,
 * an add prompt otherwise.
 */
public final class CategoryPlayersListener<T> implements z.a.k.b {
    public final CategoryActivity activity;

    public CategoryPlayersListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        List players = (List) o;
        b0.k.b.d.e(players, "players");
        // lastCategory holds the player count, not a category; CategoryClickHandler and
        // CustomGameLauncher refuse to start while it is below 2.
        activity.lastCategory = players.size();
        if (!players.isEmpty()) {
            TextView playersLabel = (TextView) activity.getCachedView(R.id.playersLabel);
            b0.k.b.d.d(playersLabel, "playersLabel");
            playersLabel.setText(activity.getString(R.string.category_players));
            TextView playersCount = (TextView) activity.getCachedView(R.id.playersCount);
            b0.k.b.d.d(playersCount, "playersCount");
            playersCount.setText(String.valueOf(players.size()));
            RelativeLayout playerLayout = (RelativeLayout) activity.getCachedView(R.id.playerLayout);
            b0.k.b.d.d(playerLayout, "playerLayout");
            playerLayout.setBackground(activity.getDrawable(R.drawable.category_params_bg));
            ((TextView) activity.getCachedView(R.id.playersLabel)).setTextColor(a.a(activity, R.color.yellow));
            ((TextView) activity.getCachedView(R.id.playersCount)).setTextColor(a.a(activity, R.color.yellow));
            ((TextView) activity.getCachedView(R.id.tapToStart)).setTextColor(a.a(activity, R.color.yellow_orange));
        } else {
            // Empty list: prompt to add players, show "+" instead of a count, use the highlight
            // background and switch to dark text.
            TextView playersLabel = (TextView) activity.getCachedView(R.id.playersLabel);
            b0.k.b.d.d(playersLabel, "playersLabel");
            playersLabel.setText(activity.getString(R.string.category_add_players));
            TextView playersCount = (TextView) activity.getCachedView(R.id.playersCount);
            b0.k.b.d.d(playersCount, "playersCount");
            playersCount.setText("+");
            RelativeLayout playerLayout = (RelativeLayout) activity.getCachedView(R.id.playerLayout);
            b0.k.b.d.d(playerLayout, "playerLayout");
            playerLayout.setBackground(activity.getDrawable(R.drawable.category_highlight_bg));
            ((TextView) activity.getCachedView(R.id.playersLabel)).setTextColor(a.a(activity, R.color.black));
            ((TextView) activity.getCachedView(R.id.playersCount)).setTextColor(a.a(activity, R.color.black));
            ((TextView) activity.getCachedView(R.id.tapToStart)).setTextColor(a.a(activity, R.color.gray_dark));
        }
    }
}
