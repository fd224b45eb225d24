/*
 * Checks AppDatabase through its DAOs: plt rows that are unique by their file path, font rows
 * keyed by id, the upgrade of a version 1 file to version 3, and fonts copied in by FontTools.
 * AppDatabase is a singleton that init sets up and getInstance returns, so its mInstance field is
 * cleared around every test. Each test runs its DAO calls inside runBlocking.
 */
package top.taltarix.engrave.sqlite

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.sqlite.font.Font
import top.taltarix.engrave.sqlite.plt.PltModel
import top.taltarix.engrave.tool.FontTools

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, so no test starts with, or leaves behind, an instance
     * bound to another test's files. The static field is set to null through reflection.
     */
    @Before
    @After
    fun forgetInstance() {
        // the singleton outlives one test's files: each test opens its own database
        AppDatabase::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun pltPathIsUniqueAndIdsAreGenerated() = runBlocking {
        AppDatabase.init(app)
        val dao = AppDatabase.getInstance().pltDao()
        val a = dao.insert(PltModel(0, "a", "a.png", "/p/a.plt", "/p"))
        val b = dao.insert(PltModel(0, "b", "b.png", "/p/b.plt", "/p"))
        // In a new database, insert returns the generated row id, counting from 1, since the 0
        // passed in is not kept as the id.
        assertEquals(listOf(1L, 2L), listOf(a, b))
        // the same plt file again replaces its row instead of adding one
        dao.insert(PltModel(0, "a2", "a2.png", "/p/a.plt", "/p"))
        assertEquals(2, dao.getSize())
        assertEquals("a2", dao.find("/p/a.plt").single().name)
        // The replaced row's old name is gone, so findForName gives null.
        assertNull(dao.findForName("a"))
        // delete returns the number of rows it removed, here 1.
        assertEquals(1, dao.delete(dao.findForName("b")!!))
        assertEquals(listOf("a2"), dao.getAll().map { it.name })
    }

    @Test
    fun fontRowsAreKeyedById() = runBlocking {
        AppDatabase.init(app)
        val dao = AppDatabase.getInstance().fontDao()
        dao.insert(Font(1, "one", "/f/one.ttf"))
        dao.insert(Font(2, "two", "/f/two.ttf"))
        dao.insert(Font(1, "uno", "/f/uno.ttf"))
        // Inserting id 1 again replaces that row, so getAll gives uno and two, not three rows.
        assertEquals(listOf("uno", "two"), dao.getAll().map { it.name })
        // get looks a font up by its name.
        assertEquals("/f/two.ttf", dao.get("two")!!.path)
        dao.deleteAll()
        assertEquals(emptyList<Font>(), dao.getAll())
    }

    @Test
    fun versionOneDatabaseMigratesToThree() = runBlocking {
        // the schema of version 1: the font table alone
        app.getDatabasePath("engrave").parentFile!!.mkdirs()
        // A plain SQLite file at the database's path, holding the version 1 font table with one
        // row and user version 1, stands for a database left by an old install. init must then
        // upgrade it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("engrave"), null).use {
            it.execSQL("CREATE TABLE `font` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO font VALUES (7, 'kept', '/f/kept.ttf')")
            it.version = 1
        }
        AppDatabase.init(app)
        val db = AppDatabase.getInstance()
        // The font row survives the upgrade unchanged.
        assertEquals(listOf(Font(7, "kept", "/f/kept.ttf")), db.fontDao().getAll())
        db.pltDao().insert(PltModel(0, "n", "t", "/p/n.plt", "/p"))
        // After the first DAO calls, the file reports version 3.
        assertEquals(3, db.openHelper.readableDatabase.version)
        // after 2 -> 3 the unique key is the plt file, no longer the name
        db.pltDao().insert(PltModel(0, "n", "t", "/p/other.plt", "/p"))
        // Two rows with the same name but different files both stay.
        assertEquals(2, db.pltDao().getSize())
    }

    @Test
    fun eachAddedFontFileGetsItsOwnRow() = runBlocking {
        AppDatabase.init(app)
        val added = listOf("a", "b").map {
            val uri = Uri.parse("content://fonts/f/$it.ttf")
            // Robolectric's content resolver serves three bytes at each content URI, as a picked
            // file would.
            shadowOf(app.contentResolver).registerInputStream(uri, byteArrayOf(1, 2, 3).inputStream())
            // addFont stores each font as a row whose path names a file holding the stream's
            // bytes; the checks below compare those rows and file sizes.
            FontTools.addFont(uri, app)!!
        }
        assertEquals(added, AppDatabase.getInstance().fontDao().getAll())
        // Each file holds all three bytes.
        assertEquals(listOf(3L, 3L), added.map { File(it.path).length() })
    }
}
