/*
 * Receives the current player list for CategoryActivity, records its size in playerCount and
 * restyles the players panel to match. A non-empty list shows the players label, the count, the
 * params background and yellow text. An empty list shows the add-players prompt, a "+" instead of
 * a number, the highlight background and dark text. Both branches set the same views, so the most
 * recent list decides the panel's look.
 */
package app.ui.flow.handlers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.menu.CategoryActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPlayersListener<T> implements Consumer {
    public final CategoryActivity activity;

    public CategoryPlayersListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast is unchecked, which is harmless here because the list is only sized and never
        // read element by element.
        List players = (List) o;
        // A null emission throws here, before playerCount is changed.
        Intrinsics.checkNotNullParameter(players, "players");
        // CategoryClickHandler and CustomGameLauncher refuse to start while it is below 2.
        activity.playerCount = players.size();
        if (!players.isEmpty()) {
            // Each view is fetched through getCachedView, and the checks throw if the layout lacks
            // playersLabel, playersCount or playerLayout.
            TextView playersLabel = (TextView) activity.getCachedView(R.id.playersLabel);
            Intrinsics.checkNotNullExpressionValue(playersLabel, "playersLabel");
            // The label text is fixed; the number goes into playersCount, so three players show
            // "3".
            playersLabel.setText(activity.getString(R.string.category_players));
            TextView playersCount = (TextView) activity.getCachedView(R.id.playersCount);
            Intrinsics.checkNotNullExpressionValue(playersCount, "playersCount");
            playersCount.setText(String.valueOf(players.size()));
            RelativeLayout playerLayout = (RelativeLayout) activity.getCachedView(R.id.playerLayout);
            Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
            playerLayout.setBackground(activity.getDrawable(R.drawable.category_params_bg));
            ((TextView) activity.getCachedView(R.id.playersLabel)).setTextColor(ContextCompat.getColor(activity, R.color.yellow));
            ((TextView) activity.getCachedView(R.id.playersCount)).setTextColor(ContextCompat.getColor(activity, R.color.yellow));
            ((TextView) activity.getCachedView(R.id.tapToStart)).setTextColor(ContextCompat.getColor(activity, R.color.yellow_orange));
        } else {
            TextView playersLabel = (TextView) activity.getCachedView(R.id.playersLabel);
            Intrinsics.checkNotNullExpressionValue(playersLabel, "playersLabel");
            playersLabel.setText(activity.getString(R.string.category_add_players));
            TextView playersCount = (TextView) activity.getCachedView(R.id.playersCount);
            Intrinsics.checkNotNullExpressionValue(playersCount, "playersCount");
            // With no players the count view shows "+" rather than "0", while playerCount holds 0,
            // below the 2 that the click handlers require.
            playersCount.setText("+");
            RelativeLayout playerLayout = (RelativeLayout) activity.getCachedView(R.id.playerLayout);
            Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
            playerLayout.setBackground(activity.getDrawable(R.drawable.category_highlight_bg));
            ((TextView) activity.getCachedView(R.id.playersLabel)).setTextColor(ContextCompat.getColor(activity, R.color.black));
            ((TextView) activity.getCachedView(R.id.playersCount)).setTextColor(ContextCompat.getColor(activity, R.color.black));
            ((TextView) activity.getCachedView(R.id.tapToStart)).setTextColor(ContextCompat.getColor(activity, R.color.gray_dark));
        }
    }
}
