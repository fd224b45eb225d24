/*
 * Formats timestamps with the pattern constants and checks whether a timestamp falls in the
 * current year; both methods accept seconds or milliseconds.
 */
package top.taltarix.engrave.tool

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object FormatterUtils {
    val dateFormat = "yyyy-MM-dd"
    val dateSlashFormat = "yyyy/MM/dd"

    val dateTimeSecondsFormat = "yyyy-MM-dd HH:mm:ss"
    val monthDayTimeFormat = "MM-dd HH:mm"
    val dateTimeMinutesFormat = "yyyy-MM-dd HH:mm"

    /**
     * @param main 必填 时间戳
     * @param format 选填 格式
     */
    fun formatDate(main: Long, format: String = dateFormat): String {
        // A 10-digit value is taken as seconds and padded to milliseconds, so 1600000000 becomes
        // 1600000000000; a value of any other length is used as milliseconds unchanged.
        var time: String = main.toString()
        if (time.length == 10) {
            time += "000"
        }
        val dateFormat = SimpleDateFormat(format)
        return dateFormat.format(Date(time.toLong()))
    }

    fun isNowYear(main: Long): Boolean {
        var time: String = main.toString()
        if (time.length == 10) {
            time += "000"
        }
        // Both years come from the device's default time zone and calendar.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time.toLong()
        val calNow = Calendar.getInstance()
        return cal[Calendar.YEAR] == calNow[Calendar.YEAR]
    }
}
