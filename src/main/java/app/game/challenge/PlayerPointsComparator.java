package app.game.challenge;

import app.core.ui.billing.util.collections.CollectionUtils;
import com.dortato.sevensecond.database.players.Player;

import java.util.Comparator;

/**
 * Compares players by their points.
 */
public final class PlayerPointsComparator<T> implements Comparator<T> {
    /**
     * Orders players by points. The casts throw if an item is not a Player.
     */
    @Override
    public final int compare(T first, T second) {
        return CollectionUtils.compare(((Player) first).points, ((Player) second).points);
    }
}
