/*
 * Stand-in for the app's server (not available): configuration, sign-in, mail verification,
 * agreement texts and push registration.
 */
package cn.bridevex.mentor.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static cn.bridevex.mentor.server.MentorServer.BAD_REQUEST;
import static cn.bridevex.mentor.server.MentorServer.LOG;

class AccountRoutes {

    private final MentorServer server;
    private final Store store;
    private final Random random = new Random();

    AccountRoutes(MentorServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.open("config/info", call -> store.config);
        server.open("wechat/login", this::wechatLogin);
        server.loggedIn("mail/verify/code/obtain", this::sendMailCode);
        server.loggedIn("mail/verify", this::verifyMail);
        server.open("other/clause", call -> {
            int type = call.intParam("type");
            if (type < 0 || type >= store.array("clauses").size()) {
                throw new MentorServer.ApiError(BAD_REQUEST, "没有这个条款");
            }
            return store.array("clauses").get(type).getAsString();
        });
        server.loggedIn("guide/basic_info", call -> {
            for (String key : new String[]{"fullname", "industry", "experience", "tags"}) {
                call.account.addProperty(key, call.param(key));
            }
            call.account.addProperty("sex", call.intParam("sex"));
            call.account.addProperty("region", call.intParam("region"));
            call.account.addProperty("has_basic", true);
            return "";
        });
        server.loggedIn("guide/now_work", this::nowWork);
        server.loggedIn("guide/tutoring", call -> {
            boolean mentor = Boolean.parseBoolean(call.param("mentor"));
            JsonObject tutoring = new JsonObject();
            tutoring.addProperty("mentor", mentor);
            tutoring.addProperty("industry", call.param("industry", ""));
            tutoring.addProperty("position", call.param("position", ""));
            call.account.add("tutoring", tutoring);
            call.account.addProperty("has_tutoring", true);
            return "";
        });
        server.open("hot/city", call -> store.hotCities());
        server.loggedIn("logout", call -> {
            call.account.addProperty("token", UUID.randomUUID().toString());
            return "";
        });
        server.loggedIn("user/sms/send", call -> {
            String phone = call.param("phone");
            String code = String.format("%04d", random.nextInt(10000));
            store.mails.put(phone, code);
            LOG.info("text message to " + phone + ": your verification code is " + code);
            return "";
        });
        server.loggedIn("user/phone/bind", call -> {
            String phone = call.param("phone");
            if (!call.param("code").equals(store.mails.get(phone))) {
                throw new MentorServer.ApiError(BAD_REQUEST, "验证码错误");
            }
            store.mails.remove(phone);
            call.account.addProperty("phone", phone);
            return "";
        });
        server.loggedIn("user/wechat/change", call -> {
            String unionid = call.param("unionid");
            if (store.accounts.containsKey(unionid)) {
                throw new MentorServer.ApiError(BAD_REQUEST, "该微信已绑定其他账号");
            }
            store.accounts.values().remove(call.account);
            store.accounts.put(unionid, call.account);
            call.account.addProperty("openid", call.param("openid"));
            call.account.addProperty("nickname", call.param("nickname"));
            call.account.addProperty("photo", call.param("photo", ""));
            return "";
        });
        server.open("verify/latest", call -> {
            JsonObject version = store.seed.getAsJsonObject("version");
            if (version.get("versionCode").getAsInt() <= Integer.parseInt(call.param("version"))) {
                throw new MentorServer.ApiError(MentorServer.NOT_FOUND, "已是最新版本");
            }
            JsonObject latest = version.deepCopy();
            latest.addProperty("url", server.downloadUrl() + "mentor-" + version.get("versionName").getAsString() + ".apk");
            return latest;
        });
        server.loggedIn("user/push", call -> {
            call.account.addProperty("push_id", call.param("push_id"));
            call.account.addProperty("device_type", call.param("device_type"));
            return "";
        });
    }

    /** Signs in with WeChat; the first sign-in of a WeChat account makes its mentor account. */
    private Object wechatLogin(MentorServer.Call call) {
        String unionid = call.param("unionid");
        JsonObject account = store.accounts.get(unionid);
        if (account == null) {
            account = new JsonObject();
            String id = store.newId();
            account.addProperty("object_id", id);
            account.addProperty("account", "m" + id);
            account.addProperty("assistant_account", "assistant");
            account.addProperty("openid", call.param("openid"));
            account.addProperty("nickname", call.param("nickname"));
            account.addProperty("photo", call.param("photo", ""));
            account.addProperty("sex", "2".equals(call.param("sex", "1")) ? 2 : 1);
            account.addProperty("phone", "");
            account.addProperty("has_mail", false);
            account.addProperty("has_basic", false);
            account.addProperty("has_work", false);
            account.addProperty("has_tutoring", false);
            account.add("company", new JsonObject());
            store.accounts.put(unionid, account);
        }
        account.addProperty("token", UUID.randomUUID().toString());
        return account;
    }

    /** The mentor's current job; the account's company takes its name and position. */
    private Object nowWork(MentorServer.Call call) {
        JsonObject work = new JsonObject();
        for (String key : new String[]{"name", "name_child", "position_id", "start", "end", "skills"}) {
            work.addProperty(key, key.equals("skills") ? call.param(key, "") : call.param(key));
        }
        call.account.add("work", work);
        JsonObject company = call.account.getAsJsonObject("company");
        company.addProperty("name", call.param("name"));
        company.addProperty("position", store.positionName(call.param("position_id")));
        call.account.addProperty("has_work", true);
        return "";
    }

    private Object sendMailCode(MentorServer.Call call) {
        String mail = call.param("mail");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new MentorServer.ApiError(BAD_REQUEST, "邮箱格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        store.mails.put(mail, code);
        LOG.info("mail to " + mail + ": your verification code is " + code);
        return "";
    }

    private Object verifyMail(MentorServer.Call call) {
        String mail = call.param("mail");
        if (!call.param("code").equals(store.mails.get(mail))) {
            throw new MentorServer.ApiError(BAD_REQUEST, "验证码错误");
        }
        store.mails.remove(mail);
        call.account.addProperty("mail", mail);
        call.account.addProperty("has_mail", true);
        return "";
    }
}
