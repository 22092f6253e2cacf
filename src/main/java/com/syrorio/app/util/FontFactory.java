/*
 * Maps an integer font code to a Typeface loaded from the app's asset fonts folder. Only codes 1,
 * 4, 6, 7, 8 and 9 have a font; any other code gives null. A new Typeface is created from assets
 * on every call, and nothing is cached.
 */
package com.syrorio.app.util;

import android.graphics.Typeface;

import com.syrorio.razT.RazApplication;

public class FontFactory {
    public static Typeface createTypeface(int fontType) {
        Typeface typeface = null;
        if (fontType == 1) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/DINNextRoundedLTPro-Medium.ttf");
        } else if (fontType == 4) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/Kreon-Bold.ttf");
        } else if (fontType == 6) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/GothamRnd-Medium.otf");
        } else if (fontType == 7) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/Futura-Round-Medium.otf");
        } else if (fontType == 8) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/BebasNeue.otf");
        } else if (fontType == 9) {
            typeface = Typeface.createFromAsset(RazApplication.getInstance().getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return typeface;
    }

}
