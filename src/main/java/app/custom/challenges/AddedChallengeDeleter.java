/*
 * Background job that deletes one added challenge row by its id inside a database transaction,
 * using the DAO's shared precompiled delete statement directly instead of a DAO method. It returns
 * true whenever no exception is thrown, so the value does not tell how many rows were removed.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.base.BaseFragment;
import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AddedChallengeDeleter<V> implements Callable<Boolean> {
    @Override
    public Boolean call() {
        BaseFragment fragment = this.owner.fragment;
        MyDatabase db = fragment.getBaseActivity().getBaseApplication().database;
        Objects.requireNonNull(db);

        AddedChallengeDao dao = db.addedChallengeDao();
        AddedChallengeDaoImpl daoImpl = (AddedChallengeDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            SharedSQLiteStatement statement = daoImpl.deleteStatement;
            SupportSQLiteStatement compiled = statement.acquire();
            try {
                Long id = challenge.id;
                // A null id is bound as SQL NULL instead of being unboxed, which would throw.
                if (id == null) {
                    compiled.bindNull(1);
                } else {
                    long idValue = id;
                    compiled.bindLong(1, idValue);
                }
                compiled.executeUpdateDelete();
            } catch (Throwable e) {
                // the shared statement is released before the error goes on
                statement.release(compiled);
                throw e;
            }
            // The statement goes back to the shared pool only after a successful update, and the
            // transaction is marked successful last, so endTransaction commits it; on any
            // exception endTransaction rolls it back.
            statement.release(compiled);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
        return true;
    }

    public AddedChallengeDeleter(AddedChallengeDeleteHandler owner, AddedChallenge challenge) {
        this.owner = owner;
        this.challenge = challenge;
    }
    public final AddedChallengeDeleteHandler owner;
    public final AddedChallenge challenge;
}
