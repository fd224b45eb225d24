/*
 * Room database holding the font and plt tables, built lazily as one instance per process. init
 * must run with the Application before the first getInstance call, because the builder
 * dereferences it with !!. getInstance checks the volatile instance, then checks again under a
 * lock, so concurrent callers share one database. Files still at version 1 or 2 are upgraded
 * through the two migrations in order.
 */
package top.taltarix.engrave.sqlite

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import top.taltarix.engrave.sqlite.font.Font
import top.taltarix.engrave.sqlite.font.FontDao
import top.taltarix.engrave.sqlite.plt.PltDao
import top.taltarix.engrave.sqlite.plt.PltModel

@Database(entities = [Font::class, PltModel::class], version = 3)
abstract class AppDatabase: RoomDatabase() {
    abstract fun pltDao(): PltDao
    abstract fun fontDao(): FontDao
    companion object {

        @Volatile
        private var mInstance: AppDatabase? = null

        /**
         * Not volatile: it is written by init and read only inside the synchronized block.
         */
        private var application: Application? = null

        fun init(application: Application) {
            this.application = application
        }

        fun getInstance(): AppDatabase {
            if (mInstance == null) {
                synchronized(this) {
                    // This second check stops a thread that waited on the lock from building
                    // another instance.
                    if (mInstance == null) mInstance = Room.databaseBuilder(
                        application!!,
                        AppDatabase::class.java, "engrave"
                    )
                        .addMigrations(migration_1_2, migration_2_3)
                        .build()
                }
            }
            return mInstance!!
        }

        /**
         * Creates the plt table and a unique index on name, for files that are still at version 1.
         */
        private val migration_1_2 = Migration(1, 2) {
            it.execSQL(
                "CREATE TABLE IF NOT EXISTS `plt` (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`name` TEXT NOT NULL," +
                                " `thumb` TEXT NOT NULL," +
                                " `pltPath` TEXT NOT NULL," +
                                " `path` TEXT NOT NULL)"
            )
            it.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_plt_name` ON `plt` (`name`)")
        }

        // The unique key moves from the name to the plt file path
        private val migration_2_3 = Migration(2, 3) {
            it.execSQL("DROP INDEX `index_plt_name`")
            // This index name must match the Index declared on PltModel, or Room's schema check
            // fails after the upgrade.
            it.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_plt_plt_ath` ON `plt` (`pltPath`)")
        }
    }
}
