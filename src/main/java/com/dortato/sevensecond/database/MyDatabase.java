/*
 * Declares the abstract Room database, which a subclass completes by returning one DAO for each of
 * the three accessors below.
 */
package com.dortato.sevensecond.database;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.added.AddedChallengeDao;
import app.player.PlayerDao;
import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase {
    public abstract PlayerDao playerDao();

    public abstract AddedChallengeDao addedChallengeDao();

    public abstract GameActiveChallengeDao fireChallengeDao();
}
