/*
 * Plain stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, the gallery and camera, a
 * device, not served): picking lists the pictures in the folder the setting "mentor.pictures" names.
 */
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    /** The cropped picture, a File. */
    void cropAfter(Object t);

    boolean isActivityFinish();
}
