package com.syrorio.razT.view;

/**
 * Option flags arrive as booleans. Empty options and hidden options are separate calls.
 */
public interface OptionsView extends ProgressView {

    /**
     * 显示选项为空
     */
    void showEmptyOptions();

    /**
     * 是否正在全选
     *
     * @param selectAll true 全选
     */
    void setSelectAllEnabled(boolean selectAll);

    /**
     * 是否发送消息
     *
     * @param notify true：发送消息 false：不发送消息
     */
    void showNotifyEnabled(boolean notify);

    /**
     * 隐藏选项视图，当有选项就显示出来，没有就隐藏
     */
    void hideOptions();
}
