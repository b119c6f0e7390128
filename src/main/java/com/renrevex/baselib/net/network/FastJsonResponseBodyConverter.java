/*
 * Reads a whole response body as a string and parses it with fastjson into the type Retrofit asked
 * for, using the stored parser config and feature settings.
 */
package com.renrevex.baselib.net.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 数据返回解析类
 */
final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private  Type mType;
    private  ParserConfig config;
    private  int featureValues;
    private Feature[] features;

    /**
     * A shared empty array is passed when no features were given, so the parse call always gets a
     * non-null feature array.
     */
    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];
    FastJsonResponseBodyConverter(Type type,ParserConfig config, int featureValues,Feature... features) {
        this.mType=type;
        this.config=config;
        this.featureValues=featureValues;
        this.features=features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // value.string() reads the full body into memory; the finally block closes the body
        // whether parsing succeeds or throws.
        try {
            return JSON.parseObject(value.string(),mType,config,featureValues, features != null ? features : EMPTY_SERIALIZER_FEATURES);
        }finally {
            value.close();
        }

    }
}
