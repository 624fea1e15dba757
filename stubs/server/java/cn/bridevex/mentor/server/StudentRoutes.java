/*
 * Stand-in for the app's server (not available): the seeded students, searched, listed page by
 * page and shown as résumés; a mentor's collections and internship invitations; share links.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.NOT_FOUND;

class StudentRoutes {

    static final int PAGE_SIZE = 5;

    private final MentorServer server;
    private final Store store;

    StudentRoutes(MentorServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.loggedIn("recruit/list", this::list);
        server.loggedIn("recruit/position/detail", this::detail);
        server.loggedIn("recruit/latest", call -> {
            JsonObject latest = new JsonObject();
            JsonArray students = store.array("students");
            latest.add("latest_object_id", students.get(students.size() - 1).getAsJsonObject().get("object_id"));
            return latest;
        });
        server.loggedIn("user/collection", call -> {
            toggle(call.account, "collections", student(call.param("object_id")).get("object_id").getAsString());
            return "";
        });
        server.loggedIn("recruit/invitation/internship", call -> {
            String id = student(call.param("object_id")).get("object_id").getAsString();
            if (has(call.account, "invitations", id)) {
                throw new MentorServer.ApiError(BAD_REQUEST, "已邀请过该学生");
            }
            toggle(call.account, "invitations", id);
            return "";
        });
        server.loggedIn("other/share", call -> {
            JsonObject link = new JsonObject();
            int type = call.intParam("type");
            String id = call.param("object_id");
            link.addProperty("title", type == 1 ? student(id).get("name").getAsString() + "的简历"
                    : type == 0 ? call.account.get("nickname").getAsString() + "的主页"
                    : store.positions.get(id).get("title").getAsString());
            link.addProperty("description", "来自导师的分享");
            link.addProperty("image", "");
            link.addProperty("link", store.seed.get("share_base").getAsString() + type + "/" + id);
            return link;
        });
    }

    JsonObject student(String id) {
        for (JsonElement student : store.array("students")) {
            if (student.getAsJsonObject().get("object_id").getAsString().equals(id)) {
                return student.getAsJsonObject();
            }
        }
        throw new MentorServer.ApiError(NOT_FOUND, "没有这个学生");
    }

    /** One page of the students that pass the filter, as list rows; newest first when asked. */
    JsonObject page(MentorServer.Call call, Predicate<JsonObject> filter, boolean newestFirst) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement student : store.array("students")) {
            if (filter.test(student.getAsJsonObject())) {
                found.add(newestFirst ? 0 : found.size(), student.getAsJsonObject());
            }
        }
        return Store.page(found, call.intParam("page"), PAGE_SIZE, StudentRoutes::row);
    }

    /**
     * The students for a search (search_value) or for the feed: type 0 (推荐) keeps those whose
     * intended position is in the group of the mentor's posting (position_id), type 1 (最新) lists
     * the newest first; both keep the city or district (address_id) and the screening: salary
     * "from,to" in yuan, degree_id ("-1" any), industry_id and skills (ids, any of them), time
     * (-1 any).
     */
    private Object list(MentorServer.Call call) {
        String key = call.param("search_value", "");
        int addressId = Integer.parseInt(call.param("address_id", "0"));
        int type = Integer.parseInt(call.param("type", "-1"));
        JsonObject posting = store.positions.get(call.param("position_id", ""));
        String group = type == 0 && posting != null ? store.groupOf(posting.get("position_id").getAsString()) : "";
        String[] salary = call.param("salary", "").split(",");
        String degree = call.param("degree_id", "");
        List<String> industries = ids(call.param("industry_id", ""));
        List<String> skills = ids(call.param("skills", ""));
        int time = Integer.parseInt(call.param("time", "-1"));
        Predicate<JsonObject> filter = s -> (key.isEmpty() || matches(s, key))
                && (addressId == 0 || s.get("city_id").getAsInt() == addressId || s.get("district_id").getAsInt() == addressId)
                && (group.isEmpty() || group.equals(store.groupOf(s.get("position_id").getAsString())))
                && (salary.length < 2 || (s.get("salary_start").getAsInt() * 1000 <= Integer.parseInt(salary[1])
                && s.get("salary_end").getAsInt() * 1000 >= Integer.parseInt(salary[0])))
                && (degree.isEmpty() || "-1".equals(degree) || degree.equals(s.get("degree_id").getAsString()))
                && (industries.isEmpty() || industries.contains(s.get("industry_id").getAsString()))
                && (time == -1 || time == s.get("time").getAsInt())
                && (skills.isEmpty() || hasSkill(s, skills));
        return page(call, filter, type == 1);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static boolean hasSkill(JsonObject student, List<String> skills) {
        for (JsonElement skill : student.getAsJsonArray("skills")) {
            if (skills.contains(skill.getAsJsonObject().get("object_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject student, String key) {
        for (String field : new String[]{"name", "professional", "school_name"}) {
            if (student.get(field).getAsString().contains(key)) {
                return true;
            }
        }
        if (student.getAsJsonObject("intention").get("position_name").getAsString().contains(key)) {
            return true;
        }
        for (JsonElement skill : student.getAsJsonArray("skills")) {
            if (skill.getAsJsonObject().get("name").getAsString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject row(JsonObject student) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"object_id", "intention_id", "name", "photo", "sex", "age", "professional",
                "school_name", "grade", "degree", "salary", "address", "skills"}) {
            row.add(field, student.get(field));
        }
        return row;
    }

    private Object detail(MentorServer.Call call) {
        JsonObject student = student(call.param("object_id"));
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"name", "photo", "sex", "age", "professional", "school_name", "grade",
                "address", "advantage", "education", "project"}) {
            detail.add(field, student.get(field));
        }
        detail.add("degree_name", student.get("degree"));
        JsonArray skills = new JsonArray();
        for (JsonElement skill : student.getAsJsonArray("skills")) {
            skills.add(skill.getAsJsonObject().get("name"));
        }
        detail.add("skills", skills);
        if (!call.param("intention_id", "").isEmpty()) {
            detail.add("intention", student.get("intention"));
        }
        String id = student.get("object_id").getAsString();
        detail.addProperty("has_collection", has(call.account, "collections", id));
        detail.addProperty("has_invitation", has(call.account, "invitations", id));
        return detail;
    }

    static boolean has(JsonObject account, String list, String id) {
        return account.has(list) && account.getAsJsonArray(list).contains(new JsonPrimitive(id));
    }

    static void toggle(JsonObject account, String list, String id) {
        if (!account.has(list)) {
            account.add(list, new JsonArray());
        }
        JsonArray ids = account.getAsJsonArray(list);
        JsonPrimitive value = new JsonPrimitive(id);
        if (!ids.remove(value)) {
            ids.add(value);
        }
    }
}
