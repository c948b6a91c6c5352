package com.dortato.sevensecond.database;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.added.AddedChallengeDao;
import app.player.PlayerDao;
import w.r.h;

public abstract class MyDatabase extends h {
    /**
     * Accessor names pair with return types exactly as declared here, so gameChallengeDao yields a
     * PlayerDao.
     */
    public abstract PlayerDao gameChallengeDao();

    public abstract AddedChallengeDao addedChallengeDao();

    public abstract GameActiveChallengeDao fireChallengeDao();
}
