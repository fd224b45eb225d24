/*
 * Room entity for the font table, with an id the caller assigns.
 */
package top.taltarix.engrave.sqlite.font

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "font")
data class Font(
    @PrimaryKey
    val id:Int,
    val name:String,
    val path:String
)
