/*
 * Plain stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, the gallery and camera, a
 * device, not served): picking lists the pictures in the folder the setting "mentor.pictures" names.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
