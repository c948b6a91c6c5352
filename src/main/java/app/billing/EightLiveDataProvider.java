/*
 * Builds, on demand, a Room LiveData of AdFreeState that reads the first row of the eight table.
 * Room's invalidation tracker re-runs the query whenever that table changes. Invoking it first
 * opens the local billing database on the owning repository if that has not happened yet, so
 * callers need not set it up beforehand.
 */
package app.billing;

import androidx.lifecycle.LiveData;

import com.dortato.sevensecond.billing.localdb.LocalBillingDb;

import app.billing.data.BillingDaoImpl;
import app.billing.data.EightCallable;

import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EightLiveDataProvider extends Lambda<LiveData<AdFreeState>> implements Function0<LiveData<AdFreeState>> {

    public final BillingRepository owner;


    public EightLiveDataProvider(BillingRepository billingRepository) {
        super(0);
        this.owner = billingRepository;
    }

    @Override
    public LiveData<AdFreeState> invoke() {
        // Stores the singleton on the repository before the lookup below runs, so the database is
        // set by the time getDatabase is called.
        if (this.owner.billingDb == null) {
            BillingRepository billingRepository = this.owner;
            billingRepository.billingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }
        BillingDaoImpl billingDao = (BillingDaoImpl) BillingRepository.getDatabase(this.owner).getBillingDao();
        // The query has zero bind arguments, and LIMIT 1 means at most one row is read;
        // EightCallable runs it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eight LIMIT 1", 0);
        // The table-name array ties invalidation to this query, and false means Room does not wrap
        // each run in a transaction.
        return billingDao.db.getInvalidationTracker().createLiveData(new String[]{"eight"}, false, new EightCallable(billingDao, query));
    }
}
