/*
 * Identifies the device's ROM by reading system properties through a getprop subprocess. check
 * tries the MIUI, EMUI, OPPO and vivo version-name properties in that order. It then falls back to
 * Build.DISPLAY for Flyme, and finally to the manufacturer name. It stores the result in the
 * shared romVersion and romName fields before comparing. getRomType and isSpecialRom rank MIUI by
 * its numeric version code, Flyme by the version in Build.DISPLAY, and other devices by the
 * Android version.
 */
package com.syrorio.app.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";
    private static final String KEY_OPPO_VERSION_NAME = "ro.build.version.opporom";
    private static final String KEY_VIVO_VERSION_NAME = "ro.vivo.os.version";

    /**
     * Both are overwritten by every check call and read nowhere else here, so they hold only the
     * last detection.
     */
    private static String romVersion;
    private static String romName;

    /**
     * Returns 3 for a MIUI code of 7 or more, 1 for a code of 4 to 6, 2 for Flyme 4 or later, 3
     * for any other device on Android M or later, and otherwise 4. The v6 test must run first,
     * because every code that passes it also passes the v5 test.
     */
    public static int getRomType() {
        if (isMiuiV6OrAbove()) {
            return 3;
        } else if (isMiuiV5OrAbove()) {
            return 1;
        } else if (isFlymeByDisplay()) {
            return 2;
        } else if (isAndroidMOrLater()) {
            return 3;
        } else {
            return 4;
        }
    }

    private static boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isEmui() {
        return check("EMUI");
    }

    public static boolean isFlyme() {
        return check("FLYME");
    }

    private static boolean isFlymeByDisplay() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
            String[] displays = display.split(" ");
            for (String display1 : displays) {
                // A token such as "6.1.2" matches: a first digit of 4 to 9, a dot, then at least
                // one number followed by a dot. "6.1" fails because the second number has no dot
                // after it, and "10.0" fails on its first two characters.
                if (display1.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for a MIUI code of 4 or more, for Flyme 4 or later, or for any device on Android M or
     * later.
     */
    public static boolean isSpecialRom() {
        return isMiuiV5OrAbove() || isFlymeByDisplay() || isAndroidMOrLater();
    }

    private static boolean isMiuiV5OrAbove() {
        String versionCode = getSystemProperty(KEY_MIUI_VERSION_CODE);
        if (!TextUtils.isEmpty(versionCode)) {
            try {
                // A non-numeric code is caught and treated as below the threshold.
                int versionCodeNum = Integer.parseInt(versionCode);
                if (versionCodeNum >= 4) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    private static boolean isMiuiV6OrAbove() {
        String versionCode = getSystemProperty(KEY_MIUI_VERSION_CODE);
        if (!TextUtils.isEmpty(versionCode)) {
            try {
                int versionCodeNum = Integer.parseInt(versionCode);
                if (versionCodeNum >= 7) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    public static boolean isMiui() {
        return check("MIUI");
    }

    public static boolean isOppo() {
        return check("OPPO");

    }

    public static boolean isVivo() {
        return check("VIVO");

    }

    private static boolean check(String rom) {

        // Each condition assigns romVersion, so the first non-empty property decides and later
        // properties are not read.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_MIUI_VERSION_NAME))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_EMUI_VERSION_NAME))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_OPPO_VERSION_NAME))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_VIVO_VERSION_NAME))) {
            romName = "VIVO";
        } else {
            // When Build.DISPLAY has no FLYME, the upper-cased manufacturer becomes romName, so a
            // manufacturer string that upper-cases to a checked name still matches.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    /**
     * 获取系统属性
     *
     * @return prop属性的值
     */
    public static String getSystemProperty(String key) {
        String value = null;
        BufferedReader reader = null;
        try {
            // Each call starts a separate getprop process and reads only the first line of its
            // output; callers test the result with TextUtils.isEmpty for an unset property.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            reader.close();
        } catch (IOException e) {
            // An I/O failure yields null, and so does output with no line at all.
            value = null;
        } finally {
            // On success the reader is already closed; closing a BufferedReader again has no
            // effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }
}
