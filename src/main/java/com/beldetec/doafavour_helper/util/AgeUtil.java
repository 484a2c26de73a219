package com.beldetec.doafavour_helper.util;

import java.util.Calendar;
import java.util.Date;

public class AgeUtil {
    /**
     * The day of each month on which the next sign begins (1/20 水瓶座 ... 12/22 摩羯座).
     */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries, with 摩羯座 at both ends, so month + 1 stays in range for December.
     */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * The sign's Chinese name, e.g. 白羊座 for 3/21 to 4/19; "" for null.
     */
    public static String getConstellation(Date date) {
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: the 25th of March gives month 2 and start day 21; 25 is not below 21, so the
        // result is SIGNS[3], 白羊座.
        return day < SIGN_START_DAY[month] ? SIGNS[month] : SIGNS[month + 1];
    }

    /**
     * Whole years from the birthday to today; 0 for null or a future date.
     */
    public static int getAgeByBirthday(Date birthday) {
        if (birthday == null) return 0;
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Drops a year if this year's birthday is still to come; born on the 10th of May and
        // checked on the 9th gives one less.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A future birthday gives a negative difference, which is clamped to 0.
        return age < 0 ? 0 : age;
    }
}
