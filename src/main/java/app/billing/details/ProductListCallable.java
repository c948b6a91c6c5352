/*
 * call runs the stored query on the DAO's database and hands the cursor to readAll. The cursor is
 * closed afterwards even when reading fails.
 */
package app.billing.details;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import app.billing.model.ProductDetails;

/**
 * Reads the products of one type from table AugmentedSkuDetails for their LiveData. The query is
 * reused on every change of the table and released when the LiveData is gone.
 */
public abstract class ProductListCallable implements Callable<List<ProductDetails>> {
    public final AugmentedSkuDetailsDaoImpl dao;
    public final RoomSQLiteQuery query;

    protected ProductListCallable(AugmentedSkuDetailsDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<ProductDetails> call() {
        // The query object is kept and reused rather than released after each call; only finalize
        // releases it.
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            // An empty table gives an empty list, never null.
            return AugmentedSkuDetailsDaoImpl.readAll(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        this.query.release();
    }
}
