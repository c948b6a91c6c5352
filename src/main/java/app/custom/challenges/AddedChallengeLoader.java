/*
 * Background job that rereads one added challenge from the addedChallenge table by the id of the
 * object it was given, so the caller works with the stored state instead of the in-memory copy. It
 * builds the Room query by hand and maps the first row into a new AddedChallenge. When no row
 * matches it returns null, and a null from Single.fromCallable makes that Single fail, so the
 * error goes to AddErrorConsumer.
 */
package app.custom.challenges;

import android.database.Cursor;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.base.BaseFragment;
import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AddedChallengeLoader<V> implements Callable<AddedChallenge> {

    public final AddedChallengeSubscriber owner;
    public final AddedChallenge challenge;

    public AddedChallengeLoader(AddedChallengeSubscriber owner, AddedChallenge challenge) {
        this.owner=owner;
        this.challenge=challenge;
    }
    @Override
    public AddedChallenge call() {
        BaseFragment fragment = owner.fragment;
        MyDatabase db = fragment.getBaseActivity().getBaseApplication().database;
        Objects.requireNonNull(db);
        AddedChallengeDao dao = db.addedChallengeDao();
        // The challenge must already have an id; a null id throws here while unboxing, before any
        // query is acquired.
        long id = challenge.id;
        AddedChallengeDaoImpl daoImpl = (AddedChallengeDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM addedChallenge WHERE id LIKE ?", 1);
        query.bindLong(1, id);
        daoImpl.database.assertNotSuspendingTransaction();
        Boolean isActive = null;
        AddedChallenge result = null;
        // The finally block closes the cursor and returns the query object to Room's pool even if
        // a column lookup throws.
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challengeDesc");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            if (cursor.moveToFirst()) {
                Long rowId = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String description = cursor.getString(descriptionIndex);
                Integer activeValue;
                // A NULL isActive column leaves isActive null, and that null is passed to the
                // constructor; otherwise any nonzero value means true, so 1 gives true and 0 gives
                // false.
                if (cursor.isNull(activeIndex)) {
                    activeValue = null;
                } else {
                    activeValue = cursor.getInt(activeIndex);
                }
                if (activeValue != null) {
                    isActive = activeValue.intValue() != 0;
                }
                result = new AddedChallenge(rowId, description, isActive);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }
}
