package com.csaifcall.utils;

/**
 * Base64 in the standard alphabet with padding, handed on to the platform's codec.
 */
public class Base64 {

    private Base64() {

    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * @throws IllegalArgumentException when the platform's decoder finds bad Base64
     */
    public static byte[] decode(byte[] source) {
        return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
    }
}
