/*
 * Plain stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, the gallery and camera, a
 * device, not served): picking lists the pictures in the folder the setting "mentor.pictures" names.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Hands the result to onEvent. */
    public void deliver(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
