/*
 * A Serializable record of one courseware. It holds a numeric id, title, content, type, a list of
 * ImagesBean files (each with a type and a url) and the send and hassend flags. Only choose can be
 * changed after the object is created. Because choose is transient, Java serialization drops it,
 * so a copy passed that way arrives unchosen.
 */
package cn.bridevex.mentor.entitys;

import java.io.Serializable;
import java.util.List;

public class CoursewareEntity implements Serializable {

    private long object_id;
    private String title;
    private String content;
    private int type;
    private List<ImagesBean> images;
    private boolean send;
    private boolean hassend;
    private transient boolean choose;

    public long getObject_id() {
        return object_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public boolean isSend() {
        return send;
    }

    public boolean isHassend() {
        return hassend;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Implements Serializable as well, which the outer class needs so that its images list can be
     * serialized without a NotSerializableException.
     */
    public static class ImagesBean implements Serializable {

        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
