/*
 * Callable that stores the given challenges through the database's fireChallengeDao. It reaches
 * into the DAO implementation for its database handle and insertion adapter, so that all the
 * inserts share one transaction. It returns Boolean.TRUE once the transaction is committed, and it
 * throws NullPointerException when the application has no database yet.
 */
package app.custom.challenges;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.active.GameActiveChallengeDaoImpl;
import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;

public final class InsertChallengesTask<V> implements Callable {
    public final CustomGameActivity activity;
    public final ArrayList challenges;

    @Override
    public final Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        if (db != null) {
            GameActiveChallengeDao dao = db.fireChallengeDao();
            Iterable items = this.challenges;
            // The cast requires the DAO to be GameActiveChallengeDaoImpl; any other implementation
            // fails with ClassCastException.
            GameActiveChallengeDaoImpl daoImpl = (GameActiveChallengeDaoImpl) dao;
            // Insert all challenges with one statement inside a single transaction
            daoImpl.db.assertNotSuspendingTransaction();
            daoImpl.db.beginTransaction();
            try {
                EntityInsertionAdapter insertionAdapter = daoImpl.insertionAdapter;
                try {
                    // Each item goes through the adapter's insert on its own, all inside the open
                    // transaction.
                    for (Object item : items) {
                        insertionAdapter.insert(item);
                    }
                } finally {
                }
                // Reached only if every item was inserted; an exception skips it and goes straight
                // to endTransaction().
                daoImpl.db.setTransactionSuccessful();
            } finally {
                // endTransaction runs even after an exception; without the earlier
                // setTransactionSuccessful call, Room rolls back every insert made so far.
                daoImpl.db.endTransaction();
            }
            return Boolean.TRUE;
        }
        // A null database ends the call here with an exception instead of a result.
        throw new NullPointerException();
    }

    public InsertChallengesTask(CustomGameActivity activity, ArrayList challenges) {
        this.activity = activity;
        this.challenges = challenges;
    }
}
