package cn.bridevex.mentor.entitys;

public class TutoringInfoEntity {

    private String title;
    private String content;
    private String industry;
    private String position_id;
    private boolean apply_for;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPosition_id() {
        return position_id;
    }

    public boolean isApply_for() {
        return apply_for;
    }
}
