package app.billing;

import androidx.lifecycle.LiveData;

import com.dortato.sevensecond.billing.localdb.LocalBillingDb;

import app.billing.data.BillingDaoImpl;
import app.billing.data.ConsentState;
import app.billing.data.PremiumCallable;

import w.r.j;

public final class PremiumLiveDataProvider extends b0.k.b.e implements b0.k.a.a<LiveData<ConsentState>> {
    public final BillingRepository owner;


    public PremiumLiveDataProvider(BillingRepository billingRepository) {
        super(0);
        this.owner = billingRepository;
    }

    @Override
    public LiveData<ConsentState> a() {
        // Opens the billing database lazily, and only when none is set yet.
        if (this.owner.billingDb == null) {
            BillingRepository billingRepository = this.owner;
            billingRepository.billingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }
        BillingDaoImpl billingDao = (BillingDaoImpl) BillingRepository.getDatabase(this.owner).getBillingDao();
        // The query takes no bind arguments and returns at most one premium row.
        j query = j.h("SELECT * FROM premium LIMIT 1", 0);
        // The watched tables must match the queried table, or the LiveData will not refresh on
        // changes.
        return billingDao.db.e_2.b(new String[]{"premium"}, false, new PremiumCallable(billingDao, query));
    }
}
