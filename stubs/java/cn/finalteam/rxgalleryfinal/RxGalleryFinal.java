/*
 * Plain stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, the gallery and camera, a
 * device, not served). Picking lists the pictures in the folder the setting "mentor.pictures"
 * names, in a dialog: one is tapped (radio) or several are ticked (multiple). A crop hands on a
 * copy of the picture in the app's cache, as the cropped file.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chained calls only store options in fields, and openGallery reads them later to show a
 * dialog in place of the library's gallery screen.
 */
public class RxGalleryFinal {

    public static final String PICTURES_PROPERTY = "mentor.pictures";

    private static IRadioImageCheckedListener radioListener;

    private final Context context;
    private boolean multiple;
    private boolean crop;
    private int maxSize = 1;
    private RxBusResultDisposable<?> disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public static void setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        radioListener = listener;
    }

    /**
     * Unlike the library, image() sets nothing here; pictures() always lists image files only.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) {
        this.disposable = disposable;
        return this;
    }

    /** The pictures in the folder, by name. */
    static List<File> pictures() {
        File[] files = new File(System.getProperty(PICTURES_PROPERTY, "")).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)"));
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        List<File> pictures = pictures();
        String[] names = new String[pictures.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pictures.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选择图片");
        if (!multiple) {
            builder.setItems(names, (dialog, which) -> {
                File picked = pictures.get(which);
                ((RxBusResultDisposable<ImageRadioResultEvent>) disposable)
                        .deliver(new ImageRadioResultEvent(new MediaBean(picked.getPath())));
                if (crop && radioListener != null) {
                    radioListener.cropAfter(cropped(picked));
                }
            });
        } else {
            List<MediaBean> chosen = new ArrayList<>();
            builder.setMultiChoiceItems(names, null, (dialog, which, checked) -> {
                MediaBean bean = new MediaBean(pictures.get(which).getPath());
                chosen.removeIf(b -> b.getOriginalPath().equals(bean.getOriginalPath()));
                // With maxSize 1, ticking A and then B delivers only A, yet B still shows ticked
                // in the dialog.
                if (checked && chosen.size() < maxSize) {
                    chosen.add(bean);
                }
            }).setPositiveButton("确定", (dialog, which) ->
                    ((RxBusResultDisposable<ImageMultipleResultEvent>) disposable)
                            .deliver(new ImageMultipleResultEvent(chosen)));
        }
        builder.show();
    }

    private File cropped(File picked) {
        File out = new File(new File(context.getCacheDir(), "crop"), System.currentTimeMillis() + "_" + picked.getName());
        out.getParentFile().mkdirs();
        try {
            Files.copy(picked.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
