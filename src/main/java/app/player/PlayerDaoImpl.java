/*
 * getAll() is the only query run here; it maps each row of Player into a Player object by column
 * name. The insert and delete-by-name statements are only prepared here. SharedSQLiteStatement
 * reuses one compiled statement, so a caller must acquire it, bind the name, execute it and
 * release it before the next use.
 */
package app.player;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortato.sevensecond.database.players.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of PlayerDao. The adapters are public because the player tasks run
 * them inside their own transactions.
 */
public final class PlayerDaoImpl implements PlayerDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Player> insertionAdapter;
    public final SharedSQLiteStatement deleteByNameAdapter;

    public PlayerDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<Player>(db) {
            @Override
            public String createQuery() {
                // If an insert breaks a table constraint, ABORT makes it throw and undoes that
                // statement instead of replacing the existing row.
                return "INSERT OR ABORT INTO `Player` (`id`,`name`,`sex`,`points`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Player value) {
                // A null id is bound as NULL, so SQLite hands out the next AUTOINCREMENT id.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.sex == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.sex);
                }
                // points is a primitive int, so it is always bound; unlike the other columns, it
                // has no NULL case.
                stmt.bindLong(4, value.points);
            }
        };
        // The name is the first bound argument.
        this.deleteByNameAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Every row with exactly that name is removed, so two players who share a name are
                // deleted together; a NULL argument matches no row.
                return "DELETE FROM Player WHERE name = ?";
            }
        };
    }

    @Override
    public List<Player> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Player", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int sexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            // An empty table yields an empty list.
            List<Player> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id is kept as null here, while points is read as a plain int.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String name = cursor.getString(nameIndex);
                String sex = cursor.getString(sexIndex);
                int points = cursor.getInt(pointsIndex);
                result.add(new Player(id, name, sex, points));
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when a row fails to map.
            cursor.close();
            query.release();
        }
    }
}
