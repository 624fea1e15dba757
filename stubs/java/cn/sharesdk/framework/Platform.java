/*
 * Plain stand-in for ShareSDK (cn.sharesdk, a sign-in and share service, not served): a
 * platform to sign in with or share to.
 */
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
