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

/**
 * Loads the built-in challenges outside the 18+ set for a custom game; ActiveChallengeLoader loads
 * the 18+ ones. Priority 0 (SHUFFLE_CUSTOM_WITH_GAME set) asks the DAO for all of them, and 1 reads
 * only the ones switched on in the custom game. Any other value makes call() throw
 * NullPointerException.
 */
public final class ChallengeLoader<V> implements Callable {
    public final int priority;
    public final Object activity;

    @Override
    public final Object call() {
        switch (this.priority) {
            case 0: {
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Objects.requireNonNull(database);
                return ((GameActiveChallengeDaoImpl) database.fireChallengeDao()).getChallenges();
            }
            case 1: {
                // Queries the active challenges outside the 18+ set directly.
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Objects.requireNonNull(database);
                GameActiveChallengeDaoImpl dao = (GameActiveChallengeDaoImpl) database.fireChallengeDao();
                Objects.requireNonNull(dao);
                // The SQL has no placeholders, so the query takes 0 bind arguments.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gameActiveChallenge WHERE is18 == 0 AND isActive = 1", 0);
                dao.db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.db, query, false, null);
                ArrayList list;
                try {
                    int challengeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challenge");
                    int englishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "english");
                    int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
                    int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                    int personIndex = CursorUtil.getColumnIndexOrThrow(cursor, "person");
                    int is18Index = CursorUtil.getColumnIndexOrThrow(cursor, "is18");
                    int mixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mix");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    // An empty result gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String challenge = cursor.getString(challengeIndex);
                        String english = cursor.getString(englishIndex);
                        int points = cursor.getInt(pointsIndex);
                        int seconds = cursor.getInt(secondsIndex);
                        int person = cursor.getInt(personIndex);
                        boolean is18 = cursor.getInt(is18Index) != 0;
                        boolean mix = cursor.getInt(mixIndex) != 0;
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        list.add(new GameActiveChallenge(challenge, english, points, seconds, person, is18, mix, isActive));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
            default:
                throw null;
        }
    }

    public ChallengeLoader(int i, Object obj) {
        this.priority = i;
        this.activity = obj;
    }
}
