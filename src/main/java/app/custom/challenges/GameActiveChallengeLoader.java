/*
 * Background job that rereads a built-in challenge from the gameActiveChallenge table by matching
 * its challenge column text (the text the adapter shows for pl_PL) instead of an id. It maps the
 * first matching row into a new GameActiveChallenge. When nothing matches it returns null, which
 * makes the Single from GameChallengeSelectHandler fail and reach GameChallengeErrorConsumer.
 */
package app.custom.challenges;

import android.database.Cursor;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import app.base.BaseFragment;
import app.challenge.active.GameActiveChallengeDao;
import app.challenge.active.GameActiveChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GameActiveChallengeLoader<V> implements Callable<GameActiveChallenge> {

    public final GameChallengeSelectHandler owner;
    public final GameActiveChallenge challenge;

    public GameActiveChallengeLoader(GameChallengeSelectHandler owner, GameActiveChallenge challenge) {
        this.owner=owner;
        this.challenge=challenge;
    }
    @Override
    public GameActiveChallenge call() {
        BaseFragment fragment = owner.fragment;
        MyDatabase db = fragment.getBaseActivity().getBaseApplication().database;
        Objects.requireNonNull(db);
        GameActiveChallengeDao dao = db.fireChallengeDao();
        String name = challenge.challenge;
        // A challenge with no text throws here, before a query is acquired, so nothing needs
        // releasing.
        Objects.requireNonNull(name);
        GameActiveChallengeDaoImpl daoImpl = (GameActiveChallengeDaoImpl) dao;
        // The match uses LIKE, so % or _ in the text act as wildcards and more than one row could
        // match; only the first row is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gameActiveChallenge WHERE challenge LIKE ?", 1);
        query.bindString(1, name);
        daoImpl.database.assertNotSuspendingTransaction();
        GameActiveChallenge result = null;
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            int challengeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challenge");
            int englishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "english");
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
            int personIndex = CursorUtil.getColumnIndexOrThrow(cursor, "person");
            int is18Index = CursorUtil.getColumnIndexOrThrow(cursor, "is18");
            int mixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mix");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            if (cursor.moveToFirst()) {
                String challengeText = cursor.getString(challengeIndex);
                String english = cursor.getString(englishIndex);
                int points = cursor.getInt(pointsIndex);
                int seconds = cursor.getInt(secondsIndex);
                int person = cursor.getInt(personIndex);
                // The three flags are stored as integers; any nonzero value reads as true and 0 as
                // false.
                boolean is18 = cursor.getInt(is18Index) != 0;
                boolean mix = cursor.getInt(mixIndex) != 0;
                boolean isActive = cursor.getInt(activeIndex) != 0;
                // The challenge passed in is left unchanged; the caller receives a new object
                // built from every stored column.
                result = new GameActiveChallenge(challengeText, english, points, seconds, person, is18, mix, isActive);
            }
        } finally {
            // The cursor is closed and the query released even when a column is missing and
            // getColumnIndexOrThrow throws.
            cursor.close();
            query.release();
        }
        return result;
    }
}
