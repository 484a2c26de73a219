package com.beldetec.doafavour_helper.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        // The whole string must match, so surrounding spaces or any prefix make it fail.
        return s != null && s.matches("1\\d{10}");
    }
}
