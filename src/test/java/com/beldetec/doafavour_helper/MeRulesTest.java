/*
 * Tests, without views, the date rules the profile screens use: the star sign and age worked out
 * from a birthday, and formatting and parsing through DateUtil. Dates are built from a cleared
 * Calendar, so they fall at midnight with no leftover time fields.
 */
package com.beldetec.doafavour_helper;

import com.beldetec.doafavour_helper.util.AgeUtil;
import com.beldetec.doafavour_helper.util.DateUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the profile screens rest on: sign and age from a birthday, and the birthday's way through DateUtil. */
public class MeRulesTest {

    private static Date day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day, so two dates built alike compare equal.
        c.clear();
        // Calendar months are 0-based, hence month - 1.
        c.set(year, month - 1, day);
        return c.getTime();
    }

    @Test
    public void signChangesOnItsFirstDay() {
        String[] expected = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                "天蝎座", "射手座", "摩羯座"};
        // first[m-1] is the day the new sign starts in month m. The day before must still give the
        // previous sign.
        int[] first = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        for (int month = 1; month <= 12; month++) {
            assertEquals(expected[month - 1], AgeUtil.getConstellation(day(1995, month, first[month - 1] - 1)));
            // expected has 13 entries, so the boundary in December maps to index 12, which wraps
            // round to the first sign.
            assertEquals(expected[month], AgeUtil.getConstellation(day(1995, month, first[month - 1])));
        }
        assertEquals("", AgeUtil.getConstellation(null));
    }

    @Test
    public void ageCountsWholeYearsUpToToday() {
        Calendar birth = Calendar.getInstance();
        // Exactly 30 years ago today counts as 30. One day later, the birthday is still to come
        // this year, so the age is 29.
        birth.add(Calendar.YEAR, -30);
        assertEquals(30, AgeUtil.getAgeByBirthday(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, AgeUtil.getAgeByBirthday(birth.getTime()));
        // A birthday one year in the future gives 0.
        birth.add(Calendar.YEAR, 31);
        assertEquals(0, AgeUtil.getAgeByBirthday(birth.getTime()));
        assertEquals(0, AgeUtil.getAgeByBirthday(null));
    }

    @Test
    public void birthdayRoundTripThroughDateUtil() {
        // Picked (00:00 of the day) -> shown and sent -> read back from the backend's answer.
        Date picked = day(2000, 2, 29);
        String shown = DateUtil.dfDate(DateUtil.time(picked));
        assertEquals("2000-02-29", shown);
        assertEquals(picked, DateUtil.getDate(shown));
        // A timestamp with a time part parses to the same midnight date.
        assertEquals(picked, DateUtil.getDate("2000-02-29 08:30:00"));
        assertEquals("2025-06-02 10:05", DateUtil.dfTime("2025-06-02 10:05:00"));
        // That year is not a leap year, so parsing gives null.
        assertNull(DateUtil.getDate("2001-02-29"));
        assertNull(DateUtil.getDate(null));
        assertEquals("", DateUtil.dfDate(""));
        assertEquals("", DateUtil.dfTime(null));
    }
}
