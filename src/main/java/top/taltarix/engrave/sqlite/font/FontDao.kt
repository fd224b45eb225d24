/*
 * Suspending Room calls on the font table: list all rows, look one up by name, delete one, insert
 * with replace, or clear the table.
 */
package top.taltarix.engrave.sqlite.font

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FontDao {
    @Query("SELECT * FROM font")
    suspend fun getAll(): List<Font>

    @Query("SELECT * FROM font WHERE name = :name")
    suspend fun get(name: String): Font?

    @Delete
    suspend fun delete(font: Font):Int

    /**
     * REPLACE deletes any row with the same id, then inserts; the result is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(font: Font):Long

    @Query("DELETE FROM font")
    suspend fun deleteAll()
}
