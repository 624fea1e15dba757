/*
 * Sorts path strings by where their last path segment appears in a given list. Names that are not
 * in the list get index -1, so they sort ahead of every listed name.
 */
package cn.bridevex.mentor.nets;

import java.util.Comparator;
import java.util.List;

/**
 * 排序比较器
 */
public class UploadResultSortCompara implements Comparator<String> {
    private List<String> sorts;

    UploadResultSortCompara(List<String> sorts) {
        this.sorts = sorts;
    }

    // Orders paths by the position of their file name in sorts
    @Override
    public int compare(String thiz, String that) {
        return sorts.indexOf(getFileName(thiz)) - sorts.indexOf(getFileName(that));
    }

    /**
     * A null path, a path without a slash, or one ending in a slash yields an empty name.
     */
    private String getFileName(String oss) {
        String filename = "";
        if (oss != null) {
            int index = oss.lastIndexOf("/");
            if (index != -1 && oss.length() - 1 > index) {
                filename = oss.substring(index + 1);
            }
        }
        return filename;
    }
}
