/*
 * Formats, parses and shifts dates and clock times as text, mostly through SimpleDateFormat
 * objects built fresh on each call by the getSd* factory methods and fixed to the Etc/GMT-8 zone.
 * Higher-level helpers chain these. The getCurrentDay* methods format the present moment, and
 * getCurrentWeekDay looks up today's string among the seven strings from getCurrenWeekDate. The
 * range, age and difference helpers read Calendar fields or millisecond timestamps and format the
 * outcome back to text. The class holds no fields, but getdayLaterDate and getReduceOrAddDay
 * change the Date passed in.
 */
package com.teltenia.tttj.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * With no fields, callers can create throwaway instances, as getEatTimeStatus and
 * compareTwoDateDiffDay do with MyDateUtil().
 */
class MyDateUtil
{
   // Returns a new formatter on each call for text like 2017.05.02, so no two callers share one;
   // SimpleDateFormat is not thread-safe.
   fun getSdfDian(): SimpleDateFormat {

       val sdf =
           SimpleDateFormat("yyyy.MM.dd");//时间格式
       // Etc/GMT-8 is UTC+8, because tz Etc zone names invert the sign. A moment of 16:00 UTC
       // therefore formats as 00:00 on the following calendar day.
       sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

       return sdf
   }

   // Same construction with the dash pattern, which most string helpers below format and parse
   // with.
   fun getSdfHeng(): SimpleDateFormat {

       val sdf =
           SimpleDateFormat("yyyy-MM-dd");//时间格式
       sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

       return sdf
   }




   // Full date-time pattern; parse throws ParseException on text that does not match, such as a
   // date with no time part.
   fun getSdf(): SimpleDateFormat {

       val sdf =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间格式
       sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

       return sdf
   }


   // The Chinese year, month and day characters are literals between the numeric fields.
   fun getSdNianyue(): SimpleDateFormat {

       val sdf =
           SimpleDateFormat("yyyy年MM月dd日");//时间格式
       sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

       return sdf
   }


   // Hour and minute on a 24-hour clock; getTimeToHourAndmint uses it to pull out those two
   // fields.
   fun getSdHourAndMinte(): SimpleDateFormat {

       val sdf =
           SimpleDateFormat("HH:mm");//时间格式
       sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

       return sdf
   }


   /**
    * 用于获取系统日期
    *
    * @return 当前时间日期
    */
   fun getCurrentDayNianyue(): String
   {

       var date = Date()//日期
       // Today is taken in UTC+8 whatever the device's own zone is.
       return getSdNianyue().format(date)
   }


   /**
    * 用于获取系统日期
    *
    * @return 当前时间日期
    */
   fun getCurrentDayHeng(): String
   {

       var date = Date()//日期
       // getEatTimeStatus and getCurrentWeekDay use this string as today's key.
       return getSdfHeng().format(date)
   }


   /**
    * 用于获取系统日期
    *
    * @return 当前时间日期
    */
   fun getCurrentDayDian(): String
   {
       var date = Date()//日期
       return getSdfDian().format(date)
   }

   /**
    * 日期字符串" 2017.05.02 " 转 Date
    */
   fun getDianDateByStr(str: String): Date
   {
       // parse(String) reads from the start of the text and ignores anything after a full match.
       // The default lenient mode rolls out-of-range fields, so month 13 becomes month 1 of the
       // next year.
       return getSdfDian().parse(str)
   }


   /**
    * 日期字符串" 2017-05-02 " 转 Date
    */
   fun getHenStrToDate(str: String):Date
   {
       // Same parsing rules as getDianDateByStr, with the dash pattern.
       return  getSdfHeng().parse(str)
   }

   /**
    * Date 转 日期字符串" 2017-05-02 "
    */
   fun getHenDateToStr(date: Date): String
   {
       return getSdfHeng().format(date)
   }

    /**
     * 给定一个日期 返回 2012.10.10 格式的字符串
     */
   fun getDianStrByDate(date: Date): String
    {
        return  getSdfDian().format(date)
    }


/**
 * 获取当前周的 周日期
 */
fun getCurrenWeekDate(): ArrayList<String> {


   var dataList = ArrayList<String>()

    var calendar = Calendar.getInstance(Locale.CHINA)

    // With Monday as the first day, each DAY_OF_WEEK set below moves within the Monday-to-Sunday
    // week that holds today. SUNDAY therefore lands after Saturday: on a Wednesday the list runs
    // from two days back to four days ahead.
    calendar.firstDayOfWeek = Calendar.MONDAY // 以周一为首日
    calendar.timeInMillis = System.currentTimeMillis()

    var dayTime = getSdfHeng().format(calendar.time)




    //周一
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

    var dayMon =  getSdfHeng().format(calendar.time)

    //周二
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
    var dayTue =  getSdfHeng().format(calendar.time)
    //周三
    calendar.set(
        Calendar.DAY_OF_WEEK,
        Calendar.WEDNESDAY
    )
    var dayWed =  getSdfHeng().format(calendar.time)
    //周四
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
    var dayThr =  getSdfHeng().format(calendar.time)

    //周五
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
    var dayFri =  getSdfHeng().format(calendar.time)

    //周六
    calendar.set(
        Calendar.DAY_OF_WEEK,
        Calendar.SATURDAY
    )
    var daySat =  getSdfHeng().format(calendar.time)

    //周日
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    var daySun =  getSdfHeng().format(calendar.time)

    // Monday-first order gives indices 0 to 6, which getCurrentWeekDay returns directly.
    dataList.add(dayMon)
    dataList.add(dayTue)
    dataList.add(dayWed)
    dataList.add(dayThr)
    dataList.add(dayFri)
    dataList.add(daySat)
    dataList.add(daySun)

    return dataList
}



    /**
     * 根据给定的日期 计算年龄
     */
     fun getBirthYearAndAge(birthDateString: String): String {
        // birthDateString 格式必须为2021-03-11 这种


        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // This formatter keeps the device's default zone, and parse throws ParseException unless
        // the text starts with yyyy-MM-dd.
        val birthDate: Date = sdf.parse(birthDateString)

        val originCal: Calendar = Calendar.getInstance()
        originCal.setTime(Date())

        val birthCal: Calendar = Calendar.getInstance()
        birthCal.setTime(birthDate)

        val birthYear: Int = birthCal.get(Calendar.YEAR)
        val originYear: Int = originCal.get(Calendar.YEAR)

        var age: Int = originYear - birthYear
        // The age drops by one while today's month and day are still before the birth month and day.
        if (originCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
            (originCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) && originCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }

        // A birth year Y, with today in year Y+30 but before the birthday, gives "Y, 29 岁".
        return "" + birthYear +", " + age +" 岁"
    }


    /**
     * 根据给定的日期 获取出生年份
     */
    fun getBirthYear(birthDateString: String): String {



        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Same parsing as getBirthYearAndAge: device default zone, ParseException on other
        // formats.
        val birthDate: Date = sdf.parse(birthDateString)

        val originCal: Calendar = Calendar.getInstance()
        originCal.setTime(Date())

        val birthCal: Calendar = Calendar.getInstance()
        birthCal.setTime(birthDate)

        val birthYear: Int = birthCal.get(Calendar.YEAR)
        val originYear: Int = originCal.get(Calendar.YEAR)

        var age: Int = originYear - birthYear
        if (originCal.get(Calendar.DAY_OF_YEAR) < birthCal.get(Calendar.DAY_OF_YEAR)
        ) {
            age--
        }

        // Returns only the year field of the parsed date as text.
        return "$birthYear"
    }


    /**
     * 转化为 文件传给vip 的 时间格式  给定时间 格式  2022-03-02 09:06:29 转为 2022-03-02
     */
    fun changeVipHengDate(time: String): String {


        // Starts as the input, so the original text is returned if no Date comes back from parse.
        var resultStr:String = time
        // Text that does not match the full date-time pattern makes parse throw ParseException.
        val date1: Date? = getSdf().parse(time)
        if (date1 !=null)
        {
            // Reformatting drops the time part, so 09:06:29 on some day becomes only that day in
            // yyyy-MM-dd.
            resultStr = getSdfHeng().format(date1!!)
        }


        return resultStr
    }



    /**
     * 获取 获取前或者后几周的开始日期  和结束日期
     * weekCount  传递 -1 获取上一周的 ，传递 0 获取当前周的 ,传递 1 获取下一周的
     */

    fun getWeekStartAndEnd(weekCount:Int): ArrayList<String> {

        var dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");//格式化

        //当前日期
        var  minusWeeks =  LocalDate.now();

        //获取偏移 weekCount 周后所在周的周一日期
        var startDate =   minusWeeks.plusWeeks(weekCount.toLong()).with(DayOfWeek.MONDAY)

        // 获取偏移 weekCount 周后所在周的周日日期
        var endDate  = minusWeeks.plusWeeks(weekCount.toLong()).with(DayOfWeek.SUNDAY)


        // Both entries come from the same shifted date. plusWeeks moves in seven-day steps, and
        // with(DayOfWeek) stays inside that ISO Monday-to-Sunday week. On a Sunday with weekCount
        // -1, the pair is the Monday 13 days back and the Sunday 7 days back.
        var dataList = ArrayList<String>()

        // Index 0 holds the Monday and index 1 the Sunday.
        dataList.add(startDate.format(dtf))
        dataList.add(endDate.format(dtf))

        return dataList
    }



    /**
     * 获取获取任意月的 开始 和 结束日期
     *
     *  傳遞 1 標識獲取下一個月的  -1 標識上一個 月的  0  表示這個月
     */
     fun getMonthStartAndEnd(monthMultiple:Int): ArrayList<String> {


            var  format =
            SimpleDateFormat("yyyy-MM-dd");
            //定义一个接受时间的变量
            val  date = Date(System.currentTimeMillis());
            // Calender的set(int year,int month,int date)方法
            // 灵活运用此方法可以很方便的获取当月第一天和最后一天
            var calendar1 = Calendar.getInstance();
            calendar1.setTime(date);


            // 月份加上 monthMultiple，+1 就是下一个月，-1 就是上一个月，日设为第一天
            calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + monthMultiple, 1);
            // The lenient Calendar carries a month outside 0..11 into the year. In December with
            // monthMultiple 1, month index 12 becomes January of the next year, day 1.
            var StartTime =  format.format(calendar1.getTime());


            // A second Calendar repeats the same set, so the start value above is not disturbed by
            // the roll.
            var calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 这个字段代表的是当前月的具体天数，使用roll方法进行向上滚动一天（月份的最后一天），当使用set方法是，会导致其他字段自动发生变化
             calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthMultiple, 1);
             // roll changes only DATE and never carries into the month. From day 1, rolling -1
             // wraps to the month's last day, such as 30 in a 30-day month, which gives the end
             // date.
             calendar.roll(Calendar.DATE, -1);
            var EndTime =  format.format(calendar.getTime());



            var dataList = ArrayList<String>()

            // Index 0 is the first day and index 1 the last day, both yyyy-MM-dd.
            dataList.add(StartTime)
            dataList.add(EndTime)

        var tag = dataList[0]
        var tag1= dataList[1]
        Log.e("TAG", "getWeekStartAndEnd:日期 ${tag} ===============${tag1}")
            return dataList
    }



    /**
     * 获取 今天是本周的周几
     */
fun getCurrentWeekDay(): Int {

    var list: ArrayList<String> = getCurrenWeekDate()
    var toDay = getCurrentDayHeng()
    var count:Int = list.size




    // Index 0 is Monday and 6 is Sunday, so a Thursday returns 3. When no entry matches, the
    // fallback 0 also reads as Monday.
    for (i in 0 until count) {
        if (list[i] == toDay) {
            return i
        }
    }
    return 0
}


    /**
     * 根据开始时间 和 小时数 dur 返回结束时间 知道时分即可 示例如/根据 10:30 和 1 计算 返回 11:30 ，超过当天则返回 23:59
     */
fun getEndTimeByDurAndStart(stime: String, dur: Int):String {



    // Input without a colon is treated as running to the end of the day.
    if (stime.contains(":") == false)
    {
        return "23:59";
    }

    var resultStr: String? = null;



    var sdf = SimpleDateFormat("HH:mm")
    // Only the first two parts are read, and a non-numeric hour makes toInt throw
    // NumberFormatException.
    var arr= stime.split(":")


    // Sums of 24 or more clamp to 23:59: 22:15 plus 1 gives 23:15, while 22:15 plus 2 gives 23:59.
    if (arr[0].toInt() + dur < 24) {
        var temp = "${arr[0].toInt() + dur}:${arr[1]}"
        // Parsing and reformatting through HH:mm pads the hour, so 08:05 plus 1 builds 9:05 and
        // returns 09:05.
        var date1 = sdf.parse(temp);


        if (date1 != null) {
            resultStr = sdf.format(date1!!);
        }


    } else {
        resultStr = "23:59"
    }

    return resultStr.toString();

}

    /**
     * 毫秒数 转为 时:分:秒 格式 如 00:30:10
     */
    fun countTimeToReduceStr(millisUntilFinished: Long): String {

        // Hours are not capped at 24, so 90000000 ms gives 25:00:00.
        var h = ((millisUntilFinished / (1000 * 60 * 60)).toInt());
        var str = bu0(h)

        // n is the remainder below one hour; minutes and then seconds are taken from it, and
        // leftover milliseconds are truncated. For example, 3725999 ms gives 01:02:05.
        var n = (millisUntilFinished - h * (1000 * 60 * 60L));
        var mi  = ((n / (1000 * 60)).toInt());
        str += ":" + bu0(mi)

        var s = ((n - (mi) * (1000 * 60L)) / 1000).toInt();
        str += ":" + bu0(s)

        return str;
    }



    /**
     * 为 countTimeToReduceStr 格式补零 小于10 的数前面补 0
     */
    fun bu0( integer: Int):String {
        // Only single digits get the prefix: 5 becomes 05 and 12 stays 12. Negative values also
        // pass this test, so -3 becomes 0-3.
        if (integer < 10) {
            return "0" + integer
        }

        return integer.toString()
    }


    /**
     * 根据开始和结束  判断当前时间 是否在给定开始时间 和 结束时间 之内
     */
    fun getEatTimeStatus2(startTime: String, endTime: String): Boolean {


        var nowTime = Date().time


        // Both strings must match yyyy-MM-dd HH:mm:ss read as UTC+8, or parse throws.
        var date2 = getSdf().parse(startTime)
        var timeStamp1 = date2?.getTime()?:0
        var date3 = getSdf().parse(endTime)
        var timeStamp2 = date3?.getTime()?:0

        var flag = false

        // now must be strictly after the start and strictly before the end, so an end at or before
        // the start always yields false.
        if (timeStamp1 + 1 <= nowTime && nowTime < timeStamp2) {
            flag = true
        }


        return flag
    }

    /**
     * 上一个日期的后一天  时间格式  2023-10-07 09:22:56
     */
    fun getNexDay(time: String): String {


        var date = getSdf().parse(time)

        if (date !=null)
        {
            // Adds a fixed 24 hours of milliseconds. UTC+8 has no daylight saving changes, so
            // 09:22:56 stays 09:22:56 on the next day.
            var  timestramp  = date.time  + (24*1000*60*60)

            // DateFormat.format(Object) accepts the Long as epoch milliseconds.
            return  getSdf().format(timestramp)
        }




        return getSdf().format(Date())
    }


    /**
     * 根据当前时间 判断是否在当天的 startTime 和 endTime 之间 在就是已开始 有效期内  否则就是未开始或过期的
     * 传递进入的是时分 09:30 转为 09:30:00
     */
fun getEatTimeStatus(startTime: String, endTime: String): Boolean {


    var tempEndTime = endTime
    // Both times are padded from "HH:mm" to "HH:mm:ss" and prefixed with today's
    // date.
    if (tempEndTime.contains(":") &&  tempEndTime.split(":").size == 2)
    {
        tempEndTime += ":00"
    }


    val sdFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    sdFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))
    // Today's date comes from the UTC+8 formatter, the same zone sdFormat parses with.
    var nowDate = MyDateUtil().getCurrentDayHeng()
    // A start of 09:30 becomes today's date, a space and 09:30:00; input already in HH:mm:ss gets
    // no suffix.
    var startTime = nowDate + " " + startTime + (if (startTime.contains(":") && startTime.split(":").size == 2) ":00" else "")
    var endTime = nowDate + " " + tempEndTime

    var nowTime = Date().time


    var date2 = sdFormat.parse(startTime)
    var timeStamp1 = date2?.getTime()?:0
    var date3 = sdFormat.parse(endTime)
    var timeStamp2 = date3?.getTime()?:0

    var flag = false
    // Same strict test as getEatTimeStatus2: for a window 09:30 to 11:00, the instant 09:30:00.000
    // is outside and 10:59:59 is inside.
    if (timeStamp1 + 1 <= nowTime && nowTime < timeStamp2) {
        flag = true
    }


    return flag
}


    /**
     * 在给定的日期和天数 计算后的日期 会直接修改并返回传入的 date
     *
     * date 基础日期   days 需要增加的天数 参数为 负数 就是计算之前
     */
    fun getdayLaterDate(date : Date, days:Int): Date {


        // The L suffix makes the day length a Long, so the product cannot overflow Int. Thirty
        // days is 2592000000 ms, which is beyond Int's range.
        date.setTime(date.getTime() + days * (1000 * 60 * 60 * 24L))
        return date
    }


    /**
     * 根据时间 返回 小时 或者 分钟 示例如 2023-10-07 09:20:22  即flag 是 true 返回 09   false 返回 20
     */
    fun getTimeToHourAndmint(time: String, flag: Boolean): Int {

        var date2 = getSdf().parse(time)
        // Reformatting through HH:mm always yields two colon-separated parts, so the size checks
        // below pass for any parsed time.
        var timeStamp1 = getSdHourAndMinte().format(date2)

        var resultStr = 0


        if (timeStamp1.contains(":")) {
            var arr= timeStamp1.split(":")
            if (arr.size == 2) {

                // For 09:20, flag true gives 9 and false gives 20; toInt drops the leading zero.
                resultStr = if (flag) {
                    arr[0].toInt()
                } else {
                    arr[1].toInt()
                }

            }
        }

        return resultStr
    }


    /**
     * "2023-12" 转为 Date 日期
     */
    fun getNianYueToDate(str: String): Date {


        // Fields missing from the pattern take defaults, so the result is day 1 at 00:00 UTC+8.
        val format = SimpleDateFormat("yyyy-MM")
        format.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"))

        //转换
        var df = format.parse(str)


        return df
    }

    /**
     * 给定一个 日期 返回 日期所在的 月份 第一天
     */
    fun getFirstDayMonth(date : Date): String {




        // Setting DATE to its actual minimum of 1 keeps the input's time of day.
        var cale: Calendar = Calendar.getInstance();

        cale.time = date;

        // 设置日为当月1号
        cale.set(Calendar.DATE, cale.getActualMinimum(Calendar.DATE));

        // 这是这个月的第一天
        var firstDay = cale.time

        var temp = getHenDateToStr(firstDay)


        return temp;
    }



    /**
     * 给定一个 日期 返回 日期所在的 月份 最后天
     */
    fun getLastDayMonth(date : Date): String {




        var cale: Calendar = Calendar.getInstance();

        cale.time = date;

        // 设置日为当月最后一天
        cale.set(Calendar.DAY_OF_MONTH,cale.getActualMaximum(Calendar.DAY_OF_MONTH));

        // getActualMaximum follows the month and leap year: 28 or 29 for February, and 30 or 31
        // for the other months.
        var lastDay = cale.time

        var temp = getHenDateToStr(lastDay)


        return temp;
    }



    /**
     *  给定日期  和增加或者减少天数   返回给点日期  增加或者减少指定天数的日期 会直接修改传入的 currentDate
     */
    fun   getReduceOrAddDay(currentDate :Date, dayCount: Int): String {

        // Same Long millisecond shift as getdayLaterDate, then formatted with the dot pattern; a
        // negative dayCount moves back.
        currentDate.setTime(currentDate.getTime() + dayCount * (60 * 60 * 24 * 1000L));

        return getSdfDian().format(currentDate)

    }


    /**
     * 返回两个日期之间相差的年 月 天  如 1年3个月4天
     */
    fun getDiffMonthAndDay(fromDate :Date,toDate :Date): String {
        var fromDate = fromDate
        var toDate = toDate
        var result = "0-0-0"


        var  c1 =  Calendar.getInstance();
        var c2 =  Calendar.getInstance();

        c1.time = fromDate
        c2.time = toDate

        try {


            // Builds raw field differences as year/month/day, each possibly negative. From the
            // 15th of month 1 to the 10th of month 3 of the same year, this gives 0/2/-5.
            result = "" + (c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR)) + "/" + (c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH)) + "/" +(c2.get(Calendar.DAY_OF_MONTH) - c1.get(Calendar.DAY_OF_MONTH) )


        } catch (e: ParseException) {
            e.printStackTrace()
            result = "0-0-0"
        }


        var  format2  = SimpleDateFormat("MM")
        var date2 = format2.format(fromDate);
        var monthDue = date2.toInt();
        // Day length used for borrowing, taken from fromDate's month. It is 31 for months 1, 3, 5,
        // 7, 8, 10 and 12, the real February length from c1, and 30 otherwise.
        var monthDay = if (monthDue == 1 || monthDue == 3 || monthDue == 5 || monthDue == 10 || monthDue == 12 ||
            monthDue == 7 || monthDue == 8) {
            31
        } else {
            if (monthDue == 2) c1.getActualMaximum(Calendar.DAY_OF_MONTH) else 30
        };
        Log.e("TAG", "getDiffMonthAndDay: "+  monthDue + " 月有" +  monthDay + " 天");


        var resultStr = "";

        var resultArr = result.split("/")
        // The three parts are turned back into Int; if the split does not give three parts, an
        // empty string is returned.
        if (resultArr.size == 3)
        {
            var resultArr_0 = resultArr[0].toInt()
            var resultArr_1 = resultArr[1].toInt()
            var resultArr_2 = resultArr[2].toInt()


                // With a positive day difference, a negative month count borrows a year: 1/-9/5
                // becomes 3个月5天.
                if (resultArr_2 > 0) {
                    if (resultArr_1 > 0) {

                        resultStr = if (resultArr_0 > 0) {
                            "" + (resultArr_0) + "年" + (resultArr_1) + "个月" + (resultArr_2) + "天"
                        } else {
                            "" + (resultArr_1) + "个月" + (resultArr_2) + "天"
                        }
                    } else if (resultArr_1 == 0) {
                        resultStr = if (resultArr_0 > 0) {
                            "" + (resultArr_0) + "年" + (resultArr_2) + "天"
                        } else {
                            "" + (resultArr_2) + "天"
                        }
                    } else {
                        resultStr = if (resultArr_0 > 1) {
                            "" + (resultArr_0 - 1) + "年" + (resultArr_1 + 12) + "个月" + (resultArr_2) + "天"
                        } else {
                            "" + (resultArr_1 + 12) + "个月" + (resultArr_2) + "天"
                        }
                    }

                } else if (resultArr_2 == 0) {
                    // Whole-month differences: 0/0/0 gives 0天 and 2/0/0 gives 2年.
                    if (resultArr_1 > 0) {

                        resultStr = if (resultArr_0 > 0) {
                            "" + (resultArr_0) + "年" + (resultArr_1) + "个月"
                        } else {
                            "" + (resultArr_1) + "个月"
                        }
                    } else if (resultArr_1 == 0) {

                        resultStr = if (resultArr_0 > 0) {
                            "" + (resultArr_0) + "年"
                        } else {
                            "0天"
                        }
                    } else {
                        resultStr = if (resultArr_0 > 1) {
                            "" + (resultArr_0 - 1) + "年" + (resultArr_1 + 12) + "个月"
                        } else {
                            "" + (resultArr_1 + 12) + "个月" + (resultArr_2) + "天"
                        }
                    }


                } else {
                    // With a negative day difference, monthDay is added to the days and one month
                    // is taken. For example, 0/2/-5 with fromDate in month 1 gives 1个月26天.
                    if (resultArr_0 > 1) {

                        if (resultArr_1 > 1) {
                            resultStr =
                                "" + (resultArr_0) + "年" + (resultArr_1 - 1) + "个月" + (monthDay + resultArr_2) + "天"
                        } else if (resultArr_1 == 1) {
                            resultStr = "" + (resultArr_0) + "年" + (monthDay + resultArr_2) + "天"
                        } else {

                            resultStr = "" + (resultArr_0 - 1) + "年" + (resultArr_1 + 11) + "个月" + (monthDay + resultArr_2) + "天"
                        }

                    } else if (resultArr_0 == 1) {

                        if (resultArr_1 > 1) {
                            resultStr =
                                "" + (resultArr_0) + "年" + (resultArr_1 - 1) + "个月" + (monthDay + resultArr_2) + "天"
                        } else if (resultArr_1 == 1) {
                            resultStr = "" + (resultArr_0) + "年" + (monthDay + resultArr_2) + "天"
                        } else {

                            resultStr = "" + (resultArr_1 + 11) + "个月" + (monthDay + resultArr_2) + "天"
                        }

                    } else {

                        if (resultArr_1 > 1) {
                            resultStr = "" + (resultArr_1 - 1) + "个月" + (monthDay + resultArr_2) + "天"
                        } else if (resultArr_1 == 1) {
                            resultStr = "" + (monthDay + resultArr_2) + "天"
                        } else {
                            resultStr = "" + ("0") + "天"
                        }

                    }
                }


        }

        return resultStr

    }


    /**
     * 比较 fromDate toDate 相差天数
     */
    fun compareTwoDateDiffDay(fromDate: Date,toDate: Date): Int {
        // A format-then-parse round trip cuts both dates to their UTC+8 day, so the time of day
        // does not change the count.
        var fromString = MyDateUtil().getHenDateToStr(fromDate)
        var toString = MyDateUtil().getHenDateToStr(toDate)

        var c1 =  Calendar.getInstance()
        var c2 =   Calendar.getInstance()



        var intersection:Long = 0

        try {

            c1.setTime(getHenStrToDate(fromString))
            c2.setTime(getHenStrToDate(toString))
            // The millisecond gap is divided by one day and truncated.
            intersection = (c2.timeInMillis - c1.timeInMillis)/(60 * 60 * 24*1000)



        } catch (e: ParseException) {
            e.printStackTrace()

        }


       // Adding 1 counts both ends: the same day gives 1, consecutive days give 2, and toDate one
       // day before fromDate gives 0.
       return intersection.toInt() + 1

    }


}
