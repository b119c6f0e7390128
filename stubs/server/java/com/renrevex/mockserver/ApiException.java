// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: an error answer.
package com.renrevex.mockserver;

public class ApiException extends Exception {
    private final String code;
    private final transient Object data;

    public ApiException(String code, String msg) {
        this(code, msg, null);
    }

    public ApiException(String code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public String code() {
        return code;
    }

    public Object data() {
        return data;
    }
}
