/*
 * An id and name pair, both strings, with getters only.
 */
package cn.bridevex.mentor.entitys;

public class GeneralEntity {

    private String object_id;
    private String name;

    public String getObject_id() {
        return object_id;
    }

    public String getName() {
        return name;
    }
}
