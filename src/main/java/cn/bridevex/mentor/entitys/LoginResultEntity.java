/*
 * The logged-in user, which DataSharedPreferences.saveUserBean stores as Gson JSON. It holds ids,
 * the IM account and assistant account, a token, profile fields, four has_ flags and a nested
 * company. Only some fields have setters. sex and fullname can be set but have no getters here, so
 * they are only carried through to storage.
 */
package cn.bridevex.mentor.entitys;

public class LoginResultEntity {

    private String object_id;
    private String account;
    private String assistant_account;
    /**
     * This token is separate from the one DataSharedPreferences saves under TOKEN; changing one
     * does not change the other.
     */
    private String token;
    private String nickname;
    private String photo;
    private String phone;
    private int sex;
    private String fullname;
    /**
     * has_mail, has_basic, has_work and has_tutoring each default to false when absent from the
     * JSON, and each can be set on its own.
     */
    private boolean has_mail;
    private boolean has_basic;
    private boolean has_work;
    private boolean has_tutoring;
    private CompanyBean company;

    public String getObject_id() {
        return object_id;
    }

    public String getAccount() {
        return account;
    }

    public String getAssistant_account() {
        return assistant_account;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public boolean isHas_mail() {
        return has_mail;
    }

    public void setHas_mail(boolean has_mail) {
        this.has_mail = has_mail;
    }

    public boolean isHas_basic() {
        return has_basic;
    }

    public void setHas_basic(boolean has_basic) {
        this.has_basic = has_basic;
    }

    public boolean isHas_work() {
        return has_work;
    }

    public void setHas_work(boolean has_work) {
        this.has_work = has_work;
    }

    public boolean isHas_tutoring() {
        return has_tutoring;
    }

    public void setHas_tutoring(boolean has_tutoring) {
        this.has_tutoring = has_tutoring;
    }

    public CompanyBean getCompany() {
        return company;
    }

    /**
     * Write-only here: name, position and industry have setters but no getters, so they are set in
     * code and read back only when Gson serializes the bean.
     */
    public static class CompanyBean {

        private String name;
        private String position;
        private String industry;

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }
    }
}
