/*
 * Holds a string label with an optional list of nested endBean entries, each also wrapping one
 * string. Both types return their label from toString, so converting either to a string gives only
 * the label and not the child list.
 */
package cn.bridevex.mentor.entitys;

import java.util.ArrayList;
import java.util.List;

public class MonthlySalaryEntity {

    private String startend;

    /**
     * Starts out null; getEnd returns null until addlist or setEnd has run.
     */
    private List<endBean> end;

    public void addlist(endBean end) {
        // Creates the list lazily on the first add, so a caller that only uses addlist never needs
        // setEnd. Adding the same bean twice stores it twice.
        if (this.end == null) {
            this.end = new ArrayList<>();
        }
        this.end.add(end);
    }

    public MonthlySalaryEntity(String startend) {
        this.startend = startend;
    }

    public String getStartend() {
        return startend;
    }

    public void setStartend(String startend) {
        this.startend = startend;
    }

    public List<endBean> getEnd() {
        return end;
    }

    public void setEnd(List<endBean> end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return startend;
    }

    public static class endBean {

        private String startend;

        public endBean(String startend) {
            this.startend = startend;
        }

        public String getStartend() {
            return startend;
        }

        public void setStartend(String startend) {
            this.startend = startend;
        }

        @Override
        public String toString() {
            return startend;
        }
    }
}
