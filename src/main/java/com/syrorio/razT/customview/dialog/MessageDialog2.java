/*
 * Shows a message dialog with a title, a message and up to two buttons, in a window that fills the
 * screen. Each setter stores its text, visibility or listener in a field and also pushes it to the
 * views once onCreate has inflated the layout and found them. The setters can therefore be called
 * before or after show, and onCreate applies whatever was stored.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrorio.razT.R;

public class MessageDialog2 extends Dialog {

    /**
     * These cached values start empty, so an unset title or positive text shows nothing, and an
     * unset negative text hides its button.
     */
    private CharSequence titleText = "";
    private CharSequence messageText = "";

    private CharSequence positiveText = "";
    private CharSequence negativeText = "";

    private boolean messageVisible = true;

    private int layoutId = R.layout.dialog_message_layout2;

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;

    private View.OnClickListener positiveListener, negativeListener;


    public MessageDialog2(Context context) {
        this(context, R.style.appBaseDialog);
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        if(messageView != null) {
            messageView.setText(messageText);
        }
    }

    public void setTitleText(CharSequence title) {
        this.titleText = title;
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        titleView = findViewById(R.id.tv_update_title);
        messageView = findViewById(R.id.tv_update_message);
        negativeButton = findViewById(R.id.tv_update_cancel);
        positiveButton = findViewById(R.id.tv_update_confirm);

        titleView.setText(titleText);
        messageView.setText(messageText);
        // An empty negative text hides the negative button entirely instead of showing a blank
        // one.
        if(TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }
        positiveButton.setText(positiveText);

        positiveButton.setOnClickListener(positiveListener);
        negativeButton.setOnClickListener(negativeListener);

        setMessageVisible(messageVisible);

        if(messageView != null) {
            messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Widens the window to fill the screen at construction time, before any content is set.
     */
    public MessageDialog2(Context context, int themeResId) {
        super(context, themeResId);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void setMessageVisible(boolean visible) {
        this.messageVisible = visible;
        if(messageView != null) {
            messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty or null text leaves the earlier positive text in place, but the listener is always
     * replaced, including with null.
     */
    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        if(!TextUtils.isEmpty(text)) {
            positiveText = text;
        }
        positiveListener = listener;
        if(positiveButton != null) {
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(positiveListener);
        }
    }

    /**
     * Follows the same rule as the positive button: empty text never overwrites. Once the negative
     * button has been given text, this method cannot hide it again.
     */
    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        if(!TextUtils.isEmpty(text)) {
            negativeText = text;
        }
        negativeListener = listener;
        if(negativeButton != null) {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            negativeButton.setOnClickListener(negativeListener);
        }
    }

}
