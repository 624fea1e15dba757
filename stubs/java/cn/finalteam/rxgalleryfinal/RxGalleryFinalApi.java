/*
 * Plain stand-in for RxGalleryFinal's camera (cn.finalteam.rxgalleryfinal, a device, not served):
 * it asks Android's capture intent for a photo, written to fileImagePath through the app's file
 * provider (authority: the package name + ".fileprovider").
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class RxGalleryFinalApi {

    /** Where the last photo asked for is written. */
    public static File fileImagePath;

    public static void openZKCamera(Activity activity, int requestCode) {
        File dir = new File(activity.getExternalCacheDir(), "camera");
        dir.mkdirs();
        fileImagePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", fileImagePath));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
