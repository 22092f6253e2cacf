/*
 * Shows a full-screen dialog whose content layout is set in the constructor, with setters for a
 * title, a message and two button listeners. The title and message views are found in onCreate, so
 * their setters do nothing until the dialog has been shown once. The button setters look up their
 * views on every call instead, so they work as soon as the layout is set.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrorio.razT.R;

public class TitledDialog extends Dialog {

    private int layoutId;

    private TextView titleView;
    private TextView messageView;

    public TitledDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.TipsDialogStyle);
    }

    public TitledDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // A layoutId of -1 skips setContentView and leaves the layoutId field at 0.
        if (-1 != layoutId) {
            setContentView(layoutId);
            this.layoutId = layoutId;
        }

    }

    /**
     * This has no effect before onCreate, because titleView is still null until then.
     */
    public void setTitleText(String text) {
        if(titleView != null)
            titleView.setText(text);
    }

    public void setMessageText(String text) {
        if(messageView != null)
            messageView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout was set in the constructor and is not set again here, so listeners already
        // set on its views stay. The text views are looked up only here, after onCreate.

        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_server_stop_message);

    }

    /**
     * Needs a content layout that contains ll_btn_report_error, and looks the view up again on
     * every call.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        View leftButton = findViewById(R.id.ll_btn_report_error);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        View rightButton = findViewById(R.id.ll_btn_join_group);
        rightButton.setOnClickListener(listener);
    }

}
