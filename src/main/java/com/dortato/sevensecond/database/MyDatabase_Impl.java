/*
 * Implements the abstract database on Room. createOpenHelper puts a delegate that creates, drops,
 * opens and validates four tables inside a RoomOpenHelper. It hands that helper to the configured
 * SQLite open-helper factory, which drives these callbacks as the file is created, migrated or
 * opened. On each open the delegate stores the connection in mDatabase and starts the invalidation
 * tracker before registered callbacks run. Each DAO accessor builds its implementation once on
 * first use, locking on this instance.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Cached DAO instances, each null until its accessor first runs; volatile lets the unlocked
     * first read in an accessor see a fully built object. fireChallengeDao holds the
     * GameActiveChallengeDao.
     */
    public volatile GameActiveChallengeDao fireChallengeDao;
    public volatile PlayerDao playerDao;
    public volatile AddedChallengeDao addedChallengeDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because no table here has FTS shadow tables and there are no views.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Names the same four tables that createAllTables creates and onValidateSchema checks, so a
        // new table belongs in all three places.
        return new InvalidationTracker(this, shadowTables, viewTables, "Player", "AddedChallenge", "FireActiveChallenges", "GameActiveChallenge");
    }

    // Empties the same four tables inside one transaction, then checkpoints and vacuums the file.
    @Override
    public void clearAllTables() {
        // Room's check throws on the main thread, unless the configuration allows main-thread
        // queries, so no SQL runs there.
        super.assertNotMainThread();
        SupportSQLiteDatabase sqlDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls back every delete made so far.
            super.beginTransaction();
            sqlDatabase.execSQL("DELETE FROM `Player`");
            sqlDatabase.execSQL("DELETE FROM `AddedChallenge`");
            sqlDatabase.execSQL("DELETE FROM `FireActiveChallenges`");
            sqlDatabase.execSQL("DELETE FROM `GameActiveChallenge`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failed delete, copying write-ahead log content into
            // the main file; the cursor is closed at once because only the side effect is wanted.
            sqlDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction, such as one the caller opened around this call, is still active.
            if (!sqlDatabase.inTransaction()) {
                sqlDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version. RoomOpenHelper calls createAllTables and onCreate for a new
        // file, the migrate hooks and onValidateSchema when the stored version is older, and
        // onOpen on each open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase sqlDatabase = db;
                // With AUTOINCREMENT on the nullable id, a row inserted with a null id gets a key
                // larger than any used before, so deleted ids are not reused; points must always
                // be given.
                sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Player` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `sex` TEXT, `points` INTEGER NOT NULL)");
                sqlDatabase = db;
                sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AddedChallenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `challengeDesc` TEXT, `isActive` INTEGER)");
                sqlDatabase = db;
                // This table and the next are keyed by the challenge text itself, so a second row
                // with the same text conflicts with the first; here only author and time may be
                // null.
                sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FireActiveChallenges` (`challenge` TEXT NOT NULL, `en` TEXT NOT NULL, `author` TEXT, `time` INTEGER, `isEight` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`challenge`))");
                sqlDatabase = db;
                // Every column is NOT NULL, which onValidateSchema mirrors by passing true as
                // notNull for all eight.
                sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GameActiveChallenge` (`challenge` TEXT NOT NULL, `english` TEXT NOT NULL, `points` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `person` INTEGER NOT NULL, `is18` INTEGER NOT NULL, `mix` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`challenge`))");
                sqlDatabase = db;
                // The master table is created here but never dropped in dropAllTables, so its row
                // survives a drop-all.
                sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlDatabase = db;
                // INSERT OR REPLACE keeps a single row for id 42. The hash equals the first string
                // passed to RoomOpenHelper below, so change both together.
                sqlDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f695c740d06efaa27551ab9072235f4a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase sqlDatabase = db;
                sqlDatabase.execSQL("DROP TABLE IF EXISTS `Player`");
                sqlDatabase = db;
                sqlDatabase.execSQL("DROP TABLE IF EXISTS `AddedChallenge`");
                sqlDatabase = db;
                sqlDatabase.execSQL("DROP TABLE IF EXISTS `FireActiveChallenges`");
                sqlDatabase = db;
                sqlDatabase.execSQL("DROP TABLE IF EXISTS `GameActiveChallenge`");
                // This loop only checks that each registered callback is non-null and calls none
                // of them; a null entry throws NullPointerException.
                List<RoomDatabase.Callback> callbackList = MyDatabase_Impl.this.mCallbacks;
                if (callbackList != null) {
                    int index = 0;

                    // The size is read once into n, so a list that shrank during the loop would
                    // make get fail with an index error.
                    for(int n = callbackList.size(); index < n; ++index) {
                        Objects.requireNonNull(MyDatabase_Impl.this.mCallbacks.get(index));
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbackList = MyDatabase_Impl.this.mCallbacks;
                if (callbackList != null) {
                    int index = 0;

                    for(int n = callbackList.size(); index < n; ++index) {
                        // Same null-check as in dropAllTables; no callback method is called.
                        Objects.requireNonNull(MyDatabase_Impl.this.mCallbacks.get(index));
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so it
                // already holds this db when they do.
                MyDatabase_Impl.this.mDatabase = db;
                // Prepares the tracker on this connection so later writes to the four tables can
                // be reported to observers.
                MyDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbackList = MyDatabase_Impl.this.mCallbacks;
                if (callbackList != null) {
                    int index = 0;

                    for(int n = callbackList.size(); index < n; ++index) {
                        // Callbacks run in list order with the same db; an exception from one
                        // skips the rest and propagates out of the open.
                        MyDatabase_Impl.this.mCallbacks.get(index).onOpen(db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's helper removes any full-text-search sync triggers found in the file
                // before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, notNull, position in the primary key (1 for
                // the key, 0 otherwise), default value and definition source; id is not notNull
                // because its CREATE statement leaves it nullable. Each map's capacity equals its
                // column count.
                HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<>(4);
                _columnsPlayer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPlayer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPlayer = new HashSet<>(0);
                TableInfo _infoPlayer = new TableInfo("Player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
                // TableInfo.read describes the live table the same way, and equals compares the
                // two; a missing table or column, or a changed type, nullability or key position,
                // makes them differ.
                TableInfo _existingPlayer = TableInfo.read(db, "Player");
                if (!_infoPlayer.equals(_existingPlayer)) {
                    // Returning here stops at the first mismatched table; RoomOpenHelper reports
                    // an invalid result as an error carrying this expected-versus-found text.
                    return new RoomOpenHelper.ValidationResult(false, "Player(com.dortato.sevensecond.database.players.Player).\n Expected:\n" + _infoPlayer + "\n Found:\n" + _existingPlayer);
                } else {
                    // Tables are checked in the order Player, AddedChallenge,
                    // FireActiveChallenges, GameActiveChallenge, and each later one is read only
                    // if every earlier one matched.
                    HashMap<String, TableInfo.Column> _columnsAddedChallenge = new HashMap<>(3);
                    _columnsAddedChallenge.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    _columnsAddedChallenge.put("challengeDesc", new TableInfo.Column("challengeDesc", "TEXT", false, 0, null, 1));
                    // All three columns are nullable, matching the nullable Long, String and
                    // Boolean fields of the AddedChallenge class named in the message below.
                    _columnsAddedChallenge.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysAddedChallenge = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesAddedChallenge = new HashSet<>(0);
                    TableInfo _infoAddedChallenge = new TableInfo("AddedChallenge", _columnsAddedChallenge, _foreignKeysAddedChallenge, _indicesAddedChallenge);
                    TableInfo _existingAddedChallenge = TableInfo.read(db, "AddedChallenge");
                    if (!_infoAddedChallenge.equals(_existingAddedChallenge)) {
                        return new RoomOpenHelper.ValidationResult(false, "AddedChallenge(com.dortato.sevensecond.database.addedChallenge.AddedChallenge).\n Expected:\n" + _infoAddedChallenge + "\n Found:\n" + _existingAddedChallenge);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsFireActiveChallenges = new HashMap<>(6);
                        // Unlike the INTEGER ids above, this TEXT key is declared NOT NULL, so
                        // notNull is true along with key position 1.
                        _columnsFireActiveChallenges.put("challenge", new TableInfo.Column("challenge", "TEXT", true, 1, null, 1));
                        _columnsFireActiveChallenges.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, 1));
                        _columnsFireActiveChallenges.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                        // author and time are the only columns of this table given false as
                        // notNull, as the CREATE statement leaves them nullable.
                        _columnsFireActiveChallenges.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                        _columnsFireActiveChallenges.put("isEight", new TableInfo.Column("isEight", "INTEGER", true, 0, null, 1));
                        _columnsFireActiveChallenges.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysFireActiveChallenges = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesFireActiveChallenges = new HashSet<>(0);
                        TableInfo _infoFireActiveChallenges = new TableInfo("FireActiveChallenges", _columnsFireActiveChallenges, _foreignKeysFireActiveChallenges, _indicesFireActiveChallenges);
                        TableInfo _existingFireActiveChallenges = TableInfo.read(db, "FireActiveChallenges");
                        if (!_infoFireActiveChallenges.equals(_existingFireActiveChallenges)) {
                            return new RoomOpenHelper.ValidationResult(false, "FireActiveChallenges(com.dortato.sevensecond.database.fireChallengesActive.FireActiveChallenges).\n Expected:\n" + _infoFireActiveChallenges + "\n Found:\n" + _existingFireActiveChallenges);
                        } else {
                            HashMap<String, TableInfo.Column> _columnsGameActiveChallenge = new HashMap<>(8);
                            _columnsGameActiveChallenge.put("challenge", new TableInfo.Column("challenge", "TEXT", true, 1, null, 1));
                            _columnsGameActiveChallenge.put("english", new TableInfo.Column("english", "TEXT", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("person", new TableInfo.Column("person", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("is18", new TableInfo.Column("is18", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("mix", new TableInfo.Column("mix", "INTEGER", true, 0, null, 1));
                            _columnsGameActiveChallenge.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysGameActiveChallenge = new HashSet<>(0);
                            HashSet<TableInfo.Index> _indicesGameActiveChallenge = new HashSet<>(0);
                            TableInfo _infoGameActiveChallenge = new TableInfo("GameActiveChallenge", _columnsGameActiveChallenge, _foreignKeysGameActiveChallenge, _indicesGameActiveChallenge);
                            TableInfo _existingGameActiveChallenge = TableInfo.read(db, "GameActiveChallenge");
                            if (!_infoGameActiveChallenge.equals(_existingGameActiveChallenge)) {
                                return new RoomOpenHelper.ValidationResult(false, "GameActiveChallenge(com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge).\n Expected:\n" + _infoGameActiveChallenge + "\n Found:\n" + _existingGameActiveChallenge);
                            } else {
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                        }
                    }
                }
            }
        }, "f695c740d06efaa27551ab9072235f4a", "a0deae7a605dcae88f748209c54c6baf");
        // The two strings passed above are the identity hash and the legacy hash that
        // RoomOpenHelper checks the file against on open.
        Context context = configuration.context;
        String name = configuration.name;
        // A missing context is rejected here because the builder below needs one to create the
        // helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name asks the factory for an in-memory database under the SupportSQLiteOpenHelper
        // contract; openHelper is the callback, so the helper's create, upgrade and open events
        // reach the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public AddedChallengeDao addedChallengeDao() {
        // Fast path without locking: once built, the volatile field is returned directly.
        if (this.addedChallengeDao != null) {
            return this.addedChallengeDao;
        } else {
            // Locking on this and checking again means threads that race past the first check
            // still build only one AddedChallengeDaoImpl.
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
        // Same lazy, double-checked pattern; the accessor and field are named fireChallengeDao but
        // create a GameActiveChallengeDaoImpl.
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
    public PlayerDao playerDao() {
        if (this.playerDao != null) {
            return this.playerDao;
        } else {
            synchronized(this) {
                if (this.playerDao == null) {
                    this.playerDao = new PlayerDaoImpl(this);
                }

                return this.playerDao;
            }
        }
    }
}
