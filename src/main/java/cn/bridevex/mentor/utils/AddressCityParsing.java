/*
 * Holds one shared instance that is made on first use. On the first getCitylist call it parses
 * city.json from the assets with Gson and keeps the result. Later calls return that same list,
 * whatever context is passed.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;

import cn.bridevex.mentor.entitys.CityDataEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The provinces, their cities and districts, read once from the city data in assets.
 */
public class AddressCityParsing {

    private static AddressCityParsing instance;
    private List<CityDataEntity> citylist;

    public static AddressCityParsing getInstance() {
        if (instance == null) {
            instance = new AddressCityParsing();
        }
        return instance;
    }

    public List<CityDataEntity> getCitylist(Context context) {
        if (citylist == null) {
            // The reader is closed by try-with-resources; a missing or unreadable asset becomes an
            // IllegalStateException.
            try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
                citylist = new Gson().fromJson(reader, new TypeToken<List<CityDataEntity>>() {
                }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("city data missing", e);
            }
        }
        return citylist;
    }
}
