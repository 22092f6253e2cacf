/*
 * Builds request signatures by joining sorted parameters and hashing them with MD5, and gives that
 * hash for any string.
 */
package com.syrorio.app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing and name hashing with MD5 (lower-case hex).
 */
public class SignUtil {

    /**
     * Signs the parameters in key order: the MD5 of "k1=v1&k2=v2...".
     */
    public static String sign(TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap iterates keys in ascending natural order, so b=2 and a=1 are joined as
        // "a=1&b=2". Keys and values are not encoded.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return digest(builder.toString());
    }

    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and %02x give two lowercase hex digits per byte, 32 characters
                // for MD5's 16 bytes.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
