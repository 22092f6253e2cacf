/*
 * Shows toasts through CustomToast using the application instance from RazApplication, so no
 * activity is needed to raise them. Each method returns without showing anything for a null or
 * empty message. The methods differ only in which CustomToast call they make: error, warning,
 * plain, or centered with a duration.
 */
package com.syrorio.app.util;

import android.text.TextUtils;
import android.view.Gravity;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.customview.CustomToast;

public class ToastUtils {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private ToastUtils(){}

    /**
     * 错误样式的toast提示框
     * */
    public static void showTopToast(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        CustomToast.showErrorToast(RazApplication.getInstance(),msg);
    }

    /**
     * 警告样式的toast
     * */
    public static void showLongToast(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        CustomToast.showWarningToast(RazApplication.getInstance(),msg);
    }

    /**
     * 简单的默认显示的toast
     * */
    public static void showToast(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        CustomToast.showToast(RazApplication.getInstance(),msg);
    }

    /**
     * 居中显示的toast提示框
     * */
    public static void showCenterToast(String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // Gravity.CENTER is passed as the position; how long the toast stays is decided by
        // CustomToast.
        CustomToast.showToastWithDuration(RazApplication.getInstance(),msg, Gravity.CENTER);
    }

}
