/*
 * Turns the row that EntitlementCallable reads from table premium into a ConsentState, taking
 * column granted and keeping the stored id.
 */
package app.billing.data;

import androidx.room.RoomSQLiteQuery;

/** Reads the row of table premium for its LiveData, or null while there is none. */
public final class PremiumCallable extends EntitlementCallable<ConsentState> {
    public PremiumCallable(BillingDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query, "granted");
    }

    @Override
    protected ConsentState newRow(int id, boolean granted) {
        ConsentState row = new ConsentState(granted);
        row.id = id;
        return row;
    }
}
