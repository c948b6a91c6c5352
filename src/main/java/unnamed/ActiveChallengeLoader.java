/*
 * Builds a Callable that reads the active is18 challenges from the database reached through a
 * GameActivity and returns them as a list. The activity gets to the database through
 * getBaseApplication(), and the DAO's Room database runs the query. Mode 0 returns whatever the
 * DAO's getAdultChallenges yields. Mode 1 maps each cursor row, column by column, into a
 * GameActiveChallenge. The stored activity is cast on every call(), so the Callable only works
 * when it was built with a GameActivity.
 */
package unnamed;

import android.database.Cursor;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.challenge.active.GameActiveChallengeDaoImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode picks the branch: 0 asks the DAO for the adult challenges, and 1 runs the same kind of
 * query inline. Any other value makes call() throw NullPointerException.
 */
public final class ActiveChallengeLoader<V> implements Callable {
    public final int mode;
    /**
     * Held as Object and cast to GameActivity inside call(), so a different type fails only there,
     * with ClassCastException.
     */
    public final Object activity;

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // The database is a field of the base application, and checkNotNull throws
                // NullPointerException if it has not been set yet.
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Intrinsics.checkNotNull(database);
                return ((GameActiveChallengeDaoImpl) database.fireChallengeDao()).getAdultChallenges();
            }
            case 1: {
                // Queries the active adult challenges directly.
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Intrinsics.checkNotNull(database);
                GameActiveChallengeDaoImpl dao = (GameActiveChallengeDaoImpl) database.fireChallengeDao();
                Objects.requireNonNull(dao);
                // The filter values are literals in the SQL, so the statement takes zero bind
                // arguments.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gameActiveChallenge WHERE is18 == 1 AND isActive = 1", 0);
                // Room throws here if this blocking query is run inside a suspending transaction.
                dao.db.assertNotSuspendingTransaction();
                // false skips copying the cursor into memory, and null means no cancellation
                // signal.
                Cursor cursor = DBUtil.query(dao.db, query, false, null);
                ArrayList list;
                try {
                    // Indexes are looked up by name once, before the loop. A missing column throws
                    // IllegalArgumentException instead of reading the wrong slot.
                    int challengeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challenge");
                    int englishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "english");
                    int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                    int personIndex = CursorUtil.getColumnIndexOrThrow(cursor, "person");
                    int is18Index = CursorUtil.getColumnIndexOrThrow(cursor, "is18");
                    int mixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mix");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    // Sized from the row count, so an empty result gives an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String challenge = cursor.getString(challengeIndex);
                        String english = cursor.getString(englishIndex);
                        int points = cursor.getInt(pointsIndex);
                        int seconds = cursor.getInt(secondsIndex);
                        int person = cursor.getInt(personIndex);
                        // SQLite has no boolean type, so flags are stored as integers and any
                        // non-zero value reads as true, for example 2 gives true and 0 gives
                        // false.
                        boolean is18 = cursor.getInt(is18Index) != 0;
                        boolean mix = cursor.getInt(mixIndex) != 0;
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        list.add(new GameActiveChallenge(challenge, english, points, seconds, person, is18, mix, isActive));
                    }
                } finally {
                    // Being in finally, both the cursor close and the release() call run even when
                    // reading a row throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
            default:
                throw null;
        }
    }

    public ActiveChallengeLoader(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
