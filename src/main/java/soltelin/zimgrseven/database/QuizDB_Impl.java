/*
 * Builds the on-device SQLite store for nine content tables through Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, then hands that
 * callback to the configured SupportSQLiteOpenHelper factory. When the database opens, onOpen
 * stores the handle in mDatabase and starts invalidation tracking for the same nine tables listed
 * in createInvalidationTracker. clearAllTables empties every content table in one transaction, and
 * getQuizDao lazily builds a single QueryDao over this instance. The table names appear in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and the tracker list, and all
 * of these must be kept in step.
 */
package soltelin.zimgrseven.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.QueryDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete QuizDB that supplies the open helper, invalidation tracker, table clearing and DAO
 * accessor; being final, no subclass can override these.
 */
@SuppressWarnings("unchecked")
public final class QuizDB_Impl extends QuizDB {
  /**
   * Cached DAO, null until the first getQuizDao call; volatile so a thread reading it outside the
   * synchronized block in getQuizDao sees a fully published instance once another thread has
   * assigned it.
   */
  public volatile QueryDao _quizDao;

  /**
   * Builds the delegate first, then checks the context, so a null context fails only after the
   * callback object exists; no helper is created in that case.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The first trailing string is the same literal
    // createAllTables writes into room_master_table, and RoomOpenHelper checks the stored value
    // against it on open, so the two must stay identical.
    final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a fresh database file; IF NOT EXISTS makes each statement a no-op for a table
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every non-key column in all nine tables is NOT NULL, so an insert that leaves any text
        // field null fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AgricFlashcard` (`id` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comprehension` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `passage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ComprehensionQuiz points at Comprehension only through the comprehension_id value; no
        // FOREIGN KEY clause is declared, so rows whose comprehension_id matches no passage are
        // still accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComprehensionQuiz` (`id` INTEGER NOT NULL, `comprehension_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpFlashcard` (`id` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // categ is a plain integer with no declared link to Category, and image is also NOT NULL,
        // so a question without a picture still needs some non-null value there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `categ` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Composition` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `essay` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Indatshana` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `passage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // IndatshanaQuiz repeats the ComprehensionQuiz layout column for column, with its
        // comprehension_id likewise unconstrained.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndatshanaQuiz` (`id` INTEGER NOT NULL, `comprehension_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is bookkeeping rather than content; it is left out of dropAllTables,
        // clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps one row, so running this again overwrites the
        // stored string instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e50369dca1b5211e188d259abe1cfc58')");
      }

      // Drops only the nine content tables and keeps room_master_table; IF EXISTS lets it run on a
      // partly built file without failing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AgricFlashcard`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Comprehension`");
        _db.execSQL("DROP TABLE IF EXISTS `ComprehensionQuiz`");
        _db.execSQL("DROP TABLE IF EXISTS `GpFlashcard`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `Composition`");
        _db.execSQL("DROP TABLE IF EXISTS `Indatshana`");
        _db.execSQL("DROP TABLE IF EXISTS `IndatshanaQuiz`");
        // getClass() on each element does nothing observable, but it throws NullPointerException
        // if mCallbacks holds a null entry. A null mCallbacks skips the loop.
        if (QuizDB_Impl.this.mCallbacks != null) {
          // The size is read once, so callbacks appended while the loop runs are not visited.
          final int _n = QuizDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _n; _i++) {
            QuizDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Walks mCallbacks in the same way as dropAllTables, touching each element only through getClass().
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (QuizDB_Impl.this.mCallbacks != null) {
          final int _n = QuizDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _n; _i++) {
            QuizDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker and the mCallbacks elements
      // run, so code they reach through mDatabase already finds this handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        QuizDB_Impl.this.mDatabase = _db;
        QuizDB_Impl.this.internalInitInvalidationTracker(_db);
        if (QuizDB_Impl.this.mCallbacks != null) {
          final int _n = QuizDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _n; _i++) {
            // Unlike the loops in dropAllTables and onCreate, this one forwards the open event to
            // each callback, in list order.
            QuizDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after a migration step.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations run; none of the CREATE
        // statements here make an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the nine tables in order and returns on the first mismatch, so the message names
      // only that table and a later mismatch stays unreported until the first is fixed.
      // TableInfo.read builds the found side from the live database, and equals compares name,
      // columns, foreign keys and indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAgricFlashcard = new HashMap<String, TableInfo.Column>(2);
        // The descriptors mirror the CREATE statements in createAllTables: true for every NOT NULL
        // column, 1 only for `id`, the single PRIMARY KEY column, and 0 elsewhere. If a column changes
        // there, change its descriptor here too, or the equals check fails.
        _columnsAgricFlashcard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAgricFlashcard.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
        // Both sets are empty because no table here declares foreign keys or indices; adding one
        // in createAllTables means adding it to these sets too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgricFlashcard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgricFlashcard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgricFlashcard = new TableInfo("AgricFlashcard", _columnsAgricFlashcard, _foreignKeysAgricFlashcard, _indicesAgricFlashcard);
        final TableInfo _existingAgricFlashcard = TableInfo.read(_db, "AgricFlashcard");
        if (! _infoAgricFlashcard.equals(_existingAgricFlashcard)) {
          // The message gives the table, the entity class name, then the expected and found
          // descriptions; RoomOpenHelper rejects the open when the result is false.
          return new RoomOpenHelper.ValidationResult(false, "AgricFlashcard(soltelin.zimgrseven.entities.AgricFlashcard).\n"
                  + " Expected:\n" + _infoAgricFlashcard + "\n"
                  + " Found:\n" + _existingAgricFlashcard);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // name is the only non-key column in Category, matching its two-column CREATE statement.
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(soltelin.zimgrseven.entities.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsComprehension = new HashMap<String, TableInfo.Column>(3);
        _columnsComprehension.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsComprehension.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsComprehension.put("passage", new TableInfo.Column("passage", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComprehension = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComprehension = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComprehension = new TableInfo("Comprehension", _columnsComprehension, _foreignKeysComprehension, _indicesComprehension);
        final TableInfo _existingComprehension = TableInfo.read(_db, "Comprehension");
        if (! _infoComprehension.equals(_existingComprehension)) {
          return new RoomOpenHelper.ValidationResult(false, "Comprehension(soltelin.zimgrseven.entities.Comprehension).\n"
                  + " Expected:\n" + _infoComprehension + "\n"
                  + " Found:\n" + _existingComprehension);
        }
        final HashMap<String, TableInfo.Column> _columnsComprehensionQuiz = new HashMap<String, TableInfo.Column>(8);
        _columnsComprehensionQuiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // comprehension_id has primary-key position 0 because only id belongs to the key.
        _columnsComprehensionQuiz.put("comprehension_id", new TableInfo.Column("comprehension_id", "INTEGER", true, 0, null, 1));
        _columnsComprehensionQuiz.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans1", new TableInfo.Column("ans1", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans2", new TableInfo.Column("ans2", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans3", new TableInfo.Column("ans3", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans4", new TableInfo.Column("ans4", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans", new TableInfo.Column("ans", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComprehensionQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComprehensionQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComprehensionQuiz = new TableInfo("ComprehensionQuiz", _columnsComprehensionQuiz, _foreignKeysComprehensionQuiz, _indicesComprehensionQuiz);
        final TableInfo _existingComprehensionQuiz = TableInfo.read(_db, "ComprehensionQuiz");
        if (! _infoComprehensionQuiz.equals(_existingComprehensionQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "ComprehensionQuiz(soltelin.zimgrseven.entities.ComprehensionQuiz).\n"
                  + " Expected:\n" + _infoComprehensionQuiz + "\n"
                  + " Found:\n" + _existingComprehensionQuiz);
        }
        final HashMap<String, TableInfo.Column> _columnsGpFlashcard = new HashMap<String, TableInfo.Column>(2);
        _columnsGpFlashcard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGpFlashcard.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpFlashcard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpFlashcard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGpFlashcard = new TableInfo("GpFlashcard", _columnsGpFlashcard, _foreignKeysGpFlashcard, _indicesGpFlashcard);
        final TableInfo _existingGpFlashcard = TableInfo.read(_db, "GpFlashcard");
        if (! _infoGpFlashcard.equals(_existingGpFlashcard)) {
          return new RoomOpenHelper.ValidationResult(false, "GpFlashcard(soltelin.zimgrseven.entities.GpFlashcard).\n"
                  + " Expected:\n" + _infoGpFlashcard + "\n"
                  + " Found:\n" + _existingGpFlashcard);
        }
        // Nine descriptors for Question's nine columns, image included; dropping one here while
        // the table keeps it would fail validation.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("categ", new TableInfo.Column("categ", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans1", new TableInfo.Column("ans1", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans2", new TableInfo.Column("ans2", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans3", new TableInfo.Column("ans3", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans4", new TableInfo.Column("ans4", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans", new TableInfo.Column("ans", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(soltelin.zimgrseven.entities.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsComposition = new HashMap<String, TableInfo.Column>(3);
        _columnsComposition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsComposition.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsComposition.put("essay", new TableInfo.Column("essay", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComposition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComposition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComposition = new TableInfo("Composition", _columnsComposition, _foreignKeysComposition, _indicesComposition);
        final TableInfo _existingComposition = TableInfo.read(_db, "Composition");
        if (! _infoComposition.equals(_existingComposition)) {
          return new RoomOpenHelper.ValidationResult(false, "Composition(soltelin.zimgrseven.entities.Composition).\n"
                  + " Expected:\n" + _infoComposition + "\n"
                  + " Found:\n" + _existingComposition);
        }
        final HashMap<String, TableInfo.Column> _columnsIndatshana = new HashMap<String, TableInfo.Column>(3);
        _columnsIndatshana.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIndatshana.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsIndatshana.put("passage", new TableInfo.Column("passage", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndatshana = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndatshana = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndatshana = new TableInfo("Indatshana", _columnsIndatshana, _foreignKeysIndatshana, _indicesIndatshana);
        final TableInfo _existingIndatshana = TableInfo.read(_db, "Indatshana");
        if (! _infoIndatshana.equals(_existingIndatshana)) {
          return new RoomOpenHelper.ValidationResult(false, "Indatshana(soltelin.zimgrseven.entities.Indatshana).\n"
                  + " Expected:\n" + _infoIndatshana + "\n"
                  + " Found:\n" + _existingIndatshana);
        }
        // IndatshanaQuiz gets its own descriptors even though they match ComprehensionQuiz, so
        // either table can change without touching the other's check.
        final HashMap<String, TableInfo.Column> _columnsIndatshanaQuiz = new HashMap<String, TableInfo.Column>(8);
        _columnsIndatshanaQuiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIndatshanaQuiz.put("comprehension_id", new TableInfo.Column("comprehension_id", "INTEGER", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans1", new TableInfo.Column("ans1", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans2", new TableInfo.Column("ans2", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans3", new TableInfo.Column("ans3", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans4", new TableInfo.Column("ans4", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans", new TableInfo.Column("ans", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndatshanaQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndatshanaQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndatshanaQuiz = new TableInfo("IndatshanaQuiz", _columnsIndatshanaQuiz, _foreignKeysIndatshanaQuiz, _indicesIndatshanaQuiz);
        final TableInfo _existingIndatshanaQuiz = TableInfo.read(_db, "IndatshanaQuiz");
        if (! _infoIndatshanaQuiz.equals(_existingIndatshanaQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "IndatshanaQuiz(soltelin.zimgrseven.entities.IndatshanaQuiz).\n"
                  + " Expected:\n" + _infoIndatshanaQuiz + "\n"
                  + " Found:\n" + _existingIndatshanaQuiz);
        }
        // Reached only after all nine comparisons pass; the message is null since nothing differs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e50369dca1b5211e188d259abe1cfc58", "7a0e104a7c0d8daf7f46161f77885c57");
    // Only context and name, through the configured factory, are used to build the returned helper.
    final Context context = config.context;
    final String name = config.name;
    // Checked here because the helper configuration builder needs the context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
    // Wraps the RoomOpenHelper callback built above; the factory decides how the helper is made,
    // and the callback methods run when a database is later requested from it.
    return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
  }

  /**
   * Tracks the nine content tables so observers learn of writes to any of them; a table created in
   * createAllTables but left out of this list would never trigger invalidation.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AgricFlashcard","Category","Comprehension","ComprehensionQuiz","GpFlashcard","Question","Composition","Indatshana","IndatshanaQuiz");
  }

  /**
   * Deletes every row from the nine content tables but keeps the tables themselves and
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure part way rolls back the earlier ones
      // instead of leaving some tables cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AgricFlashcard`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Comprehension`");
      _db.execSQL("DELETE FROM `ComprehensionQuiz`");
      _db.execSQL("DELETE FROM `GpFlashcard`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Composition`");
      _db.execSQL("DELETE FROM `Indatshana`");
      _db.execSQL("DELETE FROM `IndatshanaQuiz`");
      // Marked successful only after the last delete; an exception skips this line, so
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction whether or not the deletes succeeded, then runs the
      // cleanup steps in both cases.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file; the cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had one
      // open around this call; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy init: the unsynchronized read returns the cached DAO on every call after
   * the first, and the check is repeated under the lock so two threads racing past the first test
   * still build only one QueryDao.
   */
  @Override
  public QueryDao getQuizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          // The DAO is built over this database instance, so it shares the same open helper and
          // invalidation tracker.
          _quizDao = new QueryDao(this);
        }
        return _quizDao;
      }
    }
  }
}
