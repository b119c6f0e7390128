package com.renrevex.baselib.net.constant;

/**
 * 接口常量模块
 */

public interface ApiConstant {

    /**
     * Retrofit requires a base URL that ends with '/'. The system property api.base.url points it
     * elsewhere, e.g. at the server stand-in on this machine.
     */
    String BASE_URL = System.getProperty("api.base.url", "https://app-api.example/mall-api/");
}
