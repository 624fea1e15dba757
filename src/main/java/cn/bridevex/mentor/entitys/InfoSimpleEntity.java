/*
 * Holds a single experience string, read-only, and null if never filled.
 */
package cn.bridevex.mentor.entitys;

public class InfoSimpleEntity {

    private String experience;

    public String getExperience() {
        return experience;
    }
}
