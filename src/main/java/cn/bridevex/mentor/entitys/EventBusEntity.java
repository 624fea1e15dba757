package cn.bridevex.mentor.entitys;

/**
 * A note from one screen to the others through EventBus: its type, and a text ("" when none).
 */
public class EventBusEntity {

    private final int type;
    private String text = "";

    public EventBusEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
