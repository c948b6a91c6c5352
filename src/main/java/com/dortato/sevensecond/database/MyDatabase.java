package com.dortato.sevensecond.database;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.added.AddedChallengeDao;
import app.player.PlayerDao;
import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase {
    /**
     * Accessor names pair with return types exactly as declared here, so gameChallengeDao yields a
     * PlayerDao.
     */
    public abstract PlayerDao gameChallengeDao();

    public abstract AddedChallengeDao addedChallengeDao();

    public abstract GameActiveChallengeDao fireChallengeDao();
}
