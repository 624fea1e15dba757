package cn.bridevex.mentor.entitys;

public class PositionListEntity {

    private String object_id;
    private String title;
    private String department;
    private String salary;
    private String region;
    private String degree;
    private String time;
    private boolean fresh;

    public String getObject_id() {
        return object_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDepartment() {
        return department;
    }

    public String getSalary() {
        return salary;
    }

    public String getRegion() {
        return region;
    }

    public String getDegree() {
        return degree;
    }

    public String getTime() {
        return time;
    }

    public boolean isFresh() {
        return fresh;
    }
}
