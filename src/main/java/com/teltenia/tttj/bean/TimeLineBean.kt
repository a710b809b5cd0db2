/*
 * Holds a start and an end timestamp as "HH:mm:ss.SSS" strings and works out the time between them
 * as a string in the same format. It parcels the two strings in constructor order.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

data class TimeLineBean(
    val end:String,
    val start:String
): Parcelable {

    /**
     * end comes before start to match the constructor, which createFromParcel calls positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeLineBean> {

        override fun createFromParcel(parcel: Parcel): TimeLineBean {
            return TimeLineBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimeLineBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * duration is recomputed on every access. It throws IllegalArgumentException if a timestamp is
     * malformed or end is before start.
     */
    val duration: String get() {
        return calculateDuration(start,end)
    }

    private fun calculateDuration(start: String, end: String): String {
        // Parses "HH:mm:ss.SSS" into milliseconds
        fun parseTimeToMillis(time: String): Long {
            // Splitting on both ':' and '.' turns "01:02:03.5" into ["01","02","03","5"]. A
            // non-numeric part makes toLong throw NumberFormatException.
            val parts = time.split(":", ".")
            require(parts.size == 4) { "Invalid time format: $time" }

            // The fraction is padded or cut to three digits, so "5" becomes 500 ms and "1234"
            // becomes 123 ms. For example, "01:02:03.5" gives 3600000 + 120000 + 3000 + 500 =
            // 3723500.
            return parts[0].toLong() * 3600_000 +    // 小时 → 毫秒
                    parts[1].toLong() * 60_000 +      // 分钟 → 毫秒
                    parts[2].toLong() * 1_000 +       // 秒 → 毫秒
                    parts[3]
                        .padEnd(3, '0')                 // 补齐3位
                        .take(3)                        // 取前3位
                        .toLong()
        }

        fun formatMillisToTime(millis: Long): String {
            require(millis >= 0) { "Duration cannot be negative" }

            // For 3723500: hours = 1, minutes = 2, seconds = 3 and ms = 500, which gives
            // "01:02:03.500". Hours can go past two digits.
            val hours = millis / 3_600_000
            val minutes = (millis % 3_600_000) / 60_000
            val seconds = (millis % 60_000) / 1_000
            val ms = millis % 1_000
            return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, ms)
        }

        val startMillis = parseTimeToMillis(start)
        val endMillis = parseTimeToMillis(end)
       // The result is negative when end is earlier than start, and the require check then throws.
       return formatMillisToTime(endMillis - startMillis)
    }
}
