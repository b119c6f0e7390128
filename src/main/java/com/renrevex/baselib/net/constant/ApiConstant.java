package com.renrevex.baselib.net.constant;

/**
 * 接口常量模块
 */

public interface ApiConstant {

    /**
     * Retrofit requires a base URL that ends with '/'.
     */
    String BASE_URL = "https://app-api.example/mall-api/";
}
