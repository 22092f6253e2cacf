/*
 * Static entry points with empty bodies, so the share callbacks in WebJsBridge that call logInfo
 * record nothing.
 */
package com.syrorio.app.util;

/**
 * Logging calls are no-ops.
 */
public final class LogUtil {
    public static void logInfo(String message) {
    }


    public static void logError(String error) {
    }

    public static void logWithTag(String tag, String msg) {
    }
}
