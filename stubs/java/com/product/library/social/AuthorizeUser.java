/*
 * Plain stand-in for the WeChat sign-in library (com.product.library.social, not served): the
 * account a sign-in returns.
 */
package com.product.library.social;

public class AuthorizeUser {

    private final String plat_form;
    private final String username;
    private final String unionid;
    private final String openid;
    private final String nickname;
    private final String headimgurl;
    private final String sex;

    public AuthorizeUser(String plat_form, String username, String unionid, String openid,
                         String nickname, String headimgurl, String sex) {
        this.plat_form = plat_form;
        this.username = username;
        this.unionid = unionid;
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.sex = sex;
    }

    public String getPlat_form() {
        return plat_form;
    }

    public String getUsername() {
        return username;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }
}
