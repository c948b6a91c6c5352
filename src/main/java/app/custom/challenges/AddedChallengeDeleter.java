package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.base.BaseFragment;
import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Deletes one added challenge by its id and returns true once the statement has run. Failures
 * propagate, so false is never returned.
 */
public final class AddedChallengeDeleter<V> implements Callable<Boolean> {
    @Override
    public Boolean call() {
        BaseFragment fragment = this.owner.activity;
        MyDatabase db = fragment.getBaseActivity().getBaseApplication().database;
        Objects.requireNonNull(db);

        AddedChallengeDao dao = db.addedChallengeDao();
        AddedChallenge toDelete = challenge;
        AddedChallengeDaoImpl daoImpl = (AddedChallengeDaoImpl) dao;
        daoImpl.database.b();
        daoImpl.database.c();
        try {
            w.r.m statement = daoImpl.deleteStatement;
            w.t.a.f.f compiled = statement.a();
            try {
                Long id = toDelete.id;
                // An unsaved challenge may have a null id. It is bound as NULL instead of being
                // unboxed, which would throw.
                if (id == null) {
                    compiled.a.bindNull(1);
                } else {
                    long idValue = id;
                    compiled.a.bindLong(1, idValue);
                }
                compiled.b();
            } catch (Throwable e) {
                // the shared statement is released before the error goes on
                statement.c(compiled);
                throw e;
            }
            if (compiled == statement.c) {
                statement.a_4.set(false);
            }
            daoImpl.database.l();
        } finally {
            // Reached on success and on failure alike.
            daoImpl.database.g();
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
