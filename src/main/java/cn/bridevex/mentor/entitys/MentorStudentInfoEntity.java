/*
 * Details of one student: id, an int result, major, school, degree, grade and phone. All of them
 * are read-only except top, whose setter lets the pinned state be changed on the object itself.
 */
package cn.bridevex.mentor.entitys;

public class MentorStudentInfoEntity {

    private String object_id;
    private int result;
    private String professional;
    private String school_name;
    private String degree;
    private String grade;
    private String phone;
    private boolean top;

    public String getObject_id() {
        return object_id;
    }

    public int getResult() {
        return result;
    }

    public String getProfessional() {
        return professional;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getDegree() {
        return degree;
    }

    public String getGrade() {
        return grade;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
