package cn.bridevex.mentor.entitys;

import java.util.List;

public class StudentsDetailsEntity {

    private String name;
    private String photo;
    private int sex;
    private String age;
    private String professional;
    private String school_name;
    private String degree_name;
    private String grade;
    private String address;
    private String advantage;
    private List<String> skills;
    private Boolean has_collection;
    private Boolean has_invitation;
    private IntentionBean intention;
    private List<EducationBean> education;
    private List<ProjectBean> project;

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

    public String getDegree_name() {
        return degree_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getAddress() {
        return address;
    }

    public String getAdvantage() {
        return advantage;
    }

    public List<String> getSkills() {
        return skills;
    }

    public Boolean getHas_collection() {
        return has_collection;
    }

    public Boolean getHas_invitation() {
        return has_invitation;
    }

    public IntentionBean getIntention() {
        return intention;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public static class IntentionBean {

        private String position_name;
        private String salary;
        private String region;
        private String time;

        public String getPosition_name() {
            return position_name;
        }

        public String getSalary() {
            return salary;
        }

        public String getRegion() {
            return region;
        }

        public String getTime() {
            return time;
        }
    }

    public static class EducationBean {

        private String school_name;
        private String professional;
        private String degree;
        private String time_start;
        private String time_end;
        private String description;

        public String getSchool_name() {
            return school_name;
        }

        public String getProfessional() {
            return professional;
        }

        public String getDegree() {
            return degree;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ProjectBean {

        private String name;
        private String type_name;
        private String time_start;
        private String time_end;
        private String description;

        public String getName() {
            return name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getDescription() {
            return description;
        }
    }
}
