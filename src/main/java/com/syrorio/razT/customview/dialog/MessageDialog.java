/*
 * Confirm-style dialog whose title, message, icon, divider and two buttons can be set before or
 * after its views exist. Each setter stores its value in a field and applies it at once only if
 * the view has already been looked up. onCreate looks the views up and applies every stored value,
 * so setters may be called before show. A color of -99999999 or a size of -100000000f means not
 * set, which leaves the layout's own styling in place.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.HashMap;
import java.util.Map;

public class MessageDialog extends Dialog {
    private Context context;
    private View titleBar;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton, negativeButton;
    private View divider;
    private CharSequence titleText = "", messageText = "", positiveText = "", negativeText = "";
    /**
     * -99999999 and -100000000f are the not-set markers; an iconResId of 0 means no icon.
     */
    private int titleColor = -99999999, messageColor = -99999999, positiveColor = -99999999, negativeColor = -99999999, iconResId;
    private float titleSize = -100000000f, messageSize = -100000000f, positiveSize = -100000000f, negativeSize = -100000000f;
    /**
     * By default only the message and the positive button show. The negative button and title bar
     * appear once setNegativeButton or a non-empty setTitle is called.
     */
    private boolean showPositive = true, showNegative = false, showTitleBar = false, showMessage = true, showDivider = true;
    private int layoutId;
    private ImageView icon;
    /**
     * Maps a view id to a listener; onCreate attaches it when the view exists and the listener is
     * not null.
     */
    private HashMap<Integer, View.OnClickListener> extraClickListeners = new HashMap<>();
    private View.OnClickListener negativeListener, positiveListener;

    public MessageDialog(Context context, int layoutRes) {
        this(context, layoutRes, R.style.SeniorTesting_Dialog_Theme_Transparent);
    }

    public MessageDialog(Context context) {
        this(context, R.layout.dialog_message);
    }

    /**
     * Stretches the window to fill the screen in both directions. A layoutRes of -1 skips setting
     * content here and leaves layoutId at 0, so onCreate does not set content either.
     */
    public MessageDialog(Context context, int layoutRes, int themeResId) {
        super(context, themeResId);
        this.context = context;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        if (-1 != layoutRes) {
            setContentView(layoutRes);
            layoutId = layoutRes;
        }
    }

    public void setMessageVisible(boolean visible) {
        showMessage = visible;
        if (null != messageView) {
            messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDividerVisible(boolean visible) {
        showDivider = visible;
        if (null != divider) {
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    public void setIconResource(int resId) {
        iconResId = resId;
        if (0 != resId && null != icon) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconResId);
        }
    }

    /**
     * Sets the content again from layoutId, then looks up each view and applies the cached title,
     * message, colors, sizes, visibility and listeners. In this pass the divider shows only when
     * both the title bar and the divider flag are on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (0 != layoutId) {
            setContentView(layoutId);
        }
        try {
            titleBar = findViewById(R.id.dialog_title_bar);
            icon = (ImageView) findViewById(R.id.app_update_icon);
            divider = findViewById(R.id.w_divider);

            if (null != titleBar) {
                setTitleBarVisible(showTitleBar);
                divider.setVisibility(showTitleBar && showDivider ? View.VISIBLE : View.GONE);
            }
            if (0 != iconResId) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(iconResId);
            }
            titleView = (TextView) findViewById(R.id.dialog_title);
            if (null != titleView) {
                titleView.setText(titleText);
                if (-99999999 != titleColor) {
                    titleView.setTextColor(titleColor);
                }
                if (-100000000f != titleSize) {
                    titleView.setTextSize(titleSize);
                }
            }
            messageView = (TextView) findViewById(R.id.dialog_message);
            if (null != messageView) {
                messageView.setText(messageText);
                setMessageVisible(showMessage);
                if (-99999999 != messageColor) {
                    messageView.setTextColor(messageColor);
                }
                if (-100000000f != messageSize) {
                    messageView.setTextSize(messageSize);
                }
            }
            positiveButton = (TextView) findViewById(R.id.dialog_positive_button);
            if (showPositive && null != positiveButton) {
                positiveButton.setVisibility(View.VISIBLE);
                if (-99999999 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }
                if (-100000000f != positiveSize) {
                    positiveButton.setTextSize(positiveSize);
                }
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
            }

            negativeButton = (TextView) findViewById(R.id.dialog_negative_button);
            // Unlike the positive button, the negative button is hidden explicitly when it was not
            // requested.
            if (showNegative) {
                negativeButton.setVisibility(View.VISIBLE);
                if (-99999999 != negativeColor) {
                    negativeButton.setTextColor(negativeColor);
                }
                if (-100000000f != negativeSize) {
                    negativeButton.setTextSize(negativeSize);
                }
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (null != extraClickListeners && 0 != extraClickListeners.size()) {
                for (Map.Entry<Integer, View.OnClickListener> entry : extraClickListeners.entrySet()) {
                    View v;
                    if (null != (v = findViewById(entry.getKey())) && null != entry.getValue()) {
                        v.setOnClickListener(entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The title bar shows only for a non-empty title. A null title hides the bar but keeps the
     * previous text; an empty string hides the bar and clears the text.
     */
    @Override
    public void setTitle(CharSequence title) {
        showTitleBar = !TextUtils.isEmpty(title);
        setTitleBarVisible(showTitleBar);
        if (null != title) {
            titleText = title;
            if (null != titleView) {
                titleView.setText(title);
            }
        }
    }

    public void setMessage(CharSequence message) {
        if (null != message) {
            messageText = message;
            if (null != messageView) {
                messageView.setText(message);
            }
        }
    }

    /**
     * An empty or null title falls back to the default confirm string resource. Color and size are
     * applied only when they differ from the not-set markers.
     */
    public void setPositiveButton(CharSequence title, int color, float textSize, View.OnClickListener listener) {
        showPositive = true;
        positiveText = TextUtils.isEmpty(title) ? context.getString(R.string.vw_base_msg_determine) : title;
        positiveColor = color;
        positiveSize = textSize;
        positiveListener = listener;
        if (null != positiveButton) {
            positiveButton.setText(positiveText);
            if (-99999999 != positiveColor) {
                positiveButton.setTextColor(positiveColor);
            }
            if (-100000000f != positiveSize) {
                positiveButton.setTextSize(positiveSize);
            }
            positiveButton.setOnClickListener(listener);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        showTitleBar = visible;
        if (null != titleBar) {
            titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Mirrors setPositiveButton with the cancel string as the fallback, and also makes an existing
     * negative button visible.
     */
    public void setNegativeButton(CharSequence title, int color, float textSize, View.OnClickListener listener) {
        showNegative = true;
        negativeText = TextUtils.isEmpty(title) ? context.getString(R.string.vw_base_msg_cancel) : title;
        negativeColor = color;
        negativeSize = textSize;
        negativeListener = listener;
        if (null != negativeButton) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            if (-99999999 != negativeColor) {
                negativeButton.setTextColor(negativeColor);
            }
            if (-100000000f != negativeSize) {
                negativeButton.setTextSize(negativeSize);
            }
            negativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Applies the color directly, without the not-set check the other setters use.
     */
    public void setPositiveColor(int color) {
        positiveColor = color;
        if (null != positiveButton) {
            positiveButton.setTextColor(color);
        }
    }

    public void setNegativeColor(int color) {
        negativeColor = color;
        if (null != negativeButton) {
            negativeButton.setTextColor(color);
        }
    }

    /**
     * Passes the not-set markers so the layout's color and size stay in effect.
     */
    public void setPositiveButton(CharSequence title, View.OnClickListener listener) {
        setPositiveButton(title, -99999999, -100000000f, listener);
    }

    public void setNegativeButton(CharSequence title, View.OnClickListener listener) {
        setNegativeButton(title, -99999999, -100000000f, listener);
    }
}
