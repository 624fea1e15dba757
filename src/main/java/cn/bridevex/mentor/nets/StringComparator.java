/*
 * Orders strings by String.compareTo, natural lexicographic order; a null s1 or s2 throws
 * NullPointerException.
 */
package cn.bridevex.mentor.nets;

import java.util.Comparator;

class StringComparator implements Comparator<String>{

    @Override
    public int compare(String s1, String s2) {
        return s1.compareTo(s2);
    }
}
