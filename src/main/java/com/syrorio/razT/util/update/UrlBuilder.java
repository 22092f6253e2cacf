package com.syrorio.razT.util.update;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Builds the address of a locally cached answer: the file cacheKey inside cacheDir.
 */
public class UrlBuilder {

    public static String build(Context context, String cacheDir, String cacheKey) {
        return Uri.fromFile(new File(cacheDir, cacheKey)).toString();
    }
}
