package cn.bridevex.mentor.utils;

import cn.bridevex.mentor.application.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /** The app's own folder for files it keeps, with a trailing separator. */
    public static String getApkPath() {
        File dir = App.getContext().getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Copies a file; a failure leaves no target behind. */
    public static void fileChannelCopy(File source, File target) {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            target.delete();
        }
    }
}
