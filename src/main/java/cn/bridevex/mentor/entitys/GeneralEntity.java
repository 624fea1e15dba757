package cn.bridevex.mentor.entitys;

public class GeneralEntity {

    private String object_id;

    public String getObject_id() {
        return object_id;
    }
}
