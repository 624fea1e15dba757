package cn.bridevex.mentor.entitys;

public class UserFriendsListEntity {

    private String account;
    private String name;
    private String photo;
    private boolean online;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isOnline() {
        return online;
    }
}
