/*
 * Reads and writes rows of table GameActiveChallenge. The two getters filter on is18 and share
 * loadChallenges, and the public adapters handle insert and update. The insert ignores a row whose
 * challenge text already exists, while the update rewrites all eight columns of the row found by
 * that text. Both adapters bind through bindColumns, so the SQL column order, the bound arguments
 * and the UPDATE's ninth argument must stay in step.
 */
package app.challenge.active;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of GameActiveChallengeDao. The challenge text is the primary key.
 */
public final class GameActiveChallengeDaoImpl implements GameActiveChallengeDao {
    // db and database are the same RoomDatabase; callers use either name.
    public final RoomDatabase db;
    public final RoomDatabase database;
    /**
     * IGNORE, because the bundled list is inserted again each time the custom game opens and must
     * not reset the choices already stored.
     */
    public final EntityInsertionAdapter<GameActiveChallenge> insertionAdapter;
    // Rewrites every column of the row whose challenge text matches.
    public final EntityDeletionOrUpdateAdapter<GameActiveChallenge> updateAdapter;

    public GameActiveChallengeDaoImpl(RoomDatabase db) {
        this.db = db;
        this.database = db;
        // Arguments 1 to 8 of the INSERT follow bindColumns, so adding a column means changing
        // both.
        this.insertionAdapter = new EntityInsertionAdapter<GameActiveChallenge>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `GameActiveChallenge` (`challenge`,`english`,`points`,`seconds`,`person`,`is18`,`mix`,`isActive`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameActiveChallenge value) {
                bindColumns(stmt, value);
            }
        };
        // ABORT: an update that breaks a constraint, such as new challenge text that clashes with
        // another row's key, stops the statement with an error.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GameActiveChallenge>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GameActiveChallenge` SET `challenge` = ?,`english` = ?,`points` = ?,`seconds` = ?,`person` = ?,`is18` = ?,`mix` = ?,`isActive` = ? WHERE `challenge` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameActiveChallenge value) {
                bindColumns(stmt, value);
                // The ninth argument is the key of the row to update.
                if (value.challenge == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.challenge);
                }
            }
        };
    }

    // Binds the eight columns in table order to arguments 1 to 8; booleans become 1 or 0.
    static void bindColumns(SupportSQLiteStatement stmt, GameActiveChallenge value) {
        // Only the two text columns can be null; the numbers and flags are always bound.
        if (value.challenge == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.challenge);
        }
        if (value.english == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.english);
        }
        // points, seconds and person are stored as given, with no range check.
        stmt.bindLong(3, value.points);
        stmt.bindLong(4, value.seconds);
        stmt.bindLong(5, value.person);
        // Example: is18 true, mix false and isActive true bind 1, 0 and 1, which loadChallenges
        // turns back into booleans with != 0.
        stmt.bindLong(6, value.is18 ? 1 : 0);
        stmt.bindLong(7, value.mix ? 1 : 0);
        stmt.bindLong(8, value.isActive ? 1 : 0);
    }

    @Override
    public List<GameActiveChallenge> getChallenges() {
        // bindColumns stores is18 only as 1 or 0, so the two getters together return every row it
        // wrote.
        return loadChallenges("SELECT * FROM GameActiveChallenge WHERE is18 = 0");
    }

    @Override
    public List<GameActiveChallenge> getAdultChallenges() {
        return loadChallenges("SELECT * FROM GameActiveChallenge WHERE is18 = 1");
    }

    // Runs a query without arguments and reads every row it returns.
    public List<GameActiveChallenge> loadChallenges(String sql) {
        // The SQL has no placeholders, so the argument count is 0; the query is released in
        // finally together with the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // Runs on the caller's thread and blocks it until every row is read; a suspending
        // transaction in progress makes it throw.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // Columns are found by name, so SELECT * may return them in any order; a missing one
            // throws before any row is read.
            int challengeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challenge");
            int englishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "english");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
            int personIndex = CursorUtil.getColumnIndexOrThrow(cursor, "person");
            int is18Index = CursorUtil.getColumnIndexOrThrow(cursor, "is18");
            int mixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mix");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            // An empty result gives an empty list, never null.
            List<GameActiveChallenge> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String challenge = cursor.getString(challengeIndex);
                String english = cursor.getString(englishIndex);
                int points = cursor.getInt(pointsIndex);
                int seconds = cursor.getInt(secondsIndex);
                int person = cursor.getInt(personIndex);
                // Any nonzero stored integer counts as true.
                boolean is18 = cursor.getInt(is18Index) != 0;
                boolean mix = cursor.getInt(mixIndex) != 0;
                boolean isActive = cursor.getInt(isActiveIndex) != 0;
                // Constructor arguments follow table order, matching bindColumns.
                result.add(new GameActiveChallenge(challenge, english, points, seconds, person, is18, mix, isActive));
            }
            return result;
        } finally {
            // The cursor is closed and then the query released, both even when reading throws.
            cursor.close();
            query.release();
        }
    }
}
