/*
 * A Serializable profile of the user in six parts: basic details, the current company, a list of
 * strengths (PowerBean), past jobs, education entries and tutoring details. Every nested class
 * also implements Serializable, which the whole object graph needs in order to pass through Java
 * serialization without a NotSerializableException. Most parts have setters so the profile can be
 * edited piece by piece. The tutoring part, BasicBean's object_id, photo and advantage,
 * CompanyBean's company_name and experience_name, and all TutoringBean fields are read-only.
 * Fields that are not filled stay null or 0.
 */
package cn.bridevex.mentor.entitys;

import java.io.Serializable;
import java.util.List;

public class MyUserInfoEntity implements Serializable {

    /**
     * Each of the six top-level parts may be null on its own, since nothing here creates them.
     */
    private BasicBean basic;
    private CompanyBean company;
    /**
     * setPower, setJobs and setEducation store the very list the caller passes, so later changes
     * to that list show through here.
     */
    private List<PowerBean> power;
    private List<JobsBean> jobs;
    private List<EducationBean> education;
    /**
     * tutoring has no setter, so it changes only through reflection or by replacing the whole
     * MyUserInfoEntity.
     */
    private TutoringBean tutoring;

    public BasicBean getBasic() {
        return basic;
    }

    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public List<PowerBean> getPower() {
        return power;
    }

    public void setPower(List<PowerBean> power) {
        this.power = power;
    }

    public List<JobsBean> getJobs() {
        return jobs;
    }

    public void setJobs(List<JobsBean> jobs) {
        this.jobs = jobs;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public void setEducation(List<EducationBean> education) {
        this.education = education;
    }

    public TutoringBean getTutoring() {
        return tutoring;
    }

    /**
     * BasicBean holds personal details; sex is an int that is 0 when unset, and sex, fullname and
     * position_level_tow are the only mutable fields.
     */
    public static class BasicBean implements Serializable {

        private String object_id;
        private String photo;
        private int sex;
        private String fullname;
        private String advantage;
        /**
         * position_level_tow is a string kept apart from CompanyBean.position_id; separate setters
         * change each, and nothing here keeps the two in step.
         */
        private String position_level_tow;

        public String getObject_id() {
            return object_id;
        }

        public String getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getPosition_level_tow() {
            return position_level_tow;
        }

        public void setPosition_level_tow(String position_level_tow) {
            this.position_level_tow = position_level_tow;
        }
    }

    /**
     * CompanyBean pairs ids with display names: position_id with position_name, industry_id with
     * industry_name, and experience with experience_name. Each setter changes one half only, so
     * code that changes an id must also set the matching name to keep them consistent.
     * experience_name has no setter, so after setExperience the stored name may no longer describe
     * the new value.
     */
    public static class CompanyBean implements Serializable {

        private String company_name;
        private String position_name;
        private String position_id;
        private String industry_name;
        private String industry_id;
        private String experience_name;
        private String experience;
        private String address_name;

        public String getCompany_name() {
            return company_name;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getPosition_id() {
            return position_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getExperience_name() {
            return experience_name;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }
    }

    public static class PowerBean implements Serializable {

        private String name;

        /**
         * A PowerBean is built from a name alone, and with no setter that name stays fixed once
         * built.
         */
        public PowerBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * JobsBean is one past job, and every field has a getter and a setter. time_start and time_end
     * are strings, so no date parsing or order check happens here. tags holds TagsBean id and name
     * pairs.
     */
    public static class JobsBean implements Serializable {

        private String object_id;
        private String company_name;
        private String company_name_child;
        /**
         * position_id_tow is kept alongside position_id and position_name; each of the three is
         * set separately, so changing a position means updating all that apply.
         */
        private String position_id_tow;
        private String position_id;
        private String position_name;
        private String industry_id;
        private String industry_name;
        private String time_start;
        private String time_end;
        private String description;
        /**
         * tags is null until set, and setTags keeps the caller's own list rather than a copy.
         */
        private List<TagsBean> tags;

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name_child() {
            return company_name_child;
        }

        public void setCompany_name_child(String company_name_child) {
            this.company_name_child = company_name_child;
        }

        public String getPosition_id_tow() {
            return position_id_tow;
        }

        public void setPosition_id_tow(String position_id_tow) {
            this.position_id_tow = position_id_tow;
        }

        public String getPosition_id() {
            return position_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * TagsBean is a mutable id and name pair, both strings.
         */
        public static class TagsBean implements Serializable {

            private String object_id;
            private String name;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * EducationBean is one school entry. degree_id and degree_name are set separately, so both
     * must be updated when the degree changes. As in JobsBean, the times are plain strings.
     */
    public static class EducationBean implements Serializable {

        private String object_id;
        private String school_name;
        private String professional_name;
        private String degree_id;
        private String degree_name;
        private String time_start;
        private String time_end;
        private String description;

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getProfessional_name() {
            return professional_name;
        }

        public void setProfessional_name(String professional_name) {
            this.professional_name = professional_name;
        }

        public String getDegree_id() {
            return degree_id;
        }

        public void setDegree_id(String degree_id) {
            this.degree_id = degree_id;
        }

        public String getDegree_name() {
            return degree_name;
        }

        public void setDegree_name(String degree_name) {
            this.degree_name = degree_name;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * TutoringBean holds read-only tutoring details: title, industry and position as strings,
     * number as an int that is 0 when absent, and a list of image strings.
     */
    public static class TutoringBean implements Serializable {

        private String title;
        private String industry;
        private String position;
        private int number;
        private List<String> images;

        public String getTitle() {
            return title;
        }

        public String getIndustry() {
            return industry;
        }

        public String getPosition() {
            return position;
        }

        public int getNumber() {
            return number;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
