package cn.bridevex.mentor.entitys;

import java.io.Serializable;

/**
 * A picture or video to upload or already uploaded: fileType 1 is a picture, 0 a video; hasedit
 * marks one that is already on the server.
 */
public class TCVideoFileInfo implements Serializable {

    private String filePath;
    private int fileType;
    private boolean hasedit;
    private boolean choose;
    private long duration;

    public TCVideoFileInfo() {
    }

    public TCVideoFileInfo(String filePath, int fileType, boolean hasedit) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.hasedit = hasedit;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isHasedit() {
        return hasedit;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
