/*
 * Carries one int, latest_object_id, through a getter and setter; it is 0 when unset.
 */
package cn.bridevex.mentor.entitys;

public class RecruitLatestEntity {

    private int latest_object_id;

    public int getLatest_object_id() {
        return latest_object_id;
    }

    public void setLatest_object_id(int latest_object_id) {
        this.latest_object_id = latest_object_id;
    }
}
