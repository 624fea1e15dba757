package cn.bridevex.mentor.entitys;

/**
 * One record of the mentor's messages: the student (IM account, name, photo), what happened and
 * whether it is unread.
 */
public class MentorListEntity {

    private String account;
    private String name;
    private String photo;
    private String content;
    private boolean unread;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public boolean isUnread() {
        return unread;
    }
}
