/*
 * Turns a request object into JSON bytes with fastjson and wraps them as a UTF-8 JSON request
 * body. The serialize config and the feature array are both optional, and together they decide
 * which toJSONBytes overload runs.
 */
package com.renrevex.baselib.net.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 请求数据装换类
 */

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE
            = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Either may be null; convert picks among four overloads so that a null one is never passed to
     * fastjson.
     */
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;


    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig=serializeConfig;
        this.serializerFeatures=serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte [] bytes;
        // e.g. a config with null features uses toJSONBytes(value, config), and when both are null
        // the plain overload runs with default settings.
        if(serializeConfig!=null){
            if(serializerFeatures!=null){
                bytes= JSON.toJSONBytes(value,serializeConfig,serializerFeatures);
            }else{
                bytes= JSON.toJSONBytes(value,serializeConfig);
            }
        }else{
            if(serializerFeatures!=null){
                bytes= JSON.toJSONBytes(value,serializerFeatures);
            }else{
                bytes= JSON.toJSONBytes(value);
            }
        }



        // The media type is parsed once when the class loads, and the bytes are sent unchanged
        // with that content type.
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
