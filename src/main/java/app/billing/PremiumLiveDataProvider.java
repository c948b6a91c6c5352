/*
 * Builds, on demand, a Room LiveData of ConsentState that reads the first row of the premium
 * table. Room re-runs the query each time its invalidation tracker reports a change to that table.
 * Before building it, the provider opens the local billing database on the owning repository if it
 * is still null, so the provider works whatever order callers use.
 */
package app.billing;

import androidx.lifecycle.LiveData;

import com.dortato.sevensecond.billing.localdb.LocalBillingDb;

import app.billing.data.BillingDaoImpl;
import app.billing.data.ConsentState;
import app.billing.data.PremiumCallable;

import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PremiumLiveDataProvider extends Lambda<LiveData<ConsentState>> implements Function0<LiveData<ConsentState>> {
    public final BillingRepository owner;


    public PremiumLiveDataProvider(BillingRepository billingRepository) {
        super(0);
        this.owner = billingRepository;
    }

    @Override
    public LiveData<ConsentState> invoke() {
        // Opening here keeps the database lookup below from running before the repository's field
        // is set.
        if (this.owner.billingDb == null) {
            BillingRepository billingRepository = this.owner;
            billingRepository.billingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }
        BillingDaoImpl billingDao = (BillingDaoImpl) BillingRepository.getDatabase(this.owner).getBillingDao();
        // With zero bind arguments and LIMIT 1, at most one row comes back; PremiumCallable runs
        // the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM premium LIMIT 1", 0);
        // The table name decides which writes trigger a re-query, and false runs the callable
        // outside a transaction.
        return billingDao.db.getInvalidationTracker().createLiveData(new String[]{"premium"}, false, new PremiumCallable(billingDao, query));
    }
}
