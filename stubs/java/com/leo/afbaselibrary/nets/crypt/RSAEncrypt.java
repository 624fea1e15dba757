/*
 * Plain stand-in for com.leo.afbaselibrary's RSAEncrypt: it keeps the keys it is given; with the
 * keys unavailable here (JniProvider yields none) nothing is encrypted.
 */
package com.leo.afbaselibrary.nets.crypt;

public class RSAEncrypt {

    private static String[] keys;

    public static void init(String key1, String key2, String key3) {
        keys = new String[]{key1, key2, key3};
    }
}
