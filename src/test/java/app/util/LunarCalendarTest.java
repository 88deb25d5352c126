/*
 * Plain JUnit checks of LunarCalendar: solar dates converted to lunar month and day names,
 * leap-month handling, day counting under a daylight-saving zone, and solar-term lookup.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

public class LunarCalendarTest {

    /**
     * One instance serves all the tests; formatLunarDate leaves leapMonth and leap set on it, as
     * read below.
     */
    private final LunarCalendar calendar = new LunarCalendar();

    @Test
    public void formatsLunarDates() {
        // 2024-02-10 starts the lunar year, so the day before it is the 30th of the twelfth month.
        assertEquals("正月初一", calendar.formatLunarDate(2024, 2, 10));
        assertEquals("腊月三十", calendar.formatLunarDate(2024, 2, 9));
        assertEquals("八月十五", calendar.formatLunarDate(2024, 9, 17));
        assertEquals("冬月初十", calendar.formatLunarDate(2023, 12, 22));
    }

    @Test
    public void marksTheLeapMonth() {
        assertEquals("闰二月初一", calendar.formatLunarDate(2023, 3, 22));
        // After 2023-03-22, the instance records leap month 2 and that the date falls in it.
        assertEquals(2, calendar.leapMonth);
        assertTrue(calendar.leap);
        assertEquals("闰二月廿九", calendar.formatLunarDate(2023, 4, 19));
        assertEquals("三月初一", calendar.formatLunarDate(2023, 4, 20));
        // solarToLunar packs the result as yyyymmdd: 2023-04-20 is lunar year 2023, month 3, day
        // 1, so the result is 20230301.
        assertEquals(20230301, calendar.solarToLunar(2023, 4, 20));
    }

    @Test
    public void countsWholeDaysAcrossDaylightSaving() {
        TimeZone zone = LunarCalendar.dateFormat.getTimeZone();
        // dateFormat is static, so its zone is restored in finally. New York's clock shift must
        // not change the day count that gives 八月十五.
        LunarCalendar.dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("八月十五", calendar.formatLunarDate(2024, 9, 17));
        } finally {
            LunarCalendar.dateFormat.setTimeZone(zone);
        }
    }

    @Test
    public void findsSolarTermsOnTheirDaysOnly() {
        assertEquals(".立春", calendar.getSolarTerm(2024, 2, 4));
        assertEquals(".雨水", calendar.getSolarTerm(2024, 2, 19));
        assertEquals(".冬至", calendar.getSolarTerm(2023, 12, 22));
        // Solar terms come back with a "." prefix; a day that is not a term gives "".
        assertEquals("", calendar.getSolarTerm(2024, 2, 5));
    }
}
