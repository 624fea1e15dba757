package cn.bridevex.mentor.entitys;

public class RecipientEntity {

    private String account;
    private String name;
    private String photo;
    private transient boolean choose;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
