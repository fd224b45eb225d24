/*
 * Room entity for the plt table, with a generated id and a unique index on pltPath that
 * migration_2_3 also creates.
 */
package top.taltarix.engrave.sqlite.plt

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "plt",
    indices = [Index(value = ["pltPath"], name = "index_plt_plt_ath", unique = true)]
)
data class PltModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val name: String,
    val thumb: String,
    val pltPath: String,
    val path: String
)
