/*
 * Shows short text messages as toasts on a coloured background drawable. The static show methods
 * pick a background, and makeToast or makeToastWithGravity pass the text, background and optional
 * gravity to a ToastBuilder. The builder's build method inflates the layout, styles its text view
 * and returns the toast for showing. ToastGravity carries the gravity flags and pixel offsets that
 * are handed to Toast.setGravity. On API levels below 26, a BadTokenException raised by show is
 * swallowed, so the caller never sees it.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syrorio.razT.R;

public class CustomToast extends Toast {
    /**
     * Set to true only by ToastBuilder.build, when a ready-made custom view is supplied.
     */
    private boolean hasCustomView;


    public CustomToast(Context context) {
        super(context);
    }

    public static void showWarningToast(Context context, String msg) {
        makeToast(context, R.drawable.toast_bg_orange, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        makeToast(context, R.drawable.toast_bg_red, msg);
    }

    /**
     * Shows the orange style at the given Gravity flags with both offsets zero, and leaves the
     * duration to the builder.
     */
    public static void showToastWithDuration(Context context, String msg, int gravity) {
        makeToastWithGravity(context, R.drawable.toast_bg_orange, msg,gravity);
    }

    public static void showToast(Context context, String msg) {
        makeToast(context,R.drawable.toast_bg_black, msg);
    }


    public static void showToastRes(Context context, int resId) {
        makeToast(context,R.drawable.toast_bg_black, context.getString(resId));
    }



    /**
     * Collects toast settings; build treats a zero or null field as unset and applies its default
     * in that case.
     */
    public static class ToastBuilder {
        private String text;
        private int background;
        private int duration;
        private ToastGravity gravity;
        private Context context;
        private View customView;
        private int layoutId;
        private int textColor;
        private int textSize;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ToastBuilder setGravity(ToastGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public ToastBuilder setBackground(int background) {
            this.background = background;
            return this;
        }

        /**
         * A supplied custom view is used as is and skips the text, background and gravity
         * handling. Otherwise a layout is inflated (layoutId when positive, else toast_layout) and
         * its R.id.text view gets the text. A negative duration becomes Toast.LENGTH_LONG; any
         * other value is passed through.
         */
        public CustomToast build() {
            CustomToast toast = new CustomToast(context);
            if (customView != null) {
                toast.hasCustomView = true;
                toast.setView(customView);
                toast.setDuration(duration < 0 ? Toast.LENGTH_LONG : duration);
                return toast;
            }

            View view;
            if (layoutId > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(layoutId, null, false);
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.toast_layout, null, false);
            }

            if (text != null) {
                TextView textView = view.findViewById(R.id.text);
                if (textView != null) {
                    if (textSize > 0) {
                        textView.setTextSize(textSize);
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                    // textColor holds a colour resource id, not a colour value, so it is resolved
                    // through the resources; 0 or less picks txt_toast.
                    if (textColor > 0) {
                        textView.setTextColor(context.getResources().getColor(textColor));
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.txt_toast));
                    }
                }
            }

            if (gravity != null) {
                toast.setGravity(gravity.getGravity(), gravity.getXOffset(), gravity.getYOffset());
            }
            // A background of 0 or below, as when setBackground was never called, falls back to
            // toast_bg_orange.
            view.setBackgroundResource(background <= 0 ? R.drawable.toast_bg_orange : background);

            toast.setView(view);
            toast.setDuration(duration < 0 ? Toast.LENGTH_LONG : duration);
            return toast;
        }
    }

    /**
     * Builds the toast and shows it at once. Below API 26, a BadTokenException from show is caught
     * and the toast is silently dropped; from 26 up, any exception reaches the caller.
     */
    public static void makeToast(Context context, int background, String msg) {
        ToastBuilder builder = new ToastBuilder(context);
        builder.setBackground(background);
        builder.setText(msg);
        Toast toast = builder.build();

        if (Build.VERSION.SDK_INT < 26) { // Android 7.1以下: 8.0一下可能会抛-》解决BadTokenException
            try {
                toast.show();

            } catch (WindowManager.BadTokenException e) {

            }
        } else {
            //Android 8.0及以上
            toast.show();
        }
    }



    /**
     * Same flow as makeToast, but a ToastGravity with zero x and y offsets is set first, so the
     * toast sits exactly where the gravity flags place it.
     */
    public static void makeToastWithGravity(Context context, int background, String msg, int gravity) {
        ToastBuilder builder = new ToastBuilder(context);
        builder.setGravity(new ToastGravity(gravity, 0, 0));
        builder.setBackground(background);
        builder.setText(msg);
        Toast toast = builder.build();

        if (Build.VERSION.SDK_INT < 26) { // Android 7.1以下: 8.0一下可能会抛-》解决BadTokenException
            try {
                toast.show();

            } catch (WindowManager.BadTokenException e) {

            }
        } else {
            //Android 8.0及以上
            toast.show();
        }


    }

    /**
     * Immutable holder for the three arguments of Toast.setGravity: the gravity flags plus x and y
     * offsets in pixels.
     */
    public static class ToastGravity {
        private int gravity;
        private int xOffset;
        private int yOffset;

        public ToastGravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        public int getGravity() {
            return gravity;
        }

        public int getXOffset() {
            return xOffset;
        }

        public int getYOffset() {
            return yOffset;
        }
    }
}
