package soltelin.zimgrseven.database;

import android.content.Context;

import app.dao.QueryDao;

import e.s.e_2;
import e.s.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class QuizDB_Impl extends QuizDB {
  /**
   * Volatile so that a thread taking the unlocked fast path in getQuizDao sees a fully constructed
   * QueryDao once another thread has published it.
   */
  public volatile QueryDao _quizDao;

  @Override
  public e.u.a.c f(e.s.a config) {
    final g_2 _openHelper = new g_2(config, new g_2.a(1) {
      // Creates all nine tables with IF NOT EXISTS, so running it again on a database that already
      // has them does not fail. Every column is NOT NULL and each table's only key is `id`.
      @Override
      public void a(e.u.a.b_2 _db) {
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `AgricFlashcard` (`id` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `Comprehension` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `passage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `ComprehensionQuiz` (`id` INTEGER NOT NULL, `comprehension_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `GpFlashcard` (`id` INTEGER NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `categ` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `Composition` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `essay` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `Indatshana` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `passage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS `IndatshanaQuiz` (`id` INTEGER NOT NULL, `comprehension_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `ans1` TEXT NOT NULL, `ans2` TEXT NOT NULL, `ans3` TEXT NOT NULL, `ans4` TEXT NOT NULL, `ans` TEXT NOT NULL, PRIMARY KEY(`id`))");
        ((e.u.a.f.a)_db).c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((e.u.a.f.a)_db).c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e50369dca1b5211e188d259abe1cfc58')");
      }

      // Drops the nine entity tables but leaves room_master_table in place. IF EXISTS lets this
      // run when some tables are already gone.
      @Override
      public void b(e.u.a.b_2 _db) {
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `AgricFlashcard`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `Category`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `Comprehension`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `ComprehensionQuiz`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `GpFlashcard`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `Question`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `Composition`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `Indatshana`");
        ((e.u.a.f.a)_db).c.execSQL("DROP TABLE IF EXISTS `IndatshanaQuiz`");
        // getClass() on each element does nothing observable, but it throws NullPointerException
        // if g_4 holds a null entry. A null g_4 skips the loop.
        if (QuizDB_Impl.this.g_4 != null) {
          final int _n = QuizDB_Impl.this.g_4.size();
          for (int _i = 0; _i < _n; _i++) {
            QuizDB_Impl.this.g_4.get(_i).getClass();
          }
        }
      }

      // Walks g_4 in the same way as b, touching each element only through getClass().
      @Override
      public void c(e.u.a.b_2 _db) {
        if (QuizDB_Impl.this.g_4 != null) {
          final int _n = QuizDB_Impl.this.g_4.size();
          for (int _i = 0; _i < _n; _i++) {
            QuizDB_Impl.this.g_4.get(_i).getClass();
          }
        }
      }

      // a_4 is assigned before i and the g_4 elements run, so code they reach through a_4 already
      // finds this handle.
      @Override
      public void d(e.u.a.b_2 _db) {
        QuizDB_Impl.this.a_4 = _db;
        QuizDB_Impl.this.i(_db);
        if (QuizDB_Impl.this.g_4 != null) {
          final int _n = QuizDB_Impl.this.g_4.size();
          for (int _i = 0; _i < _n; _i++) {
            QuizDB_Impl.this.g_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(e.u.a.b_2 _db) {
      }

      @Override
      public void f(e.u.a.b_2 _db) {
        e.s.l.b_2.a(_db);
      }

      // Checks the live schema against the expected one, table by table in the order below. It
      // returns at the first mismatch, so later tables go unchecked. The message names the table
      // and shows the expected and found descriptions.
      @Override
      public g_2.b_2 g(e.u.a.b_2 _db) {
        final HashMap<String, e.s.l.c.a> _columnsAgricFlashcard = new HashMap<String, e.s.l.c.a>(2);
        // The descriptors mirror the CREATE statements in a: true for every NOT NULL column, 1
        // only for `id`, the single PRIMARY KEY column, and 0 elsewhere. If a column changes
        // there, change its descriptor here too, or the equals check fails.
        _columnsAgricFlashcard.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsAgricFlashcard.put("info", new e.s.l.c.a("info", "TEXT", true, 0, null, 1));
        // Both sets stay empty because the CREATE statements declare no foreign keys or indices.
        // Adding either to the DDL needs a matching entry here.
        final HashSet<e.s.l.c.b_2> _foreignKeysAgricFlashcard = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesAgricFlashcard = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoAgricFlashcard = new e.s.l.c("AgricFlashcard", _columnsAgricFlashcard, _foreignKeysAgricFlashcard, _indicesAgricFlashcard);
        // This reads what the open database actually holds, for comparison with the expected
        // description above.
        final e.s.l.c _existingAgricFlashcard = e.s.l.c.a(_db, "AgricFlashcard");
        if (! _infoAgricFlashcard.equals(_existingAgricFlashcard)) {
          return new g_2.b_2(false, "AgricFlashcard(soltelin.zimgrseven.entities.AgricFlashcard).\n"
                  + " Expected:\n" + _infoAgricFlashcard + "\n"
                  + " Found:\n" + _existingAgricFlashcard);
        }
        final HashMap<String, e.s.l.c.a> _columnsCategory = new HashMap<String, e.s.l.c.a>(2);
        _columnsCategory.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("name", new e.s.l.c.a("name", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysCategory = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesCategory = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoCategory = new e.s.l.c("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final e.s.l.c _existingCategory = e.s.l.c.a(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new g_2.b_2(false, "Category(soltelin.zimgrseven.entities.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, e.s.l.c.a> _columnsComprehension = new HashMap<String, e.s.l.c.a>(3);
        _columnsComprehension.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsComprehension.put("title", new e.s.l.c.a("title", "TEXT", true, 0, null, 1));
        _columnsComprehension.put("passage", new e.s.l.c.a("passage", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysComprehension = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesComprehension = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoComprehension = new e.s.l.c("Comprehension", _columnsComprehension, _foreignKeysComprehension, _indicesComprehension);
        final e.s.l.c _existingComprehension = e.s.l.c.a(_db, "Comprehension");
        if (! _infoComprehension.equals(_existingComprehension)) {
          return new g_2.b_2(false, "Comprehension(soltelin.zimgrseven.entities.Comprehension).\n"
                  + " Expected:\n" + _infoComprehension + "\n"
                  + " Found:\n" + _existingComprehension);
        }
        final HashMap<String, e.s.l.c.a> _columnsComprehensionQuiz = new HashMap<String, e.s.l.c.a>(8);
        _columnsComprehensionQuiz.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsComprehensionQuiz.put("comprehension_id", new e.s.l.c.a("comprehension_id", "INTEGER", true, 0, null, 1));
        _columnsComprehensionQuiz.put("question", new e.s.l.c.a("question", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans1", new e.s.l.c.a("ans1", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans2", new e.s.l.c.a("ans2", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans3", new e.s.l.c.a("ans3", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans4", new e.s.l.c.a("ans4", "TEXT", true, 0, null, 1));
        _columnsComprehensionQuiz.put("ans", new e.s.l.c.a("ans", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysComprehensionQuiz = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesComprehensionQuiz = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoComprehensionQuiz = new e.s.l.c("ComprehensionQuiz", _columnsComprehensionQuiz, _foreignKeysComprehensionQuiz, _indicesComprehensionQuiz);
        final e.s.l.c _existingComprehensionQuiz = e.s.l.c.a(_db, "ComprehensionQuiz");
        if (! _infoComprehensionQuiz.equals(_existingComprehensionQuiz)) {
          return new g_2.b_2(false, "ComprehensionQuiz(soltelin.zimgrseven.entities.ComprehensionQuiz).\n"
                  + " Expected:\n" + _infoComprehensionQuiz + "\n"
                  + " Found:\n" + _existingComprehensionQuiz);
        }
        final HashMap<String, e.s.l.c.a> _columnsGpFlashcard = new HashMap<String, e.s.l.c.a>(2);
        _columnsGpFlashcard.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsGpFlashcard.put("info", new e.s.l.c.a("info", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysGpFlashcard = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesGpFlashcard = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoGpFlashcard = new e.s.l.c("GpFlashcard", _columnsGpFlashcard, _foreignKeysGpFlashcard, _indicesGpFlashcard);
        final e.s.l.c _existingGpFlashcard = e.s.l.c.a(_db, "GpFlashcard");
        if (! _infoGpFlashcard.equals(_existingGpFlashcard)) {
          return new g_2.b_2(false, "GpFlashcard(soltelin.zimgrseven.entities.GpFlashcard).\n"
                  + " Expected:\n" + _infoGpFlashcard + "\n"
                  + " Found:\n" + _existingGpFlashcard);
        }
        // The capacity matches the column count, nine for Question, one per put below.
        final HashMap<String, e.s.l.c.a> _columnsQuestion = new HashMap<String, e.s.l.c.a>(9);
        _columnsQuestion.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("categ", new e.s.l.c.a("categ", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("question", new e.s.l.c.a("question", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans1", new e.s.l.c.a("ans1", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans2", new e.s.l.c.a("ans2", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans3", new e.s.l.c.a("ans3", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans4", new e.s.l.c.a("ans4", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("ans", new e.s.l.c.a("ans", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("image", new e.s.l.c.a("image", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysQuestion = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesQuestion = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoQuestion = new e.s.l.c("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final e.s.l.c _existingQuestion = e.s.l.c.a(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new g_2.b_2(false, "Question(soltelin.zimgrseven.entities.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, e.s.l.c.a> _columnsComposition = new HashMap<String, e.s.l.c.a>(3);
        _columnsComposition.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsComposition.put("title", new e.s.l.c.a("title", "TEXT", true, 0, null, 1));
        _columnsComposition.put("essay", new e.s.l.c.a("essay", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysComposition = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesComposition = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoComposition = new e.s.l.c("Composition", _columnsComposition, _foreignKeysComposition, _indicesComposition);
        final e.s.l.c _existingComposition = e.s.l.c.a(_db, "Composition");
        if (! _infoComposition.equals(_existingComposition)) {
          return new g_2.b_2(false, "Composition(soltelin.zimgrseven.entities.Composition).\n"
                  + " Expected:\n" + _infoComposition + "\n"
                  + " Found:\n" + _existingComposition);
        }
        final HashMap<String, e.s.l.c.a> _columnsIndatshana = new HashMap<String, e.s.l.c.a>(3);
        _columnsIndatshana.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsIndatshana.put("title", new e.s.l.c.a("title", "TEXT", true, 0, null, 1));
        _columnsIndatshana.put("passage", new e.s.l.c.a("passage", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysIndatshana = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesIndatshana = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoIndatshana = new e.s.l.c("Indatshana", _columnsIndatshana, _foreignKeysIndatshana, _indicesIndatshana);
        final e.s.l.c _existingIndatshana = e.s.l.c.a(_db, "Indatshana");
        if (! _infoIndatshana.equals(_existingIndatshana)) {
          return new g_2.b_2(false, "Indatshana(soltelin.zimgrseven.entities.Indatshana).\n"
                  + " Expected:\n" + _infoIndatshana + "\n"
                  + " Found:\n" + _existingIndatshana);
        }
        final HashMap<String, e.s.l.c.a> _columnsIndatshanaQuiz = new HashMap<String, e.s.l.c.a>(8);
        _columnsIndatshanaQuiz.put("id", new e.s.l.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsIndatshanaQuiz.put("comprehension_id", new e.s.l.c.a("comprehension_id", "INTEGER", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("question", new e.s.l.c.a("question", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans1", new e.s.l.c.a("ans1", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans2", new e.s.l.c.a("ans2", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans3", new e.s.l.c.a("ans3", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans4", new e.s.l.c.a("ans4", "TEXT", true, 0, null, 1));
        _columnsIndatshanaQuiz.put("ans", new e.s.l.c.a("ans", "TEXT", true, 0, null, 1));
        final HashSet<e.s.l.c.b_2> _foreignKeysIndatshanaQuiz = new HashSet<e.s.l.c.b_2>(0);
        final HashSet<e.s.l.c.d_2> _indicesIndatshanaQuiz = new HashSet<e.s.l.c.d_2>(0);
        final e.s.l.c _infoIndatshanaQuiz = new e.s.l.c("IndatshanaQuiz", _columnsIndatshanaQuiz, _foreignKeysIndatshanaQuiz, _indicesIndatshanaQuiz);
        final e.s.l.c _existingIndatshanaQuiz = e.s.l.c.a(_db, "IndatshanaQuiz");
        if (! _infoIndatshanaQuiz.equals(_existingIndatshanaQuiz)) {
          return new g_2.b_2(false, "IndatshanaQuiz(soltelin.zimgrseven.entities.IndatshanaQuiz).\n"
                  + " Expected:\n" + _infoIndatshanaQuiz + "\n"
                  + " Found:\n" + _existingIndatshanaQuiz);
        }
        // Only reached when all nine tables match. A null message goes with the true result.
        return new g_2.b_2(true, null);
      }
    }, "e50369dca1b5211e188d259abe1cfc58", "7a0e104a7c0d8daf7f46161f77885c57");
    // Only context and name are used to build the returned helper.
    final Context context = config.b;
    final String name = config.c;
    // Rejects a missing context with this message before the helper is returned.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.u.a.f.d_2 factory = (e.u.a.f.d_2)config.a;
    return new e.u.a.f.c(context, name, _openHelper);
  }

  @Override
  public e_2 e() {
    // No shadow tables or views are declared, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in the CREATE statements exactly. A table left out
    // here is not covered by this object.
    return new e_2(this, _shadowTablesMap, _viewTables, "AgricFlashcard","Category","Comprehension","ComprehensionQuiz","GpFlashcard","Question","Composition","Indatshana","IndatshanaQuiz");
  }

  @Override
  public QueryDao getQuizDao() {
    // Fast path without locking once the DAO exists. The volatile field makes this read safe.
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one QueryDao.
        if(_quizDao == null) {
          _quizDao = new QueryDao(this);
        }
        return _quizDao;
      }
    }
  }
}
