/*
 * Stand-in for the app's server (not available): the mentor's company and addresses, upload
 * credentials, and the cloud storage the COS stand-in uploads to (/cos/bucket/path: PUT keeps a
 * file of up to 2 MB, GET serves it back).
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.NOT_FOUND;

class CompanyRoutes {

    private final MentorServer server;
    private final Store store;
    /** Upload tokens that tencent/key gave out, with the bucket each is for. */
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    static final int MAX_FILE = 2 * 1024 * 1024;

    CompanyRoutes(MentorServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.loggedIn("tencent/key", call -> {
            JsonObject key = new JsonObject();
            String token = UUID.randomUUID().toString();
            String bucket = bucket(call.account);
            uploadTokens.put(token, bucket);
            key.addProperty("bucketName", bucket);
            key.addProperty("regional", "local");
            key.addProperty("secretId", UUID.randomUUID().toString());
            key.addProperty("secretKey", UUID.randomUUID().toString());
            key.addProperty("token", token);
            return key;
        });
        server.loggedIn("company/info", call -> {
            String id = call.param("object_id");
            if ("0".equals(id)) {
                return myCompany(call.account);
            }
            JsonObject company = store.companies.get(id);
            if (company == null) {
                throw new MentorServer.ApiError(NOT_FOUND, "没有这个公司");
            }
            return company;
        });
        server.loggedIn("company/modify", this::modifyCompany);
        server.loggedIn("user/address/modify", this::modifyAddress);
    }

    private static String bucket(JsonObject account) {
        return "mentor-" + account.get("object_id").getAsString();
    }

    JsonObject myCompany(JsonObject account) {
        if (!account.has("company_id")) {
            JsonObject company = new JsonObject();
            String id = store.newId();
            company.addProperty("object_id", id);
            JsonObject summary = account.getAsJsonObject("company");
            company.addProperty("name", summary.has("name") ? summary.get("name").getAsString() : "");
            for (String field : new String[]{"name_chile", "industry_id", "scale_id", "phase_id", "logo", "description", "url"}) {
                company.addProperty(field, "");
            }
            company.add("images", new JsonArray());
            store.companies.put(id, company);
            account.addProperty("company_id", id);
        }
        return store.companies.get(account.get("company_id").getAsString());
    }

    /** An uploaded file's path in the account's bucket becomes its address; an address stays. */
    String fileUrl(JsonObject account, String pathOrUrl) {
        return pathOrUrl.startsWith("/") ? server.cosUrl() + bucket(account) + pathOrUrl : pathOrUrl;
    }

    private Object modifyCompany(MentorServer.Call call) {
        JsonObject company = myCompany(call.account);
        if (!company.get("object_id").getAsString().equals(call.param("object_id"))) {
            throw new MentorServer.ApiError(BAD_REQUEST, "只能修改自己的公司");
        }
        for (String field : new String[]{"name", "name_chile", "industry_id", "scale_id", "phase_id", "description", "url"}) {
            company.addProperty(field, call.param(field));
        }
        company.addProperty("logo", fileUrl(call.account, call.param("logo")));
        JsonArray images = new JsonArray();
        for (JsonElement image : new JsonParser().parse(call.param("images")).getAsJsonArray()) {
            images.add(fileUrl(call.account, image.getAsString()));
        }
        company.add("images", images);
        JsonObject address = store.addresses.get(call.param("address_id"));
        if (address == null) {
            throw new MentorServer.ApiError(BAD_REQUEST, "没有这个地址");
        }
        company.add("address", address);
        JsonObject result = new JsonObject();
        result.add("object_id", company.get("object_id"));
        return result;
    }

    private Object modifyAddress(MentorServer.Call call) {
        String id = call.param("object_id", "");
        JsonObject address = store.addresses.get(id);
        if (address == null) {
            address = new JsonObject();
            id = store.newId();
            address.addProperty("object_id", id);
            store.addresses.put(id, address);
        }
        JsonObject province = store.place(store.array("cities"), call.intParam("province_id"));
        JsonObject city = store.place(province.getAsJsonArray("childs"), call.intParam("city_id"));
        JsonObject county = store.place(city.getAsJsonArray("childs"), call.intParam("county_id"));
        address.add("province_name", province.get("name"));
        address.add("city_name", city.get("name"));
        address.add("county_name", county.get("name"));
        address.addProperty("detail", call.param("detail"));
        address.addProperty("address", province.get("name").getAsString() + city.get("name").getAsString()
                + county.get("name").getAsString());
        address.add("latitude", city.get("latitude"));
        address.add("longitude", city.get("longitude"));
        JsonObject result = new JsonObject();
        result.addProperty("object_id", id);
        return result;
    }

    /** PUT keeps a file sent with a live upload token for its bucket; GET serves one back. */
    void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/cos/".length());
        byte[] body = MentorServer.readAll(exchange.getRequestBody());
        int status;
        byte[] reply;
        synchronized (store) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                String bucket = uploadTokens.get(exchange.getRequestHeaders().getFirst("x-cos-security-token"));
                if (bucket == null || !path.startsWith(bucket + "/")) {
                    status = 403;
                    reply = "AccessDenied".getBytes();
                } else if (body.length == 0 || body.length > MAX_FILE) {
                    status = 400;
                    reply = (body.length == 0 ? "EmptyFile" : "EntityTooLarge").getBytes();
                } else {
                    files.put(path, body);
                    status = 200;
                    reply = new byte[0];
                }
            } else {
                reply = files.get(path);
                status = reply == null ? 404 : 200;
                reply = reply == null ? new byte[0] : reply;
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
