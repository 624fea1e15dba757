package cn.bridevex.mentor.utils;

import android.media.MediaMetadataRetriever;

/**
 * Facts about a local media file.
 */
public class MediaUtils {

    private static final MediaUtils INSTANCE = new MediaUtils();

    public static MediaUtils getInstance() {
        return INSTANCE;
    }

    /** The video's length in whole seconds (as the IM takes it), 0 when it can't be read. */
    public long getVideoDuring(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
