package cn.bridevex.mentor.utils;

import java.net.URLConnection;

/**
 * The MIME type of a file, told by its name.
 */
public class OpenDocumentsUtils {

    private static final OpenDocumentsUtils INSTANCE = new OpenDocumentsUtils();

    public static OpenDocumentsUtils getInstance() {
        return INSTANCE;
    }

    /** For example "image/png" for "a.png"; an unknown name gives "application/octet-stream". */
    public String getMimeTypeByFileName(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? "application/octet-stream" : type;
    }
}
