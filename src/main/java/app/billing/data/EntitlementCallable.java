/*
 * Subclasses name the value column and build the row object. call opens a cursor on the shared
 * query, finds the id and value columns, reads only the first row and closes the cursor in
 * finally.
 */
package app.billing.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the single row of an entitlement table (an id and one boolean column) for its LiveData, or
 * null while there is none. The query is reused on every change of the table and released when the
 * LiveData is gone.
 */
public abstract class EntitlementCallable<T> implements Callable<T> {
    public final BillingDaoImpl dao;
    public final RoomSQLiteQuery query;
    private final String column;

    protected EntitlementCallable(BillingDaoImpl dao, RoomSQLiteQuery query, String column) {
        this.dao = dao;
        this.query = query;
        this.column = column;
    }

    /** The row object for the stored values. */
    protected abstract T newRow(int id, boolean value);

    @Override
    public T call() {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            // Throws when the table lacks either column, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, this.column);
            // An empty table gives null, which the LiveData passes on; a stored 0 gives a row
            // whose flag is false.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Any nonzero integer counts as true.
            return newRow(cursor.getInt(idIndex), cursor.getInt(valueIndex) != 0);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        this.query.release();
    }
}
