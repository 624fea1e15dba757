/*
 * Pairs a Year string with a list of MothBean entries, each wrapping one string. Both types return
 * that string from toString. Unlike MonthlySalaryEntity, there is no add helper, so the list is
 * set whole through setMoth.
 */
package cn.bridevex.mentor.entitys;

import java.util.List;

public class TimeEntity {

    private String Year;

    /**
     * Null until setMoth is called, so getMoth can return null and callers iterating it must check
     * first.
     */
    private List<MothBean> moth;

    @Override
    public String toString() {
        return Year;
    }

    public TimeEntity(String Year) {
        this.Year = Year;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public List<MothBean> getMoth() {
        return moth;
    }

    public void setMoth(List<MothBean> moth) {
        this.moth = moth;
    }

    public static class MothBean {
        private String moth;

        public MothBean(String moth) {
            this.moth = moth;
        }

        public String getMoth() {
            return moth;
        }

        public void setMoth(String moth) {
            this.moth = moth;
        }

        @Override
        public String toString() {
            return moth;
        }
    }

}
