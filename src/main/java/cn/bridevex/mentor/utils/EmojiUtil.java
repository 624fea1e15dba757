package cn.bridevex.mentor.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji offered in the chat's grid, as code points.
 */
public class EmojiUtil {

    public static final List<Integer> emojiMap = new ArrayList<>();

    static {
        // the faces of the Emoticons block, U+1F600 to U+1F64F
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojiMap.add(codePoint);
        }
    }
}
