package com.renrevex.merchants.pay.wx;

public class Constants {
    /**
     * The app's id on the WeChat open platform.
     */
    public static final String APP_ID = "wx0000000000000000";
}
