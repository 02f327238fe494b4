/*
 * Stateless date and time helpers: counting days between dates, splitting durations into day,
 * hour, minute and second parts, formatting and parsing timestamps, and a few string and array
 * helpers. Formatters are built fresh on each call and use the default time zone. Some outputs
 * switch pattern on RegionInputValidator checks of the given Context. The only shared state is the
 * month-name map, which is only read.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.util.Log
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    /**
     * Counts calendar days by day of year and ignores time of day. Across years it adds the length
     * of each year from the start's year up to the end's, using the Gregorian leap rule:
     * 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 365 + (1 - 365) = 1.
     */
    fun daysBetween(start: Date, end: Date): Int {
        val calendar1 = Calendar.getInstance()
        calendar1.setTime(start)
        val calendar2 = Calendar.getInstance()
        calendar2.setTime(end)
        val diffDay: Int
        val dOne = calendar1[Calendar.DAY_OF_YEAR] // get first date
        val dTwo = calendar2[Calendar.DAY_OF_YEAR] // get second date
        val yOne = calendar1[Calendar.YEAR] // get first date year
        val yTwo = calendar2[Calendar.YEAR] // get second date year
        diffDay = if (yOne != yTwo) {
            var timeDistance = 0
            for (i in yOne until yTwo) {
                timeDistance += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    366
                } else {
                    365
                }
            }
            timeDistance + (dTwo - dOne)
        } else {
            val diff = dTwo - dOne
            println("判断day2 - day1 : $diff")
            dTwo - dOne
        }
        return diffDay
    }

    /**
     * 换算相应的小时，分钟和秒
     */
    fun splitMillis(time: Long): IntArray {
        // Returns [days, hours, minutes, seconds, tenths of a second], and days are split off only
        // above 24 hours. For 90061500 ms: 90061 s and 25 h, which gives [1, 1, 1, 1, 5]. The last
        // element is the hundreds digit of the millisecond remainder.
        val totalSeconds = time / 1000
        var days = 0
        var hours = (totalSeconds / 3600).toInt()
        if (hours > 24) {
            days = hours / 24
            hours %= 24
        }
        val minutes = if (totalSeconds < 3600) {
            (totalSeconds / 60).toInt()
        } else {
            val tempSeconds = totalSeconds % 3600
            if (tempSeconds == 0L || tempSeconds < 60) 0 else (tempSeconds / 60).toInt()
        }
        val seconds = if (totalSeconds > 3600) {
            val tempSeconds = totalSeconds % 3600
            if (tempSeconds == 0L) 0 else (if (tempSeconds >= 60) tempSeconds % 60 else tempSeconds).toInt()
        } else {
            val tempSeconds = totalSeconds % 60
            tempSeconds.toInt()
        }
        val milliseconds = time % 1000 / 100
        return intArrayOf(days, hours, minutes, seconds, milliseconds.toInt())
    }

    /**
     * 换算相应的小时，分钟和秒
     *
     * @param seconds 总秒数
     */
    fun splitSeconds(seconds: Long): IntArray {
        // Same split as splitMillis without the fraction: 3725 s gives 1 h, then 125 / 60 = 2 min
        // and 125 % 60 = 5 s, so [0, 1, 2, 5].
        var days = 0
        var hours = (seconds / 3600).toInt()
        if (hours > 24) {
            days = hours / 24
            hours %= 24
        }
        val minutes = if (seconds < 3600) {
            (seconds / 60).toInt()
        } else {
            val tempSeconds = seconds % 3600
            if (tempSeconds == 0L || tempSeconds < 60) 0 else (tempSeconds / 60).toInt()
        }
        val second = if (seconds > 3600) {
            val tempSeconds = seconds % 3600
            if (tempSeconds == 0L) 0 else (if (tempSeconds >= 60) tempSeconds % 60 else tempSeconds).toInt()
        } else {
            val tempSeconds = seconds % 60
            tempSeconds.toInt()
        }
        return intArrayOf(days, hours, minutes, second)
    }

    /**
     * Formats today shifted by offset days, and each result is also written to the error log with
     * a null tag.
     */
    fun formatDayOffset(offset: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        // A DAY_OF_YEAR outside the year relies on the lenient Calendar rolling over, so offset 1
        // on the last day of a year yields the first of January.
        calendar.set(Calendar.DAY_OF_YEAR, calendar[Calendar.DAY_OF_YEAR] + offset)
        val myDate = calendar.time
        return createFormat(pattern).format(myDate)
            .also { Log.e(null, it) }
    }

    fun formatDaysRange(range: Int, pattern: String): ArrayList<String> {
        val list = arrayListOf<String>()
        // Today comes first, and a range of 0 or less gives an empty list.
        for (i in 0 until range) list.add(formatDayOffset(i, pattern))
        return list
    }

    fun createFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault())
    }

    fun createHourFormat(): SimpleDateFormat {
        return SimpleDateFormat("HH", Locale.getDefault())
    }

    fun formatDateSlash(context: Context, timeStamp: Long): String {
        if (RegionInputValidator.isVietnam(context)) {
            return SimpleDateFormat("dd/MM/yyyy")
                .format(Timestamp(timeStamp))
        } else {
            return SimpleDateFormat("dd/MM/yyyy")
                .format(Timestamp(timeStamp))
        }
    }

    fun formatDateTime(timeStamp: Long, context: Context): String {
        if (RegionInputValidator.isVietnam(context)) {
            return SimpleDateFormat("HH:mm:ss dd/MM/yyyy")
                .format(Timestamp(timeStamp))
        }
        return SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            .format(Timestamp(timeStamp))
    }

    fun copyArrayToList(originalArr: Array<String>, copyNeeded: Boolean): ArrayList<String> {
        val copiedList = arrayListOf<String>()
        originalArr.forEach { copiedList.add(it) }
        return copiedList
    }

    fun isSameDayMillis(time1: Long, time2: Long): Boolean {
        try {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            // Formatting to second precision and parsing back drops the milliseconds. Comparison
            // is then by era, year and day of year, so 23:59:59 and 00:00:01 of the next day give
            // false; a parse failure also gives false.
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val simpleFormat2 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val smime1 = simpleFormat.format(time1)
            val smime2 = simpleFormat2.format(time2)
            val d1: Date = simpleFormat.parse(smime1)
            val d2: Date = simpleFormat2.parse(smime2)
            calendar1.setTime(d1)
            calendar2.setTime(d2)
            return isSameDay(calendar1, calendar2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        return if (cal1 == null || cal2 == null) {
            false
        } else cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
                cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * When no format is passed, a new yyyy-MM-dd HH:mm:ss formatter in the default locale is made
     * for the call.
     */
    fun formatMillis(millis: Long, format: DateFormat = createDateTimeFormat()): String {
        return format.format(Date(millis))
    }

    private fun createDateTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    fun arrayToList(originalArr: Array<String>, copyNeeded: Boolean): ArrayList<String> {
        val copiedList = arrayListOf<String>()
        originalArr.forEach { copiedList.add(it) }
        return copiedList
    }

    fun filterFrom(
        startChar: String,
        originalArr: Array<String>,
        shouldBeIncluded: Boolean = false
    ): ArrayList<String> {
        val filteredList = arrayListOf<String>()
        // Uses the first occurrence of startChar and keeps it either way. For ["a","b","c"] and
        // "b", true gives [b, c] and false gives [a, b]; a missing startChar gives an empty list.
        if (originalArr.contains(startChar)) {
            val startIndex = originalArr.indexOf(startChar)
            originalArr.forEachIndexed { index, s ->
                if (shouldBeIncluded) {
                    if (startIndex <= index) filteredList.add(s)
                } else if (startIndex >= index) filteredList.add(s)
            }
        }
        return filteredList
    }

    fun normalizeDate(time: Long, format: String): Date {
        val dft = SimpleDateFormat(format)
        // The round trip through the pattern drops every field it lacks, so "yyyy-MM-dd" returns
        // midnight of that day.
        return dft.parse(dft.format(time))
    }

    fun formatDuration(durationInSeconds: Long): String {
        if (durationInSeconds <= 0) {
            return "00:00"
        }
        var remainingSeconds = durationInSeconds
        val totalMinutes = remainingSeconds / 60
        // Under an hour the result is mm:ss, otherwise hh:mm:ss.
        if (totalMinutes < 60) {
            remainingSeconds %= 60
            return "${padTwoDigits(totalMinutes)}:${padTwoDigits(remainingSeconds)}"
        }
        val hours = totalMinutes / 60
        // 100 hours or more is capped at "99:59:59".
        if (hours > 99) {
            return "99:59:59"
        }
        val minutes = (totalMinutes % 60)

        // Seconds are what remains after whole hours and minutes: 3725 s gives 1 h and 2 min with
        // 5 s left, so "01:02:05".
        return "${padTwoDigits(hours)}:${padTwoDigits(minutes)}:${
            padTwoDigits(
                remainingSeconds - hours * 3600 - minutes * 60
            )
        }"
    }

    private fun padTwoDigits(value: Long): String {
        // Only 0 to 9 get a leading zero, and other values are returned unchanged.
        return if (value in 0..9) "0$value" else value.toString()
    }

    fun parseDateToMillis(dateStr: String, pattern: String): Long {
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // Starts as the current time, so a string that fails to parse returns now instead of
        // throwing.
        var date = Date()
        try {
            date = dateFormat.parse(dateStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date.time
    }

    private val thaiMonthNames = mutableMapOf<Int, String>().apply {
        put(1, "ม.ค.")
        put(2, "ก.พ.")
        put(3, "มี.ค.")
        put(4, "เม.ย.")
        put(5, "พ.ค.")
        put(6, "มิ.ย.")
        put(7, "ก.ค.")
        put(8, "ส.ค.")
        put(9, "ก.ย.")
        put(10, "ต.ค.")
        put(11, "พ.ย.")
        put(12, "ธ.ค.")
    }

    fun formatThaiDate(time: String): String {
        var thaiDate: String
        // time holds epoch milliseconds as text, and a non-numeric value throws
        // NumberFormatException to the caller.
        val timestamp = Timestamp(time.toLong())
        thaiDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp)

        val convertedCalendar = Calendar.getInstance().apply {
            timeInMillis = time.toLong()
        }
        val day = convertedCalendar.get(Calendar.DAY_OF_MONTH)
        val month = thaiMonthNames[convertedCalendar.get(Calendar.MONTH) + 1]
        // Adds 543 to the calendar year, so 2024 becomes 2567.
        val year = convertedCalendar.get(Calendar.YEAR) + 543
        // Takes the HH:mm:ss part and shadows the parameter. The result is the time, the day
        // padded to two digits, the month abbreviation and the shifted year, as in "14:05:09 05 …
        // 2567".
        val time = thaiDate.split(" ")[1]
        thaiDate = if (day<=9){
            "$time 0$day $month $year"
        }else{
            "$time $day $month $year"
        }

        return thaiDate
    }

    fun formatTimestamp(timeStamp: Long, context: Context): String {
        return if (RegionInputValidator.isVietnam(context)) {
            // The Vietnam pattern puts time first with a trailing space, and the other branches
            // use dd-MM-yyyy HH:mm:ss.
            SimpleDateFormat("HH:mm:ss dd-MM-yyyy ")
                .format(Timestamp(timeStamp))
        } else if (RegionInputValidator.isIndonesia(context) || RegionInputValidator.isThailand(context)) {
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(Timestamp(timeStamp))
        } else {
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(Timestamp(timeStamp))
        }
    }

    fun toCharArrayWithoutDigits(timeStr: String): CharArray {
        // Strips digits and spaces, so "12:30 PM" yields [':', 'P', 'M'].
        return timeStr.replace("\\d".toRegex(), "").replace(" ", "").toCharArray()
    }

    fun splitTrimmed(timeStr: String): Array<String> {
        // Splits on every colon and trims each piece: " 12 : 30 " gives ["12", "30"].
        val arr = timeStr.split(":").toTypedArray()
        val trimmedList = arrayListOf<String>()
        arr.forEach { element: String ->
            trimmedList.add(element.trim())
        }
        return trimmedList.toTypedArray()
    }

    fun createMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("mm", Locale.getDefault())
    }
}
