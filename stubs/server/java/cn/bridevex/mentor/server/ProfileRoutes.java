/*
 * Stand-in for the app's server (not available): the mentor's home page (résumé) and its parts:
 * basic information, advantage, strengths, work experiences and educations.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.NOT_FOUND;

class ProfileRoutes {

    private final MentorServer server;
    private final Store store;
    private final CompanyRoutes companies;
    private final TutoringRoutes tutoring;

    ProfileRoutes(MentorServer server, CompanyRoutes companies, TutoringRoutes tutoring) {
        this.server = server;
        this.store = server.store;
        this.companies = companies;
        this.tutoring = tutoring;
    }

    void register() {
        server.loggedIn("user/info", call -> info(call.account));
        server.loggedIn("user/info/simple", call -> {
            JsonObject simple = new JsonObject();
            simple.addProperty("experience", experienceName(call.account));
            return simple;
        });
        server.loggedIn("user/info/modify", call -> {
            if (call.params.containsKey("photo")) {
                call.account.addProperty("photo", companies.fileUrl(call.account, call.param("photo")));
            }
            call.account.addProperty("sex", call.intParam("sex"));
            call.account.addProperty("fullname", call.param("fullname"));
            call.account.addProperty("industry", call.param("industry_id"));
            call.account.addProperty("experience", call.param("experience"));
            if (call.intParam("address_id") != 0) { // 0: the region was not picked again
                call.account.addProperty("region", call.intParam("address_id"));
            }
            return "";
        });
        server.loggedIn("user/advantage/modify", call -> {
            call.account.addProperty("advantage", call.param("content"));
            return "";
        });
        server.loggedIn("user/power/modify", call -> {
            call.account.addProperty("powers", call.param("power_id"));
            return "";
        });
        server.loggedIn("user/job/modify", call -> save(call, "jobs", new String[]{"company_name", "company_name_child",
                "industry_id", "time_start", "time_end", "description", "position_id", "tags"}));
        server.loggedIn("user/job/remove", call -> remove(call, "jobs"));
        server.loggedIn("user/education/modify", call -> {
            if (call.param("time_end").compareTo(call.param("time_start")) < 0) {
                throw new MentorServer.ApiError(BAD_REQUEST, "毕业时间不能早于入学时间");
            }
            return save(call, "educations", new String[]{"school_name", "professional_name", "degree_id",
                    "time_start", "time_end", "description"});
        });
        server.loggedIn("user/education/remove", call -> remove(call, "educations"));
        server.loggedIn("user/education/school/search", call -> {
            JsonArray found = named("schools", call.param("search_value", ""));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement school : found) {
                list.add(school.getAsJsonObject());
            }
            return Store.page(list, call.intParam("page"), 20, school -> school);
        });
        server.loggedIn("user/education/professional", call -> named("majors", call.param("search_value", "")));
    }

    private JsonArray named(String list, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : store.array(list)) {
            if (entry.getAsJsonObject().get("name").getAsString().contains(key)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Adds an entry to the account's list, or changes the one object_id names; returns its id. */
    private Object save(MentorServer.Call call, String list, String[] fields) {
        if (!call.account.has(list)) {
            call.account.add(list, new JsonArray());
        }
        String id = call.param("object_id", "");
        JsonObject entry = id.isEmpty() ? null : find(call.account, list, id);
        if (entry == null) {
            entry = new JsonObject();
            id = store.newId();
            entry.addProperty("object_id", id);
            call.account.getAsJsonArray(list).add(entry);
        }
        for (String field : fields) {
            entry.addProperty(field, call.param(field));
        }
        return id;
    }

    private Object remove(MentorServer.Call call, String list) {
        JsonObject entry = call.account.has(list) ? find(call.account, list, call.param("object_id")) : null;
        if (entry == null) {
            throw new MentorServer.ApiError(NOT_FOUND, "没有这段经历");
        }
        call.account.getAsJsonArray(list).remove(entry);
        return "";
    }

    private static JsonObject find(JsonObject account, String list, String id) {
        for (JsonElement entry : account.getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get("object_id").getAsString().equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** Years since the month work began, e.g. "3年"; "" when unknown. */
    private static String experienceName(JsonObject account) {
        String since = text(account, "experience");
        if (!since.matches("\\d{4}-\\d{2}")) {
            return "";
        }
        int months = (int) ChronoUnit.MONTHS.between(YearMonth.parse(since), YearMonth.from(LocalDate.now()));
        return Math.max(months / 12, 1) + "年";
    }

    private String cityName(int id) {
        for (JsonElement province : store.array("cities")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("childs")) {
                if (city.getAsJsonObject().get("object_id").getAsInt() == id) {
                    return city.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    private JsonObject info(JsonObject account) {
        JsonObject info = new JsonObject();
        JsonObject basic = new JsonObject();
        basic.add("object_id", account.get("object_id"));
        String photo = text(account, "photo");
        basic.addProperty("photo", photo.isEmpty() ? server.cosUrl() + "default/avatar.png" : photo);
        basic.add("sex", account.get("sex"));
        basic.addProperty("fullname", text(account, "fullname").isEmpty() ? text(account, "nickname") : text(account, "fullname"));
        basic.addProperty("advantage", text(account, "advantage"));
        info.add("basic", basic);

        JsonObject company = new JsonObject();
        JsonObject work = account.has("work") ? account.getAsJsonObject("work") : new JsonObject();
        company.addProperty("company_name", text(work, "name"));
        company.addProperty("position_id", text(work, "position_id"));
        company.addProperty("position_name", work.has("position_id") ? store.positionName(text(work, "position_id")) : "");
        company.addProperty("industry_id", text(account, "industry"));
        company.addProperty("industry_name", store.configName("industry", text(account, "industry")));
        company.addProperty("experience", text(account, "experience"));
        company.addProperty("experience_name", experienceName(account));
        company.addProperty("address_name", account.has("region") ? cityName(account.get("region").getAsInt()) : "");
        info.add("company", company);

        JsonArray power = new JsonArray();
        for (String id : text(account, "powers").split(",")) {
            String name = store.skillName(id);
            if (!name.isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("name", name);
                power.add(p);
            }
        }
        info.add("power", power);

        JsonArray jobs = new JsonArray();
        if (account.has("jobs")) {
            for (JsonElement element : account.getAsJsonArray("jobs")) {
                JsonObject job = element.getAsJsonObject().deepCopy();
                if (text(job, "time_end").isEmpty()) {
                    job.addProperty("time_end", "至今");
                }
                job.addProperty("industry_name", store.configName("industry", text(job, "industry_id")));
                job.addProperty("position_name", store.positionName(text(job, "position_id")));
                job.addProperty("position_id_tow", store.groupOf(text(job, "position_id")));
                JsonArray tags = new JsonArray();
                for (String id : text(job, "tags").split(",")) {
                    if (!store.skillName(id).isEmpty()) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("object_id", id);
                        tag.addProperty("name", store.skillName(id));
                        tags.add(tag);
                    }
                }
                job.add("tags", tags);
                jobs.add(job);
            }
        }
        info.add("jobs", jobs);

        JsonArray educations = new JsonArray();
        if (account.has("educations")) {
            for (JsonElement element : account.getAsJsonArray("educations")) {
                JsonObject education = element.getAsJsonObject().deepCopy();
                education.addProperty("degree_name", store.configName("degree", text(education, "degree_id")));
                educations.add(education);
            }
        }
        info.add("education", educations);

        JsonObject tutoring = account.has("tutoring") ? account.getAsJsonObject("tutoring") : new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("title", text(tutoring, "title"));
        t.addProperty("industry", store.configName("industry", text(tutoring, "industry")));
        t.addProperty("position", tutoring.has("position") && !text(tutoring, "position").isEmpty()
                ? store.positionName(text(tutoring, "position")) : "");
        JsonArray tutored = this.tutoring.photos(account, 1);
        t.addProperty("number", tutored.size());
        t.add("images", tutored);
        info.add("tutoring", t);
        return info;
    }
}
