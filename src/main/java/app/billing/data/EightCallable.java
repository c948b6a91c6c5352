/*
 * Turns the row that EntitlementCallable reads from table eight into an AdFreeState, taking column
 * adFree and keeping the stored id instead of the default.
 */
package app.billing.data;

import androidx.room.RoomSQLiteQuery;

import app.billing.AdFreeState;

/** Reads the row of table eight for its LiveData, or null while there is none. */
public final class EightCallable extends EntitlementCallable<AdFreeState> {
    public EightCallable(BillingDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query, "adFree");
    }

    @Override
    protected AdFreeState newRow(int id, boolean adFree) {
        AdFreeState row = new AdFreeState(adFree);
        row.id = id;
        return row;
    }
}
