/*
 * A three-level place tree built from nested lists. Each top-level entry has a name, a numeric
 * object_id and ChildsBeanX children, and each of those holds ChildsBean leaves. Only the leaves
 * carry the choose flag for a picker. No constructor or setter fills the names, ids or lists, so
 * they come only from a reflective converter, and an absent childs list reads as null, not empty.
 */
package cn.bridevex.mentor.entitys;

import java.util.List;

public class CityDataEntity {

    private String name;
    private int object_id;
    private List<ChildsBeanX> childs;

    public String getName() {
        return name;
    }

    public int getObject_id() {
        return object_id;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    public static class ChildsBeanX {

        private String name;
        private int object_id;
        private List<ChildsBean> childs;

        public String getName() {
            return name;
        }

        public int getObject_id() {
            return object_id;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {

            private String name;
            private int object_id;
            /**
             * Marked transient, so Java serialization and Gson both skip it, and every leaf starts
             * unchosen after parsing.
             */
            private transient boolean choose;

            public String getName() {
                return name;
            }

            public int getObject_id() {
                return object_id;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
