/*
 * Declares a Room database whose DAO is reached through getQuizDao. It also holds a migration
 * object from schema version 1 to 2.
 */
package soltelin.zimgrseven.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.QueryDao;

import kotlin.NotImplementedError;

public abstract class QuizDB extends RoomDatabase {
    public abstract QueryDao getQuizDao();

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            throw new NotImplementedError("An operation is not implemented: " + "not implemented");
        }
    };
}
