/*
 * Holds a hint text and a list of image strings, both read-only and null when absent.
 */
package cn.bridevex.mentor.entitys;

import java.util.List;

public class MentorHintEntity {

    private String hint;
    private List<String> images;

    public String getHint() {
        return hint;
    }

    public List<String> getImages() {
        return images;
    }
}
