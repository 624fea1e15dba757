/*
 * Queries the media store for external images or videos in date-added order. It wraps each row's
 * file path in an unselected TCVideoFileInfo, and adds the duration for videos. The instance is
 * cached but replaced whenever the caller's application context differs from the stored one.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.bridevex.mentor.entitys.TCVideoFileInfo;

import java.util.ArrayList;

/**
 * The device's pictures and videos, from the media store (fileType 1 a picture, 0 a video).
 */
public class TCVideoEditerMgr {

    private static TCVideoEditerMgr instance;

    private final Context context;

    private TCVideoEditerMgr(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TCVideoEditerMgr getInstance(Context context) {
        // Compared by identity, so a different application context object builds a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TCVideoEditerMgr(context);
        }
        return instance;
    }

    public ArrayList<TCVideoFileInfo> getAllVideo() {
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0);
    }

    public ArrayList<TCVideoFileInfo> getAllPictrue() {
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    private ArrayList<TCVideoFileInfo> query(Uri uri, int fileType) {
        ArrayList<TCVideoFileInfo> list = new ArrayList<>();
        // Video queries also ask for the duration, which lands at column 1; pictures need only the
        // path at column 0.
        String[] columns = fileType == 0
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        // DATE_ADDED ascending puts the oldest first; try-with-resources closes the cursor and
        // tolerates a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED)) {
            // A null cursor from the resolver gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                TCVideoFileInfo info = new TCVideoFileInfo(cursor.getString(0), fileType, false);
                if (fileType == 0) {
                    // The media store gives durations in milliseconds.
                    info.setDuration(cursor.getLong(1));
                }
                list.add(info);
            }
        }
        return list;
    }
}
