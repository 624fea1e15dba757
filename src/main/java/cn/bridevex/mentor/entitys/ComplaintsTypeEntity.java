/*
 * One choosable complaint type. The constructor fixes its id and name, and choose is a transient
 * selection flag that starts false and is skipped when the object is serialized.
 */
package cn.bridevex.mentor.entitys;

public class ComplaintsTypeEntity {

    private int object_id;
    private String name;
    private transient boolean choose;

    public ComplaintsTypeEntity(int object_id, String name) {
        this.object_id = object_id;
        this.name = name;
    }

    public int getObject_id() {
        return object_id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
