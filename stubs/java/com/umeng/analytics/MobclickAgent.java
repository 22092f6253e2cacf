// Stands in for the Umeng analytics SDK's MobclickAgent (it needs the Umeng common SDK, whose classes fail the JVM's bytecode verifier); counts page visits, sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static EScenarioType scenarioType;
    private static int resumedPages;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        resumedPages++;
    }

    public static void onPause(Context context) {
        resumedPages--;
    }
}
