/*
 * Common states a list screen shows: loading, empty, network error, retry and dialog dismissal,
 * plus toast and error messages.
 */
package com.syrorio.razT.view;

public interface BaseView extends MessageView {

    /**
     * 显示加载页面，用于初始化加载数据
     */
    void showLoading();

    /**
     * 关闭加载页面
     */
    void hideLoading();

    /**
     * 加载空状态
     */
    void showEmptyState();

    /**
     * 显示连接超时重试状态
     */
    void showNetworkError();

    /**
     * 显示重试状态
     */
    void showRetry();

    /**
     * 关闭弹窗
     */
    void dismissDialog();
}
