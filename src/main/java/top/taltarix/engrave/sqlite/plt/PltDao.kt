/*
 * Room access to the plt table. allPagingSource gives paged loading for lists. The suspending
 * calls cover reading, counting, lookups by path or name, and writes.
 */
package top.taltarix.engrave.sqlite.plt

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PltDao {
    @Query("SELECT * FROM plt")
    fun allPagingSource(): PagingSource<Int,PltModel>

    @Query("SELECT * FROM plt")
    suspend fun getAll(): List<PltModel>

    /**
     * pltPath has a unique index, so this list holds at most one row.
     */
    @Query("SELECT * FROM plt WHERE pltPath = :pltPath")
    suspend fun find(pltPath: String):List<PltModel>

    @Delete
    suspend fun delete(font: PltModel):Int

    /**
     * REPLACE removes any row whose id or pltPath clashes before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(font: PltModel): Long

    @Query("DELETE FROM plt")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM plt")
    suspend fun getSize():Int

    /**
     * name is not unique since version 3; when several rows match, Room returns the first.
     */
    @Query("SELECT * FROM plt WHERE name = :name")
    suspend fun findForName(name: String):PltModel?
}
