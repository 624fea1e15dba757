/*
 * Stand-in for the app's server (not available): the positions mentors publish, edit, list and
 * delete, and a position's page with its company and recommendations from other mentors.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.NOT_FOUND;

class PositionRoutes {

    private final MentorServer server;
    private final Store store;
    private final CompanyRoutes companies;

    PositionRoutes(MentorServer server, CompanyRoutes companies) {
        this.server = server;
        this.store = server.store;
        this.companies = companies;
    }

    void register() {
        server.loggedIn("recruit/company/name", call -> {
            JsonObject company = companies.myCompany(call.account);
            JsonObject name = new JsonObject();
            boolean saved = company.has("address");
            name.add("object_id", saved ? company.get("object_id") : null);
            name.add("name", company.get("name"));
            return name;
        });
        server.loggedIn("recruit/create", this::create);
        server.loggedIn("recruit/list/info", call -> Store.page(mine(call.account), call.intParam("page"), 10, this::row));
        server.loggedIn("recruit/position/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject position : mine(call.account)) {
                JsonObject item = new JsonObject();
                item.add("object_id", position.get("object_id"));
                item.add("name", position.get("title"));
                list.add(item);
            }
            return list;
        });
        server.loggedIn("recruit/detail", call -> detail(position(call.param("object_id"))));
        server.loggedIn("recruit/remove", call -> {
            JsonObject position = position(call.param("object_id"));
            if (!position.get("mentor").equals(call.account.get("object_id"))) {
                throw new MentorServer.ApiError(BAD_REQUEST, "只能删除自己的职位");
            }
            store.positions.remove(position.get("object_id").getAsString());
            return "删除成功";
        });
    }

    JsonObject position(String id) {
        JsonObject position = store.positions.get(id);
        if (position == null) {
            throw new MentorServer.ApiError(NOT_FOUND, "没有这个职位");
        }
        return position;
    }

    private List<JsonObject> mine(JsonObject account) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject position : store.positions.values()) {
            if (position.get("mentor").equals(account.get("object_id"))) {
                mine.add(0, position);
            }
        }
        return mine;
    }

    /** Publishes a position, or, with object_id, changes one of the mentor's own. */
    private Object create(MentorServer.Call call) {
        JsonObject company = store.companies.get(call.param("company"));
        if (company == null || !company.has("address")) {
            throw new MentorServer.ApiError(BAD_REQUEST, "请先完善公司信息");
        }
        String id = call.param("object_id", "");
        JsonObject position;
        if (id.isEmpty()) {
            position = new JsonObject();
            id = store.newId();
            position.addProperty("object_id", id);
            position.add("mentor", call.account.get("object_id"));
            position.addProperty("time", LocalDate.now().toString());
            store.positions.put(id, position);
        } else {
            position = position(id);
            if (!position.get("mentor").equals(call.account.get("object_id"))) {
                throw new MentorServer.ApiError(BAD_REQUEST, "只能修改自己的职位");
            }
        }
        for (String field : new String[]{"title", "position_id", "description", "bright_spot", "degree_id", "department", "company"}) {
            position.addProperty(field, call.param(field));
        }
        position.addProperty("fresh", call.intParam("fresh") == 1);
        position.addProperty("salary_start", call.intParam("salary_start"));
        position.addProperty("salary_end", call.intParam("salary_end"));
        store.positionName(call.param("position_id"));
        return id;
    }

    private String salary(JsonObject position) {
        return position.get("salary_start").getAsInt() + "-" + position.get("salary_end").getAsInt() + "K";
    }

    private JsonObject companyOf(JsonObject position) {
        return store.companies.get(position.get("company").getAsString());
    }

    private String region(JsonObject position) {
        return companyOf(position).getAsJsonObject("address").get("city_name").getAsString();
    }

    private JsonObject row(JsonObject position) {
        JsonObject row = new JsonObject();
        row.add("object_id", position.get("object_id"));
        row.add("title", position.get("title"));
        row.add("department", position.get("department"));
        row.addProperty("salary", salary(position));
        row.addProperty("region", region(position));
        row.addProperty("degree", store.configName("degree", position.get("degree_id").getAsString()));
        row.add("time", position.get("time"));
        row.add("fresh", position.get("fresh"));
        return row;
    }

    private JsonObject detail(JsonObject position) {
        JsonObject detail = new JsonObject();
        JsonObject p = row(position);
        for (String field : new String[]{"position_id", "description", "degree_id", "salary_start", "salary_end"}) {
            p.add(field, position.get(field));
        }
        p.add("brightspot", position.get("bright_spot"));
        p.addProperty("position_name", store.positionName(position.get("position_id").getAsString()));
        p.add("tags", store.skillNames(position.get("position_id").getAsString()));
        detail.add("position", p);

        JsonObject company = companyOf(position);
        JsonObject c = new JsonObject();
        c.addProperty("object_id", company.get("object_id").getAsInt());
        c.add("name", company.get("name"));
        c.add("logo", company.get("logo"));
        c.addProperty("industry", store.configName("industry", company.get("industry_id").getAsString()));
        c.addProperty("scale", store.configName("scale", company.get("scale_id").getAsString()));
        c.addProperty("phase", store.configName("phase", company.get("phase_id").getAsString()));
        c.add("address", company.get("address"));
        detail.add("company", c);

        JsonArray recommend = new JsonArray();
        for (JsonObject other : store.positions.values()) {
            if (other != position && !other.get("mentor").equals(position.get("mentor"))) {
                JsonObject r = row(other);
                JsonObject mentor = store.accountById(other.get("mentor").getAsString());
                JsonObject release = new JsonObject();
                release.add("name", mentor.get("nickname"));
                release.add("photo", mentor.get("photo"));
                release.add("company", companyOf(other).get("name"));
                release.add("position_name", mentor.getAsJsonObject("company").get("position"));
                r.add("release", release);
                recommend.add(r);
            }
        }
        detail.add("recommend", recommend);
        return detail;
    }
}
