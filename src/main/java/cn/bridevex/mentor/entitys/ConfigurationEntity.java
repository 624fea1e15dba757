/*
 * Holds the app configuration: a version number, a salary range, and lists of degrees, industries,
 * skills, company scales, phases and a position tree. DataSharedPreferences stores it with Gson
 * and returns it from getConfiguBean, so fields are filled by reflection and stay null, or 0, when
 * their key is absent. Several item classes carry a transient choose flag that Gson neither writes
 * nor reads, so every copy loaded from storage comes back with nothing chosen. DegreeBean,
 * ScaleBean and PhaseBean return their name from toString, so they show their name wherever an
 * object's text is used.
 */
package cn.bridevex.mentor.entitys;

import java.util.List;

public class ConfigurationEntity {

    /**
     * Held as a long, so values beyond the int range still parse; it is 0 when absent.
     */
    private long version;
    private SalaryBean salary;
    private List<DegreeBean> degree;
    private List<IndustryBean> industry;
    private List<SkillsBean> skills;
    private List<ScaleBean> scale;
    private List<PhaseBean> phase;
    private List<PositionBean> position;

    public long getVersion() {
        return version;
    }

    public SalaryBean getSalary() {
        return salary;
    }

    public List<DegreeBean> getDegree() {
        return degree;
    }

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public List<ScaleBean> getScale() {
        return scale;
    }

    public List<PhaseBean> getPhase() {
        return phase;
    }

    public List<PositionBean> getPosition() {
        return position;
    }

    /**
     * start and end are plain ints that default to 0 when absent; this class does not check or
     * enforce their order.
     */
    public static class SalaryBean {

        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

    public static class DegreeBean {

        private String object_id;
        private String name;
        private transient boolean choose;

        /**
         * Gson can build an instance without a no-arg constructor by allocating it directly, so
         * this constructor serves code that makes degree entries itself.
         */
        public DegreeBean(String object_id, String name) {
            this.object_id = object_id;
            this.name = name;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class IndustryBean {

        private String object_id;
        private String name;
        private transient boolean choose;

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * Each skill carries a string position_id next to its own id, and an int type that is 0 when
     * absent.
     */
    public static class SkillsBean {

        private String object_id;
        private String name;
        private int type;
        private String position_id;
        private transient boolean choose;

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getPosition_id() {
            return position_id;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    public static class ScaleBean {

        private String object_id;
        private String name;

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class PhaseBean {

        private String object_id;
        private String name;

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The top of a three-level position tree: PositionBean holds Item2Bean entries, and each of
     * those holds Item3Bean entries. Of the three levels, only the middle one carries the choose
     * flag.
     */
    public static class PositionBean {

        private String object_id;
        private String name;
        private List<Item2Bean> item2;

        public String getObject_id() {
            return object_id;
        }

        public String getName() {
            return name;
        }

        public List<Item2Bean> getItem2() {
            return item2;
        }

        public static class Item2Bean {

            private String object_id;
            private String name;
            private List<Item3Bean> item3;
            /**
             * Transient like the other choose flags, so it is reset to false every time the
             * configuration is loaded from saved JSON.
             */
            private transient boolean choose;

            public String getObject_id() {
                return object_id;
            }

            public String getName() {
                return name;
            }

            public List<Item3Bean> getItem3() {
                return item3;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public static class Item3Bean {

                private String object_id;
                private String name;
                /**
                 * pid is a string kept next to object_id and name, and is read-only like them.
                 */
                private String pid;

                public String getObject_id() {
                    return object_id;
                }

                public String getName() {
                    return name;
                }

                public String getPid() {
                    return pid;
                }
            }
        }
    }
}
