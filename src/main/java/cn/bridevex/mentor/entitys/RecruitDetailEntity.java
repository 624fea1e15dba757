package cn.bridevex.mentor.entitys;

import java.io.Serializable;
import java.util.List;

public class RecruitDetailEntity implements Serializable {

    private PositionBean position;
    private CompanyBean company;
    private List<RecommendBean> recommend;

    public PositionBean getPosition() {
        return position;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class PositionBean implements Serializable {

        private String object_id;
        private String title;
        private String position_id;
        private String position_name;
        private String department;
        private String description;
        private String brightspot;
        private String degree_id;
        private String degree;
        private boolean fresh;
        private String salary;
        private String salary_start;
        private String salary_end;
        private String region;
        private List<String> tags;

        public String getObject_id() {
            return object_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPosition_id() {
            return position_id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public String getDepartment() {
            return department;
        }

        public String getDescription() {
            return description;
        }

        public String getBrightspot() {
            return brightspot;
        }

        public String getDegree_id() {
            return degree_id;
        }

        public String getDegree() {
            return degree;
        }

        public boolean isFresh() {
            return fresh;
        }

        public String getSalary() {
            return salary;
        }

        public String getSalary_start() {
            return salary_start;
        }

        public String getSalary_end() {
            return salary_end;
        }

        public String getRegion() {
            return region;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    public static class CompanyBean implements Serializable {

        private int object_id;
        private String name;
        private String logo;
        private String industry;
        private String scale;
        private String phase;
        private AddressBean address;

        public int getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIndustry() {
            return industry;
        }

        public String getScale() {
            return scale;
        }

        public String getPhase() {
            return phase;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class AddressBean implements Serializable {

            private String address;
            private String detail;
            private double latitude;
            private double longitude;

            public String getAddress() {
                return address;
            }

            public String getDetail() {
                return detail;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }

    public static class RecommendBean implements Serializable {

        private String object_id;
        private String title;
        private String salary;
        private String region;
        private String degree;
        private String time;
        private boolean fresh;
        private ReleaseBean release;

        public String getObject_id() {
            return object_id;
        }

        public String getTitle() {
            return title;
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

        public ReleaseBean getRelease() {
            return release;
        }

        public static class ReleaseBean implements Serializable {

            private String name;
            private String photo;
            private String company;
            private String position_name;

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition_name() {
                return position_name;
            }
        }
    }
}
