/*
 * Converts between Gregorian dates and Chinese lunar dates, writes lunar months and days in
 * Chinese, and estimates the two solar-term days of each Gregorian month. Both conversions count
 * days from 1900-01-31. solarToLunar subtracts lunar year and month lengths from that count, and
 * toCalendar adds them back onto a Calendar. All lengths come from bits of the static lunarInfo
 * table, indexed by year minus 1900. formatLunarDate chains both conversions to spot leap months.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LunarCalendar {
    public static final long[] lunarInfo;
    public static final String[] monthNames = { "正", "二", "三", "四", "五", "六",
            "七", "八", "九", "十", "冬", "腊" };
    // 设置输入日期的格式
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Set by solarToLunar to the leap month of the converted lunar year, or 0 when it has none.
     */
    public int leapMonth = 0;
    public int year;
    public int month;
    public int day;
    /**
     * Left by solarToLunar to mark whether its result falls in the leap month.
     */
    public boolean leap;

    //获取农历日的中文写法
    public static String formatDay(int day) {
        String[] str1 = { "初", "十", "廿", "卅" };
        String[] str2 = { "一", "二", "三", "四", "五", "六", "七", "八", "九",
                "十" };

        // 20 and 30 get their own words because the formula below would give 十十 and 廿十.
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Tens of day - 1 pick the prefix and units pick the numeral: 15 gives 十五, 10 gives 初十, 21
        // gives 廿一. Days below 1 or above 40 index past an array.
        return str1[(day - 1) / 10] + str2[(day - 1) % 10];
    }

    /**
     * Returns 0 without a leap month; otherwise 30 or 29 by the low four bits of the entry for
     * year + 1, which must therefore exist in lunarInfo.
     */
    public int leapDays(int year) {
        if (getLeapMonth(year) != 0) {
            if ((lunarInfo[year - 1899] & 0xf) != 0)
                return 30;
            else
                return 29;
        } else
            return 0;
    }

    //节气值
    public static final String[] solarTerms = {
            "小寒","大寒","立春","雨水","惊蛰","春分","清明","谷雨",
            "立夏","小满","芒种","夏至","小暑","大暑","立秋","处暑",
            "白露","秋分","寒露","霜降","立冬","小雪","大雪","冬至" };

    /**
     * Packs the two term days of a Gregorian month as first * 100 + second: for January, terms 0
     * and 1 on days 6 and 20 would give 620.
     */
    public int getSolarTermPair(int year, int month){

        return computeSolarTermDay(year, (month - 1) * 2) * 100
                + computeSolarTermDay(year, (month - 1) * 2 + 1);
    }

    // 计算两个日期的天数差
    public int daysBetween(int year1, int month1, int day1, int year2, int month2, int day2){
        Date date1 = null;
        Date date2 = null;
        String text1 = year1 + "年" + month1 + "月" + day1 + "日";
        String text2 = year2 + "年" + month2 + "月" + day2 + "日";
        try {
            date1 = dateFormat.parse(text1);
            date2 = dateFormat.parse(text2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        // Rounded to whole days, so a daylight-saving hour between the two dates drops no day.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return (int) between_days;
    }

    //获取指定日期的节气
    public String getSolarTerm(int year, int month, int day) {
        // Returns a dot plus the term name when day matches either term day, else an empty string;
        // with a January pair of 620, day 20 yields .大寒.
        int md = solarToLunar(year,month,day);
        int Y = md/10000;
        int M = (md%10000)/100;
        int termPair = getSolarTermPair(year, month);
        String solarTerm = "";
        if(day == termPair/100) {
            solarTerm = "." + solarTerms[(month-1)*2];
        } else
        if(day == termPair%100) {
            solarTerm = "." + solarTerms[(month-1)*2+1];
        } else {
            solarTerm = "";
        }
        return solarTerm;
    }


    //农历日期转换为公历日期
    public Calendar toCalendar(int year, int month, int day,boolean addCurrentMonth) {
        // 计算到初始时间1900年1月31日的天数
        int offset = 0;
        // Sums whole lunar years from 1900 up to the year before, then the ordinary months before
        // the target month.
        int months = year - 1900;
        for (int i = 0; i < months; i++) {
            offset += this.getYearDays(1900 + i);
        }
        for (int i1 = 1; i1 < month; i1++) {
            offset += this.getMonthDays(year, i1);
        }

        // 闰月在所求月份之前时，加上闰月的天数
        if (getLeapMonth(year) != 0 && month > getLeapMonth(year)) {
            offset += leapDays(year);
        }
        // With addCurrentMonth true the result moves past the whole target month.
        if(addCurrentMonth){
            offset +=getMonthDays(year, month);
        }

        final Calendar cl = Calendar.getInstance();
        // 以1900年1月31日为起点
        cl.set(Calendar.YEAR, 1900);
        cl.set(Calendar.MONTH, 0);
        cl.set(Calendar.DATE, 31);
        cl.add(Calendar.DATE, offset + day - 1);

        return cl;
    }

    public int getLeapMonth(int year) {
        // The low four bits give the leap month number; both 0 and 0xf mean none.
        long info = (lunarInfo[year - 1900]) & 0xf;
        if (info == 0xf)
            info = 0L;
        return (int) info;
    }

    public int getMonthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 bit 0x10; a set bit means 30 days, a clear one 29.
        if ((0x10000 >> month & lunarInfo[year - 1900]) == 0)
            return 29;
        else
            return 30;
    }

    public int solarToLunar(int year, int month, int day) {
        // 所求日期和起始日( 1900 1. 31 )相差的天数
        int offset = (daysBetween(1900, 1, 31, year, month, day));
        int iYear = 1900, iMonth = 1;
        int yearDays = 0;
        // Subtracts whole lunar years until the count is zero or below, or 2100 is reached; a
        // negative remainder means the last year overshot, so it is added back below.
        for (iYear = 1900; (iYear < 2100) && (offset > 0); iYear++) {
            yearDays = getYearDays(iYear);
            offset -= yearDays;
        }
        if (offset < 0) {
            offset += yearDays;
            iYear--;
        }

        int leapMonth = getLeapMonth(iYear);// 计算该年应该闰哪个月
        this.leapMonth = leapMonth;
        leap = false;

        // 设定当前月的天数
        int julday = 0;
        for (iMonth = 1; (iMonth < 13) && (offset > 0); iMonth++) {
            // 闰月
            if (leapMonth > 0 && iMonth == (leapMonth + 1) && !leap) {
                --iMonth;
                leap = true;
                julday = leapDays(iYear);
            } else
                julday = getMonthDays(iYear, iMonth);
            // 解除闰月
            if (leap && iMonth == (leapMonth + 1))
                leap = false;

            offset -= julday;
        }
        // offset为0时，并且刚才计算的月份是闰月，要校正
        if (offset == 0 && leapMonth > 0 && iMonth == leapMonth + 1) {
            if (leap) {
                leap = false;
            } else {
                leap = true;
                --iMonth;
            }
        }
        if (offset < 0) {
            offset += julday;
            --iMonth;
        }

        // Packs year, month and one-based day: 1900-01-31 leaves offset 0, skips both loops and
        // returns 19000101.
        return iYear * 10000 + iMonth * 100 + (offset + 1);
    }

    public int getYearDays(int year) {
        // 348 is twelve 29-day months; each of the twelve month bits from 0x8000 down to 0x10 adds
        // a day, then leap days are added.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1)
            if ((lunarInfo[year - 1900] & i) != 0)
                sum += 1;
        return sum + leapDays(year);
    }

    public final int computeSolarTermDay(int year, int termIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, 0, 6, 2, 5, 0);
        long baseTime = calendar.getTime().getTime();
        // 各节气相对于小寒的分钟偏移
        int[] termMinutes = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072,
                240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532,
                504758};
        // 3.15569259747E10 为一个回归年的毫秒数
        calendar.setTime(new Date((long) ((year - 1900) * 3.15569259747E10 + termMinutes[termIndex] * 60000L
                + baseTime)));
        // Field 5 is Calendar.DAY_OF_MONTH, so only the day is returned; termIndex must lie from 0
        // to 23.
        return calendar.get(5);
    }

    //把指定公历日期转换成格式化的农历日期
    public String formatLunarDate(int year, int month, int day){
        int ymd = solarToLunar(year, month, day);
        int lunarYear = ymd/10000;
        int lunarMonth = (ymd%10000)/100;
        int lunarDay = ymd - lunarYear*10000 - lunarMonth*100;
        // toCalendar never treats a month as leap, so the 闰 prefix is added whenever this round
        // trip lands in another Gregorian month.
        Calendar calendar = toCalendar(lunarYear,lunarMonth,lunarDay,false);
        int solarMonth = calendar.get(Calendar.MONTH)+1;
        String prefix = "";
        if(solarMonth != month){
            prefix = "闰";
        }

        int solarTermDay = computeSolarTermDay(year,2);
        String solarTermValue = getSolarTerm(year, month, day);

        String monthValue = prefix+monthNames[(lunarMonth-1)%12]+"月";
        String dayValue = formatDay(lunarDay);

        return monthValue + dayValue;
    }

    @Override
    public String toString() {
        String tempDate;
        // The first day of month 1 gives 农历<year>年, other first days give the month name, and all
        // other days give the day word.
        if (monthNames[(this.month - 1) % 12] == "正" && "初一".equals(formatDay(this.day))) {
            tempDate = "农历" + year + "年";
        }else if("初一".equals(formatDay(this.day))) {
            tempDate = monthNames[(this.month - 1) % 12] + "月";
        }else{
            tempDate = formatDay(this.day);
        }
        return tempDate;
    }


    static {
        // One entry per lunar year from 1900, read bitwise by the month, leap and year-length
        // methods; years outside the table throw.
        lunarInfo = new long[] { 
                0x4bd8L, 0x4ae0L, 0xa570L, 0x54d5L, 0xd260L, 0xd950L,
                0x5554L, 0x56afL, 0x9ad0L, 0x55d2L, 0x4ae0L, 0xa5b6L, 0xa4d0L,
                0xd250L, 0xd255L, 0xb54fL, 0xd6a0L, 0xada2L, 0x95b0L, 0x4977L,
                0x497fL, 0xa4b0L, 0xb4b5L, 0x6a50L, 0x6d40L, 0xab54L, 0x2b6fL,
                0x9570L, 0x52f2L, 0x4970L, 0x6566L, 0xd4a0L, 0xea50L, 0x6a95L,
                0x5adfL, 0x2b60L, 0x86e3L, 0x92efL, 0xc8d7L, 0xc95fL, 0xd4a0L,
                0xd8a6L, 0xb55fL, 0x56a0L, 0xa5b4L, 0x25dfL, 0x92d0L, 0xd2b2L,
                0xa950L, 0xb557L, 0x6ca0L, 0xb550L, 0x5355L, 0x4dafL, 0xa5b0L,
                0x4573L, 0x52bfL, 0xa9a8L, 0xe950L, 0x6aa0L, 0xaea6L, 0xab50L,
                0x4b60L, 0xaae4L, 0xa570L, 0x5260L, 0xf263L, 0xd950L, 0x5b57L,
                0x56a0L, 0x96d0L, 0x4dd5L, 0x4ad0L, 0xa4d0L, 0xd4d4L, 0xd250L,
                0xd558L, 0xb540L, 0xb6a0L, 0x95a6L, 0x95bfL, 0x49b0L, 0xa974L,
                0xa4b0L, 0xb27aL, 0x6a50L, 0x6d40L, 0xaf46L, 0xab60L, 0x9570L,
                0x4af5L, 0x4970L, 0x64b0L, 0x74a3L, 0xea50L, 0x6b58L, 0x5ac0L,
                0xab60L, 0x96d5L, 0x92e0L, 0xc960L, 0xd954L, 0xd4a0L, 0xda50L,
                0x7552L, 0x56a0L, 0xabb7L, 0x25d0L, 0x92d0L, 0xcab5L, 0xa950L,
                0xb4a0L, 0xbaa4L, 0xad50L, 0x55d9L, 0x4ba0L, 0xa5b0L, 0x5176L,
                0x52bfL, 0xa930L, 0x7954L, 0x6aa0L, 0xad50L, 0x5b52L, 0x4b60L,
                0xa6e6L, 0xa4e0L, 0xd260L, 0xea65L, 0xd530L, 0x5aa0L, 0x76a3L,
                0x96d0L, 0x4afbL, 0x4ad0L, 0xa4d0L, 0xd0b6L, 0xd25fL, 0xd520L,
                0xdd45L, 0xb5a0L, 0x56d0L, 0x55b2L, 0x49b0L, 0xa577L, 0xa4b0L,
                0xaa50L, 0xb255L, 0x6d2fL, 0xada0L, 0x4b63L, 0x937fL, 0x49f8L,
                0x4970L, 0x64b0L, 0x68a6L, 0xea5fL, 0x6b20L, 0xa6c4L, 0xaaefL,
                0x92e0L, 0xd2e3L, 0xc960L, 0xd557L, 0xd4a0L, 0xda50L, 0x5d55L,
                0x56a0L, 0xa6d0L, 0x55d4L, 0x52d0L, 0xa9b8L, 0xa950L, 0xb4a0L,
                0xb6a6L, 0xad50L, 0x55a0L, 0xaba4L, 0xa5b0L, 0x52b0L, 0xb273L,
                0x6930L, 0x7337L, 0x6aa0L, 0xad50L, 0x4b55L, 0x4b6fL, 0xa570L,
                0x54e4L, 0xd260L, 0xe968L, 0xd520L, 0xdaa0L, 0x6aa6L, 0x56dfL,
                0x4ae0L, 0xa9d4L, 0xa4d0L, 0xd150L, 0xf252L, 0xd520L };
    }
}
