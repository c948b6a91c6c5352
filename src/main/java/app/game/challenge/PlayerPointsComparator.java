/*
 * Orders Players by points, highest first: second is compared to first, so 9 sorts before 5.
 * Elements must be Player.
 */
package app.game.challenge;

import com.dortato.sevensecond.database.players.Player;

import java.util.Comparator;

/**
 * Compares players by their points.
 */
public final class PlayerPointsComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return Integer.compare(((Player) second).points, ((Player) first).points);
    }
}
