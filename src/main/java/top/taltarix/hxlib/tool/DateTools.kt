package top.taltarix.hxlib.tool

import java.util.Calendar
import top.taltarix.engrave.tool.FormatterUtils

/**
 * Time ranges for the time filters, as [start, end] in milliseconds: start is the first
 * millisecond of the period and end its last one. Weeks start on Monday.
 */
object DateTools {

    fun getNowDay(): LongArray = range(Calendar.DAY_OF_MONTH)

    fun getNowWeek(): LongArray = range(Calendar.WEEK_OF_YEAR)

    fun getNowMonth(): LongArray = range(Calendar.MONTH)

    fun getNowYear(): LongArray = range(Calendar.YEAR)

    private fun range(field: Int): LongArray {
        val calendar = Calendar.getInstance()
        when (field) {
            // Sunday (1) goes back 6 days, Monday (2) none.
            Calendar.WEEK_OF_YEAR -> calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
            Calendar.MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
            Calendar.YEAR -> calendar.set(Calendar.DAY_OF_YEAR, 1)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val start = calendar.timeInMillis
        calendar.add(field, 1)
        return longArrayOf(start, calendar.timeInMillis - 1)
    }

    /**
     * The date of a millisecond time, as FormatterUtils writes it.
     */
    fun formatDate(time: Long): String = FormatterUtils.formatDate(time)

    /**
     * Milliseconds to the seconds the backend (PHP) takes.
     */
    fun transitionToPhpTime(time: Long): String = (time / 1000).toString()

    /**
     * Seconds from the backend to milliseconds.
     */
    fun transitionToJavaTime(time: Long): Long = time * 1000
}
