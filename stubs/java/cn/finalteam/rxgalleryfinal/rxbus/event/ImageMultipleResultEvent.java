/*
 * Plain stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, the gallery and camera, a
 * device, not served): picking lists the pictures in the folder the setting "mentor.pictures" names.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class ImageMultipleResultEvent {

    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
