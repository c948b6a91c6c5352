package app.billing.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.billing.AdFreeState;

/**
 * Reads the row of table eight for its LiveData, or null while there is none. The query is reused
 * on every change of the table and released when the LiveData is gone.
 */
public final class EightCallable implements Callable<AdFreeState> {
    public final BillingDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EightCallable(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public AdFreeState call() {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int adFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adFree");
            if (!cursor.moveToFirst()) {
                return null;
            }
            AdFreeState result = new AdFreeState(cursor.getInt(adFreeIndex) != 0);
            result.id = cursor.getInt(idIndex);
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        this.query.release();
    }
}
