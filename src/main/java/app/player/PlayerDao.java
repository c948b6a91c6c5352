package app.player;

import com.dortato.sevensecond.database.players.Player;

import java.util.List;

/**
 * Reads the players table. Inserting and deleting go through the adapters that PlayerDaoImpl
 * exposes.
 */
public interface PlayerDao {
    // Every stored player, in table order.
    List<Player> getAll();
}
