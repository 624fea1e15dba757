package cn.bridevex.mentor.entitys;

/**
 * The values of a custom chat message: its type (3 is a courseware) and its content (JSON).
 */
public class CustomMessages {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
