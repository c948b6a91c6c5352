package app.billing.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the row of table subscription for its LiveData, or null while there is none. The query is reused
 * on every change of the table and released when the LiveData is gone.
 */
public final class SubscriptionCallable implements Callable<Subscription> {
    public final BillingDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SubscriptionCallable(BillingDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Subscription call() {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int entitledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entitled");
            if (!cursor.moveToFirst()) {
                return null;
            }
            Subscription result = new Subscription(cursor.getInt(entitledIndex) != 0);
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
