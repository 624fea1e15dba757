package cn.bridevex.mentor.entitys;

import java.util.List;

public class RecruitListEntity {

    private String object_id;
    private String intention_id;
    private String name;
    private String photo;
    private int sex;
    private String age;
    private String professional;
    private String school_name;
    private String grade;
    private String degree;
    private String salary;
    private String address;
    private List<SkillsBean> skills;

    public String getObject_id() {
        return object_id;
    }

    public String getIntention_id() {
        return intention_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getProfessional() {
        return professional;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getDegree() {
        return degree;
    }

    public String getSalary() {
        return salary;
    }

    public String getAddress() {
        return address;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public static class SkillsBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
