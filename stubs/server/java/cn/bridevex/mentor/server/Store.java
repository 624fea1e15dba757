/*
 * Stand-in for the app's server (not available): its in-memory state, seeded from the data file.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Store {

    final JsonObject seed;
    final JsonObject config;
    /** Accounts by WeChat unionid. */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, String> mails = new HashMap<>();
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
