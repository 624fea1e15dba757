/*
 * A read-only view of a company. It holds the industry, scale and phase ids as strings, a list of
 * image strings, a logo, a description, a web address and a nested AddressBean. There are no
 * setters or constructors, so values arrive only through a reflective converter, and any absent
 * field reads as null.
 */
package cn.bridevex.mentor.entitys;

import java.util.List;

public class CompanyInfoEntity {

    private String object_id;
    private String name;
    /**
     * name_chile is a field of its own, separate from name, and has its own getter.
     */
    private String name_chile;
    private String industry_id;
    private String scale_id;
    private String phase_id;
    private List<String> images;
    private String logo;
    private String description;
    private String url;
    /**
     * May be null when absent, so check getAddress before reading the province, city, county or
     * detail.
     */
    private AddressBean address;

    public String getObject_id() {
        return object_id;
    }

    public String getName() {
        return name;
    }

    public String getName_chile() {
        return name_chile;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getScale_id() {
        return scale_id;
    }

    public String getPhase_id() {
        return phase_id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Holds the address as province, city and county names plus a free-text detail, all strings,
     * next to its own object_id.
     */
    public static class AddressBean {

        private String object_id;
        private String province_name;
        private String city_name;
        private String county_name;
        private String detail;

        public String getObject_id() {
            return object_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public String getDetail() {
            return detail;
        }
    }
}
