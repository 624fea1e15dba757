/*
 * Stand-in for the app's server (not available): a mentor's students (the seeded applicants,
 * agreed to or refused, pinned, muted, complained about, removed), courseware (made, listed page
 * by page, opened, sent to a student, removed, moved), the tutoring content, the message records
 * (tutoring: the students' applications; internship: the mentor's invitations) and what the chat
 * reports.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.NOT_FOUND;

class TutoringRoutes {

    static final int PAGE_SIZE = 5;

    private final MentorServer server;
    private final Store store;
    private final CompanyRoutes companies;

    TutoringRoutes(MentorServer server, CompanyRoutes companies) {
        this.server = server;
        this.store = server.store;
        this.companies = companies;
    }

    void register() {
        server.loggedIn("mentor/student/info", call -> {
            JsonObject friend = friend(call.account, call.param("account"));
            JsonObject student = studentByAccount(call.param("account"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"object_id", "professional", "school_name", "degree", "grade", "phone"}) {
                info.add(field, student.get(field));
            }
            info.add("result", friend.get("result"));
            info.add("top", friend.get("top"));
            return info;
        });
        server.loggedIn("user/friends/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement friend : friends(call.account)) {
                JsonObject student = server.students.student(friend.getAsJsonObject().get("student").getAsString());
                JsonObject row = new JsonObject();
                for (String field : new String[]{"account", "name", "photo"}) {
                    row.add(field, student.get(field));
                }
                row.addProperty("online", student.has("online") && student.get("online").getAsBoolean());
                list.add(row);
            }
            return list;
        });
        server.loggedIn("mentor/audit", call -> {
            JsonObject friend = friend(call.account, call.param("object_id"));
            if (friend.get("result").getAsInt() != 0) {
                throw new MentorServer.ApiError(BAD_REQUEST, "已处理过该申请");
            }
            boolean agree = call.intParam("type") == 0;
            friend.addProperty("result", agree ? 1 : 2);
            return agree ? "已同意该学员的申请" : "已拒绝该学员的申请";
        });
        server.loggedIn("mentor/student/top", call -> flip(friend(call.account, call.param("account")), "top"));
        server.loggedIn("mentor/student/disturb", call -> flip(friend(call.account, call.param("account")), "disturb"));
        server.loggedIn("other/complaints/type/list", call -> store.array("complaint_types"));
        server.loggedIn("message/complaints", call -> {
            friend(call.account, call.param("account"));
            JsonObject complaint = new JsonObject();
            complaint.addProperty("account", call.param("account"));
            complaint.addProperty("type", call.intParam("type"));
            complaint.addProperty("content", call.param("content", ""));
            complaint.addProperty("images", call.param("images", ""));
            list(call.account, "complaints").add(complaint);
            return "";
        });
        server.loggedIn("message/remove", call -> {
            String id = studentByAccount(call.param("account")).get("object_id").getAsString();
            if (call.intParam("method") == 1) {
                friends(call.account).remove(friend(call.account, call.param("account")));
            } else if (!list(call.account, "invitations").remove(new JsonPrimitive(id))) {
                friend(call.account, call.param("account")).addProperty("record", false);
            }
            return "";
        });
        server.loggedIn("message/mentor/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : friends(call.account)) {
                JsonObject friend = element.getAsJsonObject();
                if (friend.get("record").getAsBoolean()) {
                    int result = friend.get("result").getAsInt();
                    rows.add(record(friend.get("student").getAsString(), result == 0 ? "申请成为你的学员"
                            : result == 1 ? "已成为你的学员" : "你已拒绝该学员的申请", !friend.has("read")));
                }
            }
            return Store.page(rows, call.intParam("page"), PAGE_SIZE, row -> row);
        });
        server.loggedIn("message/internship/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray invitations = list(call.account, "invitations");
            for (int i = 0; i < invitations.size(); i++) {
                rows.add(record(invitations.get(i).getAsString(), "你邀请了该学生实习", i >= internshipRead(call.account)));
            }
            return Store.page(rows, call.intParam("page"), PAGE_SIZE, row -> row);
        });
        server.loggedIn("message/number", call -> {
            int unread = 0;
            for (JsonElement friend : friends(call.account)) {
                unread += friend.getAsJsonObject().get("record").getAsBoolean() && !friend.getAsJsonObject().has("read") ? 1 : 0;
            }
            return number(unread);
        });
        server.loggedIn("message/internship/number", call ->
                number(Math.max(0, list(call.account, "invitations").size() - internshipRead(call.account))));
        server.loggedIn("message/all/reading", call -> {
            for (JsonElement friend : friends(call.account)) {
                friend.getAsJsonObject().addProperty("read", true);
            }
            call.account.addProperty("internship_read", list(call.account, "invitations").size());
            return "";
        });
        server.loggedIn("message/students/list", call -> {
            JsonArray students = new JsonArray();
            for (JsonElement friend : friends(call.account)) {
                if (friend.getAsJsonObject().get("result").getAsInt() == 1) {
                    students.add(record(friend.getAsJsonObject().get("student").getAsString(), null, false));
                }
            }
            return students;
        });
        server.loggedIn("mentor/hint", call -> {
            JsonArray photos = photos(call.account, 0);
            JsonObject hint = new JsonObject();
            hint.addProperty("hint", photos.size() == 0 ? "" : photos.size() + "位学员申请了你的辅导");
            hint.add("images", photos);
            return hint;
        });
        server.loggedIn("mentor/tutoring/info", call -> {
            JsonObject tutoring = call.account.has("tutoring") ? call.account.getAsJsonObject("tutoring") : new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("title", text(tutoring, "title"));
            info.addProperty("content", text(tutoring, "content"));
            info.addProperty("industry", text(tutoring, "industry"));
            info.addProperty("position_id", text(tutoring, "position"));
            info.addProperty("apply_for", tutoring.has("mentor") && tutoring.get("mentor").getAsBoolean());
            return info;
        });
        server.loggedIn("mentor/tutoring/modify", call -> {
            JsonObject tutoring = new JsonObject();
            tutoring.addProperty("title", call.param("title"));
            tutoring.addProperty("content", call.param("content"));
            tutoring.addProperty("industry", call.param("industry"));
            tutoring.addProperty("position", call.param("position_id"));
            tutoring.addProperty("mentor", Boolean.parseBoolean(call.param("apply_for")));
            call.account.add("tutoring", tutoring);
            return "";
        });
        server.loggedIn("mentor/courseware/remove", call -> {
            list(call.account, "coursewares").remove(courseware(call.account, call.longParam("object_id")));
            return "";
        });
        server.loggedIn("mentor/courseware/sort", call -> {
            JsonArray coursewares = list(call.account, "coursewares");
            JsonObject courseware = courseware(call.account, call.longParam("object_id"));
            int to = call.intParam("sort");
            if (to < 0 || to >= coursewares.size()) {
                throw new MentorServer.ApiError(BAD_REQUEST, "排序位置错误");
            }
            List<JsonElement> order = new ArrayList<>();
            for (JsonElement element : coursewares) {
                if (element != courseware) {
                    order.add(element);
                }
            }
            order.add(to, courseware);
            for (int i = 0; i < order.size(); i++) {
                coursewares.set(i, order.get(i));
            }
            return "";
        });
        server.loggedIn("message/assistant", call -> {
            JsonObject report = new JsonObject();
            report.addProperty("type", call.intParam("type"));
            report.addProperty("message_id", call.intParam("message_id"));
            report.addProperty("content", call.param("content"));
            list(call.account, "assistant_reports").add(report);
            return "";
        });
        server.loggedIn("mentor/courseware/modify", this::modify);
        server.loggedIn("mentor/courseware/list", call -> {
            String to = call.param("account", "0");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement courseware : list(call.account, "coursewares")) {
                JsonObject row = courseware.getAsJsonObject().deepCopy();
                row.addProperty("hassend", row.getAsJsonArray("sent_to").contains(new JsonPrimitive(to)));
                row.remove("sent_to");
                all.add(row);
            }
            return Store.page(all, call.intParam("page"), PAGE_SIZE, row -> row);
        });
        server.loggedIn("mentor/courseware/open", call -> courseware(call.account, call.longParam("object_id")));
        server.loggedIn("mentor/courseware/send", call -> {
            JsonObject courseware = courseware(call.account, call.longParam("object_id"));
            friend(call.account, call.param("account"));
            courseware.getAsJsonArray("sent_to").add(call.param("account"));
            return "";
        });
    }

    /** object_id 0 makes a courseware, another changes it; content is its title and text. */
    private Object modify(MentorServer.Call call) {
        long id = call.longParam("object_id");
        String content = call.param("content");
        if (content.trim().isEmpty()) {
            throw new MentorServer.ApiError(BAD_REQUEST, "请输入课件标题");
        }
        JsonArray images = new JsonArray();
        String attachment = call.param("attachment", "");
        if (!attachment.isEmpty()) {
            for (JsonElement image : new JsonParser().parse(attachment).getAsJsonArray()) {
                JsonObject file = image.getAsJsonObject();
                file.addProperty("url", companies.fileUrl(call.account, file.get("url").getAsString()));
                images.add(file);
            }
        }
        JsonObject courseware;
        if (id == 0) {
            courseware = new JsonObject();
            courseware.addProperty("object_id", Long.parseLong(store.newId()));
            courseware.add("sent_to", new JsonArray());
            list(call.account, "coursewares").add(courseware);
        } else {
            courseware = courseware(call.account, id);
        }
        courseware.addProperty("title", content);
        courseware.addProperty("content", content);
        courseware.addProperty("type", images.size() == 0 ? 0 : 1);
        courseware.add("images", images);
        JsonObject general = new JsonObject();
        general.addProperty("object_id", courseware.get("object_id").getAsString());
        general.addProperty("name", content);
        return general;
    }

    JsonObject courseware(JsonObject account, long id) {
        for (JsonElement courseware : list(account, "coursewares")) {
            if (courseware.getAsJsonObject().get("object_id").getAsLong() == id) {
                return courseware.getAsJsonObject();
            }
        }
        throw new MentorServer.ApiError(NOT_FOUND, "课件不存在");
    }

    /** A student's row in a message list; content null leaves it out. */
    private JsonObject record(String studentId, String content, boolean unread) {
        JsonObject student = server.students.student(studentId);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"account", "name", "photo"}) {
            row.add(field, student.get(field));
        }
        if (content != null) {
            row.addProperty("content", content);
            row.addProperty("unread", unread);
        }
        return row;
    }

    private static int internshipRead(JsonObject account) {
        return account.has("internship_read") ? account.get("internship_read").getAsInt() : 0;
    }

    private static JsonObject number(int unread) {
        JsonObject number = new JsonObject();
        number.addProperty("number", unread);
        return number;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String flip(JsonObject friend, String flag) {
        friend.addProperty(flag, !friend.get(flag).getAsBoolean());
        return "";
    }

    static JsonArray list(JsonObject account, String name) {
        if (!account.has(name)) {
            account.add(name, new JsonArray());
        }
        return account.getAsJsonArray(name);
    }

    /** The students who applied to this mentor, as the seed names them, until removed. */
    JsonArray friends(JsonObject account) {
        if (!account.has("friends")) {
            JsonArray friends = new JsonArray();
            for (JsonElement id : store.array("applicants")) {
                JsonObject friend = new JsonObject();
                friend.add("student", id);
                friend.addProperty("result", 0);
                friend.addProperty("top", false);
                friend.addProperty("disturb", false);
                friend.addProperty("record", true);
                friends.add(friend);
            }
            account.add("friends", friends);
        }
        return account.getAsJsonArray("friends");
    }

    /** The photos of the mentor's students whose application has this result (0 open, 1 agreed). */
    JsonArray photos(JsonObject account, int result) {
        JsonArray photos = new JsonArray();
        for (JsonElement friend : friends(account)) {
            if (friend.getAsJsonObject().get("result").getAsInt() == result) {
                photos.add(server.students.student(friend.getAsJsonObject().get("student").getAsString()).get("photo"));
            }
        }
        return photos;
    }

    JsonObject friend(JsonObject account, String studentAccount) {
        String id = studentByAccount(studentAccount).get("object_id").getAsString();
        for (JsonElement friend : friends(account)) {
            if (friend.getAsJsonObject().get("student").getAsString().equals(id)) {
                return friend.getAsJsonObject();
            }
        }
        throw new MentorServer.ApiError(NOT_FOUND, "该学员不是你的学员");
    }

    JsonObject studentByAccount(String account) {
        for (JsonElement student : store.array("students")) {
            if (student.getAsJsonObject().get("account").getAsString().equals(account)) {
                return student.getAsJsonObject();
            }
        }
        throw new MentorServer.ApiError(NOT_FOUND, "没有这个学生");
    }
}
