/*
 * Stand-in for com.leo.afbaselibrary (not served): builds the Retrofit api from the subclass's
 * hooks. Every request carries the token and the device id as headers; the reply envelope
 * {"code", "msg", "data"} is unwrapped: code 0 gives data, any other code a ResultException.
 * The system property "mentor.server" replaces the base URL when set.
 */
package com.leo.afbaselibrary.nets;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit api on the first getApi call and keeps it in the field for later calls. The
 * api interface is read from the subclass's generic superclass, so the subclass is expected to
 * extend BaseNet with a concrete type argument directly. The token header is added only when the
 * token is non-empty, and device_id only when it is non-null, before dealRequest sees the request.
 * The envelope converter is registered ahead of Gson's, so it reads every reply body. A String
 * target gets the primitive's text, the JSON text of an object or array, or "" for missing or null
 * data.
 */
public abstract class BaseNet<T> {

    public static final String SERVER_PROPERTY = "mentor.server";
    public static final int SUCCESS = 0;

    private T api;
    private final Gson gson = new Gson();

    protected abstract Context getContext();

    protected Request dealRequest(Request request) throws IOException {
        return request;
    }

    protected boolean isNeedHttps() {
        return false;
    }

    protected String[] getCertificateNames() {
        return new String[0];
    }

    public abstract String getToken();

    public abstract String getDeviceId();

    protected abstract String getBaseUrl();

    protected abstract String getCustomUrl();

    public T getApi() {
        if (api == null) {
            api = createApi();
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    private T createApi() {
        Class<T> apiClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = getToken();
                    if (token != null && !token.isEmpty()) {
                        builder.header("token", token);
                    }
                    String deviceId = getDeviceId();
                    if (deviceId != null) {
                        builder.header("device_id", deviceId);
                    }
                    return chain.proceed(dealRequest(builder.build()));
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, getBaseUrl()))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(apiClass);
    }

    private final class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return (Converter<ResponseBody, Object>) body -> {
                JsonObject envelope;
                try {
                    envelope = new JsonParser().parse(body.string()).getAsJsonObject();
                } finally {
                    body.close();
                }
                int code = envelope.get("code").getAsInt();
                if (code != SUCCESS) {
                    JsonElement msg = envelope.get("msg");
                    throw new ResultException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                }
                JsonElement data = envelope.get("data");
                if (type == String.class) {
                    if (data == null || data.isJsonNull()) {
                        return "";
                    }
                    return data.isJsonPrimitive() ? data.getAsString() : data.toString();
                }
                return gson.fromJson(data, type);
            };
        }
    }
}
