package cn.bridevex.mentor.entitys;

/**
 * One file of a courseware as it is saved: type 0 a picture, 1 a video; url its address.
 */
public class AttachmentEntity {

    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
