package com.renrevex.baselib.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    /**
     * An 18-character resident id: area code, birth date, sequence and a digit or X.
     */
    public static boolean isIDCard18(CharSequence input) {
        return input != null && ID_CARD_18.matcher(input).matches();
    }

    /**
     * 13800000001 becomes 138****0001; anything that is not 11 characters is returned as it is.
     */
    public static String changePhoneStar(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
