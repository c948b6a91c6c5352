package com.dortato.sevensecond.database;

import android.content.Context;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.active.GameActiveChallengeDaoImpl;
import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;
import app.player.PlayerDao;
import app.player.PlayerDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import w.r.g;
import w.r.h;
import w.r.i;

/**
 * Keeps one lazily created DAO per accessor and builds the open helper that creates, drops and
 * checks the four tables.
 */
public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Volatile lets the unlocked first read in each accessor see a fully built DAO that another
     * thread published inside the lock.
     */
    public volatile GameActiveChallengeDao fireChallengeDao;
    public volatile PlayerDao gameChallengeDao;
    public volatile AddedChallengeDao addedChallengeDao;

    @Override
    public g e() {
        HashMap<String, String> h1 = new HashMap<>(0);
        HashMap<String, Set<String>> h2 = new HashMap<>(0);
        // Names the same four tables that a() creates and g() checks, so a new table belongs in
        // all three places.
        return new g(this, h1, h2, "Player", "AddedChallenge", "FireActiveChallenges", "GameActiveChallenge");
    }

    @Override
    public w.t.a.c f(w.r.a configuration) {
        i openHelper = new i(configuration, new i.a(4) {
            @Override
            public void a(w.t.a.b db) {
                w.t.a.f.a sqlDatabase = (w.t.a.f.a)db;
                // IF NOT EXISTS lets this run against a file that already holds the tables without
                // failing.
                sqlDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS `Player` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `sex` TEXT, `points` INTEGER NOT NULL)");
                sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS `AddedChallenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `challengeDesc` TEXT, `isActive` INTEGER)");
                sqlDatabase = (w.t.a.f.a)db;
                // The challenge text is the primary key, so a second row with the same text
                // conflicts with the first.
                sqlDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS `FireActiveChallenges` (`challenge` TEXT NOT NULL, `en` TEXT NOT NULL, `author` TEXT, `time` INTEGER, `isEight` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`challenge`))");
                sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS `GameActiveChallenge` (`challenge` TEXT NOT NULL, `english` TEXT NOT NULL, `points` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `person` INTEGER NOT NULL, `is18` INTEGER NOT NULL, `mix` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`challenge`))");
                sqlDatabase = (w.t.a.f.a)db;
                // The master table is created here but never dropped in b(), so its row survives a
                // drop-all.
                sqlDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlDatabase = (w.t.a.f.a)db;
                // INSERT OR REPLACE keeps a single row for id 42. The hash equals the first string
                // passed to i below, so change both together.
                sqlDatabase.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f695c740d06efaa27551ab9072235f4a')");
            }

            @Override
            public void b(w.t.a.b db) {
                w.t.a.f.a sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("DROP TABLE IF EXISTS `Player`");
                sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("DROP TABLE IF EXISTS `AddedChallenge`");
                sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("DROP TABLE IF EXISTS `FireActiveChallenges`");
                sqlDatabase = (w.t.a.f.a)db;
                sqlDatabase.a.execSQL("DROP TABLE IF EXISTS `GameActiveChallenge`");
                List<h.b> callbackList = MyDatabase_Impl.this.h_3;
                if (callbackList != null) {
                    int index = 0;

                    for(int n = callbackList.size(); index < n; ++index) {
                        // Only null-checks each callback: a null entry throws NullPointerException
                        // and nothing is invoked.
                        Objects.requireNonNull(MyDatabase_Impl.this.h_3.get(index));
                    }
                }

            }

            @Override
            public void c(w.t.a.b db) {
                List<h.b> callbackList = MyDatabase_Impl.this.h_3;
                if (callbackList != null) {
                    int index = 0;

                    for(int n = callbackList.size(); index < n; ++index) {
                        // Same null-check as in b(); no callback method is called.
                        Objects.requireNonNull(MyDatabase_Impl.this.h_3.get(index));
                    }
                }

            }

            @Override
            public void d(w.t.a.b db) {
                // a_4 is set before i and the callbacks run, so it already holds this db when they
                // do.
                MyDatabase_Impl.this.a_4 = db;
                MyDatabase_Impl.this.i(db);
                List<h.b> callbackList = MyDatabase_Impl.this.h_3;
                if (callbackList != null) {
                    int index = 0;

                    // Size is read once: callbacks added during the loop are skipped, and a list
                    // that shrinks makes get throw.
                    for(int n = callbackList.size(); index < n; ++index) {
                        MyDatabase_Impl.this.h_3.get(index).a(db);
                    }
                }

            }

            @Override
            public void e(w.t.a.b db) {
            }

            @Override
            public void f(w.t.a.b db) {
                w.r.p.b.a(db);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public i.b g(w.t.a.b db) {
                HashMap<String, w.r.p.c.a> _columnsPlayer = new HashMap<>(4);
                // Each entry mirrors the CREATE statement. The boolean is true exactly for NOT
                // NULL columns, and the 1 after it appears only on the primary key. Changing one
                // side alone makes this check fail.
                _columnsPlayer.put("id", new w.r.p.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsPlayer.put("name", new w.r.p.c.a("name", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("sex", new w.r.p.c.a("sex", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("points", new w.r.p.c.a("points", "INTEGER", true, 0, null, 1));
                HashSet<w.r.p.c.b> _foreignKeysPlayer = new HashSet<>(0);
                HashSet<w.r.p.c.d> _indicesPlayer = new HashSet<>(0);
                w.r.p.c _infoPlayer = new w.r.p.c("Player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
                w.r.p.c _existingPlayer = w.r.p.c.a(db, "Player");
                if (!_infoPlayer.equals(_existingPlayer)) {
                    // The message carries both expected and found layouts so the differing column
                    // can be read from it.
                    return new i.b(false, "Player(com.dortato.sevensecond.database.players.Player).\n Expected:\n" + _infoPlayer + "\n Found:\n" + _existingPlayer);
                } else {
                    HashMap<String, w.r.p.c.a> _columnsAddedChallenge = new HashMap<>(3);
                    _columnsAddedChallenge.put("id", new w.r.p.c.a("id", "INTEGER", false, 1, null, 1));
                    _columnsAddedChallenge.put("challengeDesc", new w.r.p.c.a("challengeDesc", "TEXT", false, 0, null, 1));
                    _columnsAddedChallenge.put("isActive", new w.r.p.c.a("isActive", "INTEGER", false, 0, null, 1));
                    HashSet<w.r.p.c.b> _foreignKeysAddedChallenge = new HashSet<>(0);
                    HashSet<w.r.p.c.d> _indicesAddedChallenge = new HashSet<>(0);
                    w.r.p.c _infoAddedChallenge = new w.r.p.c("AddedChallenge", _columnsAddedChallenge, _foreignKeysAddedChallenge, _indicesAddedChallenge);
                    w.r.p.c _existingAddedChallenge = w.r.p.c.a(db, "AddedChallenge");
                    if (!_infoAddedChallenge.equals(_existingAddedChallenge)) {
                        return new i.b(false, "AddedChallenge(com.dortato.sevensecond.database.addedChallenge.AddedChallenge).\n Expected:\n" + _infoAddedChallenge + "\n Found:\n" + _existingAddedChallenge);
                    } else {
                        HashMap<String, w.r.p.c.a> _columnsFireActiveChallenges = new HashMap<>(6);
                        _columnsFireActiveChallenges.put("challenge", new w.r.p.c.a("challenge", "TEXT", true, 1, null, 1));
                        _columnsFireActiveChallenges.put("en", new w.r.p.c.a("en", "TEXT", true, 0, null, 1));
                        _columnsFireActiveChallenges.put("author", new w.r.p.c.a("author", "TEXT", false, 0, null, 1));
                        _columnsFireActiveChallenges.put("time", new w.r.p.c.a("time", "INTEGER", false, 0, null, 1));
                        _columnsFireActiveChallenges.put("isEight", new w.r.p.c.a("isEight", "INTEGER", true, 0, null, 1));
                        _columnsFireActiveChallenges.put("isActive", new w.r.p.c.a("isActive", "INTEGER", true, 0, null, 1));
                        HashSet<w.r.p.c.b> _foreignKeysFireActiveChallenges = new HashSet<>(0);
                        HashSet<w.r.p.c.d> _indicesFireActiveChallenges = new HashSet<>(0);
                        w.r.p.c _infoFireActiveChallenges = new w.r.p.c("FireActiveChallenges", _columnsFireActiveChallenges, _foreignKeysFireActiveChallenges, _indicesFireActiveChallenges);
                        w.r.p.c _existingFireActiveChallenges = w.r.p.c.a(db, "FireActiveChallenges");
                        if (!_infoFireActiveChallenges.equals(_existingFireActiveChallenges)) {
                            return new i.b(false, "FireActiveChallenges(com.dortato.sevensecond.database.fireChallengesActive.FireActiveChallenges).\n Expected:\n" + _infoFireActiveChallenges + "\n Found:\n" + _existingFireActiveChallenges);
                        } else {
                            HashMap<String, w.r.p.c.a> _columnsGameActiveChallenge = new HashMap<>(8);
                            _columnsGameActiveChallenge.put("challenge", new w.r.p.c.a("challenge", "TEXT", true, 1, null, 1));
                            _columnsGameActiveChallenge.put("english", new w.r.p.c.a("english", "TEXT", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("points", new w.r.p.c.a("points", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("seconds", new w.r.p.c.a("seconds", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("person", new w.r.p.c.a("person", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("is18", new w.r.p.c.a("is18", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("mix", new w.r.p.c.a("mix", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("isActive", new w.r.p.c.a("isActive", "INTEGER", true, 0, null, 1));
                            HashSet<w.r.p.c.b> _foreignKeysGameActiveChallenge = new HashSet<>(0);
                            HashSet<w.r.p.c.d> _indicesGameActiveChallenge = new HashSet<>(0);
                            w.r.p.c _infoGameActiveChallenge = new w.r.p.c("GameActiveChallenge", _columnsGameActiveChallenge, _foreignKeysGameActiveChallenge, _indicesGameActiveChallenge);
                            w.r.p.c _existingGameActiveChallenge = w.r.p.c.a(db, "GameActiveChallenge");
                            if (!_infoGameActiveChallenge.equals(_existingGameActiveChallenge)) {
                                return new i.b(false, "GameActiveChallenge(com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge).\n Expected:\n" + _infoGameActiveChallenge + "\n Found:\n" + _existingGameActiveChallenge);
                            } else {
                                // Success only after all four tables match.
                                return new i.b(true, null);
                            }
                        }
                    }
                }
            }
        }, "f695c740d06efaa27551ab9072235f4a", "a0deae7a605dcae88f748209c54c6baf");
        Context context = configuration.b;
        String name = configuration.c;
        // Context is checked only after the helper is built. A null context throws
        // IllegalArgumentException, while name is passed on unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        w.t.a.c.b helperConfiguration = new w.t.a.c.b(context, name, openHelper);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public AddedChallengeDao addedChallengeDao() {
        if (this.addedChallengeDao != null) {
            return this.addedChallengeDao;
        } else {
            synchronized(this) {
                if (this.addedChallengeDao == null) {
                    this.addedChallengeDao = new AddedChallengeDaoImpl(this);
                }

                return this.addedChallengeDao;
            }
        }
    }

    @Override
    public GameActiveChallengeDao fireChallengeDao() {
        if (this.fireChallengeDao != null) {
            return this.fireChallengeDao;
        } else {
            synchronized(this) {
                if (this.fireChallengeDao == null) {
                    this.fireChallengeDao = new GameActiveChallengeDaoImpl(this);
                }

                return this.fireChallengeDao;
            }
        }
    }

    @Override
    public PlayerDao gameChallengeDao() {
        if (this.gameChallengeDao != null) {
            return this.gameChallengeDao;
        } else {
            synchronized(this) {
                if (this.gameChallengeDao == null) {
                    this.gameChallengeDao = new PlayerDaoImpl(this);
                }

                return this.gameChallengeDao;
            }
        }
    }
}
