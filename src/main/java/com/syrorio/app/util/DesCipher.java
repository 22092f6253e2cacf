/*
 * Encrypts strings with DES under a key built from the device's Android ID and stores the
 * ciphertext as uppercase hex; decrypt reverses those steps. Values written on one device decrypt
 * only where getAndroidId returns the same text. Failures are printed and turned into "" from
 * decrypt or null from encrypt.
 */
package com.syrorio.app.util;

import android.text.TextUtils;

import com.syrorio.razT.RazApplication;

import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    private static String ALGORITHM = "DES";

    public static Key getDesKey() {
        // DESKeySpec reads the first 8 bytes, so an Android ID shorter than 8 bytes makes
        // buildDesKey return null.
        return buildDesKey(DeviceUtils.getAndroidId(RazApplication.getInstance()).getBytes());
    }

    public static Key buildDesKey(byte[] key_byte) {
        try {
            DESKeySpec spec = new DESKeySpec(key_byte);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            return keyFactory.generateSecret(spec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;

    }

    public static byte[] hexToBytes(String str) {
        int len = str.length();
        // Two hex digits per byte, so the input must have even length; e.g. "1F" gives the single
        // byte 0x1F.
        byte[] res = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            res[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(
                    str.charAt(i + 1), 16));

        }
        return res;

    }

    public static String decrypt(String content) {
        // Null or empty input skips decryption and returns "".
        if (!TextUtils.isEmpty(content)) {
            try {
                Key mKey = getDesKey();
                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, mKey);
                return new String(cipher.doFinal(hexToBytes(content)), "utf8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getDesKey());
            byte[] bEncrypt = cipher.doFinal(content.getBytes("utf8"));
            return bytesToHex(bEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static final String bytesToHex(byte[] bytes) {
        StringBuilder sb=new StringBuilder(bytes.length*2);
        for(byte b:bytes){
            // Masking with 0xff makes the byte unsigned, and the leading 0 keeps each byte two
            // digits: byte 10 gives "0a", byte -1 gives "ff", both upper-cased at the end.
            int tmpInt=b&0xff;
            if (tmpInt < 0x10)
                sb.append('0');
            String hexString=Integer.toHexString(tmpInt);
            sb.append(hexString);
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

}
