/*
 * Stand-in for the app's server (not available): its in-memory state, seeded from the data file.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    final JsonObject seed;
    final JsonObject config;
    /** Accounts by WeChat unionid. */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, String> mails = new HashMap<>();
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, JsonObject> addresses = new HashMap<>();
    final Map<String, JsonObject> positions = new LinkedHashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.getAsJsonObject("config");
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    /** A third-level position by id, or null. */
    private JsonObject level3(String id) {
        for (JsonElement level1 : config.getAsJsonArray("position")) {
            for (JsonElement level2 : level1.getAsJsonObject().getAsJsonArray("item2")) {
                for (JsonElement level3 : level2.getAsJsonObject().getAsJsonArray("item3")) {
                    if (level3.getAsJsonObject().get("object_id").getAsString().equals(id)) {
                        return level3.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The name of a third-level position. */
    String positionName(String id) {
        JsonObject position = level3(id);
        if (position == null) {
            throw new MentorServer.ApiError(MentorServer.BAD_REQUEST, "没有这个职位");
        }
        return position.get("name").getAsString();
    }

    /** The name of a configuration entry (degree, industry, scale, phase) by its id, or "". */
    String configName(String list, String id) {
        for (JsonElement entry : config.getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get("object_id").getAsString().equals(id)) {
                return entry.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The group (second level) of a third-level position, or "". */
    String groupOf(String positionId) {
        JsonObject position = level3(positionId);
        return position == null ? "" : position.get("pid").getAsString();
    }

    /** A skill's name by id, or "". */
    String skillName(String id) {
        for (JsonElement skill : config.getAsJsonArray("skills")) {
            if (skill.getAsJsonObject().get("object_id").getAsString().equals(id.trim())) {
                return skill.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The skills of a third-level position's group, by name. */
    JsonArray skillNames(String positionId) {
        JsonArray names = new JsonArray();
        String group = groupOf(positionId);
        for (JsonElement skill : config.getAsJsonArray("skills")) {
            if (skill.getAsJsonObject().get("position_id").getAsString().equals(group)) {
                names.add(skill.getAsJsonObject().get("name"));
            }
        }
        return names;
    }

    JsonObject accountById(String id) {
        for (JsonObject account : accounts.values()) {
            if (account.get("object_id").getAsString().equals(id)) {
                return account;
            }
        }
        throw new MentorServer.ApiError(MentorServer.NOT_FOUND, "没有这个用户");
    }

    /** The place with the id among the given provinces, cities or counties. */
    JsonObject place(JsonArray places, int id) {
        for (JsonElement place : places) {
            if (place.getAsJsonObject().get("object_id").getAsInt() == id) {
                return place.getAsJsonObject();
            }
        }
        throw new MentorServer.ApiError(MentorServer.BAD_REQUEST, "没有这个地区");
    }

    /** The cities (second level of the city data) whose ids the seed lists as hot. */
    JsonArray hotCities() {
        JsonArray hot = new JsonArray();
        for (JsonElement id : array("hot_cities")) {
            for (JsonElement province : array("cities")) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("childs")) {
                    if (city.getAsJsonObject().get("object_id").getAsInt() == id.getAsInt()) {
                        hot.add(city);
                    }
                }
            }
        }
        return hot;
    }

    /** Page n (from 1) of the items, mapped to rows, as PageListEntity: content and totalPages. */
    static <T> JsonObject page(List<T> items, int n, int size, java.util.function.Function<T, JsonObject> row) {
        JsonArray content = new JsonArray();
        for (int i = (n - 1) * size; i >= 0 && i < items.size() && i < n * size; i++) {
            content.add(row.apply(items.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalPages", (items.size() + size - 1) / size);
        return page;
    }

    JsonObject accountByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject account : accounts.values()) {
            if (token.equals(account.get("token").getAsString())) {
                return account;
            }
        }
        return null;
    }
}
