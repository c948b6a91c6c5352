/*
 * Stores and reads the player-written challenges in the AddedChallenge table through Room
 * statement adapters that all share the one RoomDatabase. insert() runs the REPLACE adapter inside
 * its own transaction and returns the row id. getAll() maps every row back into an AddedChallenge,
 * turning the stored 1, 0 or NULL back into true, false or null. The delete adapter is public and
 * is not run by any method here.
 */
package app.challenge.added;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of AddedChallengeDao. isActive is stored as 1, 0 or NULL.
 */
public final class AddedChallengeDaoImpl implements AddedChallengeDao {
    /**
     * Shared by both adapters and by both methods, so every statement is prepared and run against
     * this one database.
     */
    public final RoomDatabase database;
    /**
     * Deletes by id: bind() puts the challenge's id (or NULL) into the only argument, so handle()
     * works, and so does binding the id by hand between acquire() and release().
     */
    public final EntityDeletionOrUpdateAdapter<AddedChallenge> deleteStatement;
    // REPLACE, because a toggled challenge is saved again under its existing id.
    private final EntityInsertionAdapter<AddedChallenge> insertionAdapter;

    public AddedChallengeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AddedChallenge>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AddedChallenge` (`id`,`challengeDesc`,`isActive`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddedChallenge value) {
                // Argument positions 1 to 3 follow the column list in createQuery; changing either
                // one means changing the other.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.challengeDesc == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.challengeDesc);
                }
                // Three-state mapping: true binds 1, false binds 0 and null binds NULL, so getAll
                // can read an unknown state back as null rather than false.
                Integer active = value.isActive == null ? null : (value.isActive ? 1 : 0);
                if (active == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, active);
                }
            }
        };
        this.deleteStatement = new EntityDeletionOrUpdateAdapter<AddedChallenge>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AddedChallenge` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AddedChallenge value) {
                // Only the id takes part in the delete. A challenge whose id is null binds NULL,
                // and `id = NULL` is never true in SQL, so no row is deleted.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
            }
        };
    }

    @Override
    public long insert(AddedChallenge challenge) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The transaction is committed only if this returns. An exception skips
            // setTransactionSuccessful, so endTransaction rolls the insert back.
            long rowId = this.insertionAdapter.insertAndReturnId(challenge);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<AddedChallenge> getAll() {
        // The query has no bind arguments, so it is acquired with 0; release() in the finally
        // block hands it back to Room's shared pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AddedChallenge", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, so the mapping does not depend on the
            // table's column order; a missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "challengeDesc");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            // The list is sized to the row count up front, and an empty table returns an empty
            // list, never null.
            List<AddedChallenge> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String description = cursor.getString(descriptionIndex);
                Integer activeValue = cursor.isNull(activeIndex) ? null : Integer.valueOf(cursor.getInt(activeIndex));
                // Any non-zero value reads as true, so a stored 2 maps to true just as 1 does;
                // NULL stays null.
                Boolean isActive = activeValue == null ? null : activeValue.intValue() != 0;
                result.add(new AddedChallenge(id, description, isActive));
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
