/*
 * Static helpers that build, and mostly show, the app's dialogs: notices, one- and two-button
 * messages, image and reward pop-ups, an input box, a medal and an account summary. The build and
 * create methods return the dialog unshown, so the caller must call show; the show methods show it
 * themselves, and showSimpleDialog does so only while its Activity is alive. Many custom-layout
 * dialogs follow the same steps: inflate a layout into a Dialog with the base theme, widen its
 * inner container to the screen width, wire click listeners that dismiss and call back, and show
 * it. Button choices reach callers through ChoiceCallback or InputCallback, and one static field
 * keeps the newbie reward dialog from opening twice.
 */
package com.syrorio.razT.customview.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.Navigator;
import com.syrorio.app.util.ScreenUtil;

import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.MedalEntity;
import raz.syrorio.razcommonlib.entity.UpdateInfo;
import raz.syrorio.razcommonlib.entity.base.DialogLeftAndRightBtnPageEntity;

public class DialogHelper {

    /**
     * Holds the newbie reward dialog while it is open; showNewbieRewardDialog returns early while
     * it is showing, and the dialog's dismiss listener sets the field back to null.
     */
    private static Dialog rewardDialog;

    /**
     * Resolves the three resource ids to strings, where 0 gives null, and passes them to
     * showSimpleDialog. Passing 0 for the title or message hides that part, and 0 for the button
     * text falls back to R.string.know.
     */
    public static void showResourceDialog(Context context, int titleResId, int messageResId, int buttonTextResId,
            boolean cancelable, View.OnClickListener listener) {
        showSimpleDialog(context, getStringOrNull(context, titleResId),
                getStringOrNull(context, messageResId), getStringOrNull(context, buttonTextResId),
                cancelable, listener);
    }

    public static Dialog showDismissableDialog(Context context) {

        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_dismissable, null);
        dialog.setContentView(rootView);

        // The root view only gets layout params once setContentView has attached it to the dialog
        // window, so this lookup must follow that call; the params are then set to full screen
        // width and content height.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(layoutParams);

        TextView textView = (TextView) rootView.findViewById(R.id.tv_cancel);

        dialog.setCancelable(true);

        textView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }

    /**
     * Same as showResourceDialog, but the message is passed as text; a title or button id of 0
     * becomes null and is treated as empty.
     */
    public static void showTextDialog(Context context, int titleResId, String text, int buttonTextResId,
            boolean cancelable, View.OnClickListener listener) {
        showSimpleDialog(context, getStringOrNull(context, titleResId), text,
                getStringOrNull(context, buttonTextResId), cancelable, listener);
    }

    /**
     * Shows the R.string.loading text as a notice with no title and a button that only dismisses.
     */
    public static void showMessage(Context context) {
        showNotice(context, context.getResources().getString(R.string.loading));
    }

    /**
     * Builds a one-button MessageDialog. An empty or null title hides the title bar, an empty
     * message hides the message, and an empty button text is replaced by R.string.know. The dialog
     * is returned whether or not it was shown.
     */
    public static Dialog showSimpleDialog(Context context, CharSequence title,
            CharSequence message, CharSequence buttonText, boolean cancelable,
            View.OnClickListener listener) {

        final MessageDialog messageDialog = new MessageDialog(context);

        if (TextUtils.isEmpty(title)) {
            messageDialog.setTitleBarVisible(false);
        } else {
            messageDialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageDialog.setMessageVisible(false);
        } else {
            messageDialog.setMessage(message);
        }
        messageDialog.setCancelable(cancelable);
        // The positive button always dismisses first and then forwards the click to listener,
        // which may be null.
        messageDialog.setPositiveButton(
                TextUtils.isEmpty(buttonText) ? context.getString(R.string.know) : buttonText,
                -99999999, -1E8f, v -> {
                    messageDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
        // The dialog is shown only when context is non-null and AppUtils reports it alive;
        // otherwise the caller gets back a dialog that never appeared.
        if (context != null && AppUtils.isActivityAlive((Activity) context)) {
            messageDialog.show();
        }

        return messageDialog;
    }

    /**
     * Builds, but does not show, a two-button dialog on dialog_message_layout. Each button
     * dismisses the dialog and then calls onFirstButton (positive) or onSecondButton (negative).
     * Title and message are set as given, without the empty checks used in showSimpleDialog.
     */
    public static MessageDialog buildTwoButtonDialog(Context context, CharSequence title,
            CharSequence message, CharSequence positiveButtonText, CharSequence negativeButtonText,
            boolean cancelable, ChoiceCallback listener) {
        final MessageDialog messageDialog = new MessageDialog(context, R.layout.dialog_message_layout);
        final View.OnClickListener confirmListener = v -> {
            messageDialog.dismiss();
            listener.onFirstButton();
        };
        final View.OnClickListener negativeOnClickListener = v -> {
            messageDialog.dismiss();
            listener.onSecondButton();
        };
        messageDialog.setTitle(title);
        messageDialog.setMessage(message);
        messageDialog.setPositiveButton(positiveButtonText, confirmListener);
        messageDialog.setNegativeButton(negativeButtonText, negativeOnClickListener);
        messageDialog.setCancelable(cancelable);
        return messageDialog;
    }

    /**
     * Like showSimpleDialog, but it returns the dialog unshown. A non-zero color replaces the
     * negative color (0 keeps the default), and the positive color is fixed to 0xFF1D98FF after
     * the button is set.
     */
    public static MessageDialog buildTitledDialog(Context context, int color, CharSequence title,
            String message, CharSequence buttonText,
            boolean cancelable, View.OnClickListener listener) {
        final MessageDialog messageDialog = new MessageDialog(context);

        if (color != 0) {
            messageDialog.setNegativeColor(color);
        }

        if (TextUtils.isEmpty(title)) {
            messageDialog.setTitleBarVisible(false);
        } else {
            messageDialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageDialog.setMessageVisible(false);
        } else {
            messageDialog.setMessage(message);
        }
        messageDialog.setCancelable(cancelable);
        messageDialog.setPositiveButton(
                TextUtils.isEmpty(buttonText) ? context.getString(R.string.know) : buttonText,
                -99999999, -1E8f, v -> {
                    messageDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });

        messageDialog.setPositiveColor(0xFF1D98FF);

        return messageDialog;
    }

    /**
     * Shows a dialog that loads imageUrl into the image view. Tapping the image or the close icon
     * dismisses it and then calls imageListener or closeListener respectively, each skipped when
     * null.
     */
    public static Dialog showImageDialog(Context context, String imageUrl, boolean cancelable,
            View.OnClickListener imageListener, View.OnClickListener closeListener) {
        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_image, null);
        dialog.setContentView(rootView);

        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);

        dialog.setCancelable(cancelable);

        ImageLoader2.load(context, imageUrl, ivImage);

        ivImage.setOnClickListener(v -> {
            dialog.dismiss();
            if (imageListener != null) {
                imageListener.onClick(v);
            }
        });

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Shows a non-cancelable status dialog whose picture depends on first: app_goodtime when true,
     * apptime otherwise. The title is parsed as HTML, and an empty title, message or button text
     * leaves the layout's own text in place.
     */
    public static Dialog showStatusDialog(Context context, boolean first, String title,
            String message, String buttonText, ChoiceCallback listener) {
        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_status, null);
        dialog.setContentView(rootView);

        View childView = rootView.findViewById(R.id.rl_child);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth();
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(layoutParams);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_dialog);
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = screenWidth;
        // The image keeps a 305:148 width-to-height ratio at full screen width; for a 1080-pixel
        // screen the height is 148 × 1080 / 305 = 524.07, truncated to 524.
        imageLayoutParams.height = (int) (148f * screenWidth / 305f);
        imageView.setLayoutParams(imageLayoutParams);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        TextView tvCall = (TextView) rootView.findViewById(R.id.tv_call);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(Html.fromHtml(title));
        }

        if (first) {
            ImageLoader2.load(context, R.drawable.app_goodtime, imageView);
        } else {
            ImageLoader2.load(context, R.drawable.apptime, imageView);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            tvCall.setText(buttonText);
        }

        dialog.setCancelable(false);

        // Both tappable views dismiss and set MainActivity.firstRun to true. The message view then
        // calls onSecondButton, and the call button calls onFirstButton.
        tvMessage.setOnClickListener(v -> {
            dialog.dismiss();
            MainActivity.firstRun = true;
            listener.onSecondButton();
        });

        tvCall.setOnClickListener(v -> {
            dialog.dismiss();
            MainActivity.firstRun = true;
            listener.onFirstButton();
        });

        dialog.show();
        return dialog;
    }

    /**
     * Resource id 0 means no text, so it yields null instead of a lookup; the dialog builders then
     * treat that null as empty.
     */
    private static String getStringOrNull(Context context, int resId) {
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * Builds, unshown, a dialog on the left-right layout. Each button dismisses and then calls
     * onFirstButton or onSecondButton when callback is non-null, and the positive button is
     * colored 0xFF1D98FF.
     */
    public static MessageDialog buildConfirmDialog(Context context, CharSequence title,
            CharSequence message,
            CharSequence positiveButtonText, CharSequence negativeButtonText,
            boolean cancelable, ChoiceCallback callback) {
        final MessageDialog dialog = new MessageDialog(context, R.layout.dialog_message_layout_left_right);
        final View.OnClickListener confirmOnClickListener = v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onFirstButton();
            }
        };
        final View.OnClickListener negativeOnClickListener = v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onSecondButton();
            }
        };
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveButtonText, confirmOnClickListener);
        dialog.setNegativeButton(negativeButtonText, negativeOnClickListener);
        dialog.setCancelable(cancelable);
        dialog.setPositiveColor(0xFF1D98FF);

        return dialog;
    }

    /**
     * Shows a cancelable prompt to certify as a teacher. The positive button dismisses and opens
     * IdentificationSelectorActivity; the negative one only dismisses.
     */
    public static void showCertificationDialog(Context context) {
        final MessageDialog dialog = new MessageDialog(context, R.layout.dialog_message_layout_left_right);
        final View.OnClickListener confirmOnClickListener = v -> {
            dialog.dismiss();
            IdentificationSelectorActivity.start(context);
        };
        final View.OnClickListener negativeOnClickListener = v -> {
            dialog.dismiss();
        };
        dialog.setTitle("");
        dialog.setMessage("认证教师资格，免费开通所有读本使用权限！");
        dialog.setPositiveButton("马上认证", confirmOnClickListener);
        dialog.setNegativeButton("稍后再说", negativeOnClickListener);
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * The empty title hides the title bar in showSimpleDialog, and the empty listener means the
     * button only dismisses.
     */
    public static void showNotice(Context context, String message) {
        showSimpleDialog(context, "", message, "知道了", true, v -> {
        });
    }

    /**
     * A forced update gets an empty negative text, which MessageDialog2 turns into no negative
     * button. Because createMessageDialog also makes the dialog non-cancelable, the download
     * button is then the only way out. The title is the version name turned into a string by
     * concatenation.
     */
    public static MessageDialog2 createUpdateDialog(Context context, UpdateInfo updateInfo,
            ChoiceCallback callback) {
        String neg = updateInfo.isForce ? "" : "下次再说";
        return createMessageDialog(context, "" + updateInfo.versionName, updateInfo.updateContent, "现在下载",
                neg, callback);
    }

    /**
     * Builds, unshown, a non-cancelable MessageDialog2. A non-empty title replaces the default, an
     * empty message hides the message view, and each button dismisses before calling onFirstButton
     * or onSecondButton when callback is non-null. MessageDialog2 stores these values and applies
     * them when it is first created, so setting them before show works.
     */
    public static MessageDialog2 createMessageDialog(Context context, CharSequence titleStr,
            CharSequence messageStr,
            CharSequence pos, CharSequence neg, ChoiceCallback callback) {

        final MessageDialog2 messageDialog = new MessageDialog2(context);
        final View.OnClickListener confirmListener = v -> {
            messageDialog.dismiss();
            if (callback != null) {
                callback.onFirstButton();
            }
        };
        final View.OnClickListener negativeListener = v -> {
            messageDialog.dismiss();
            if (callback != null) {
                callback.onSecondButton();
            }
        };
        if (!TextUtils.isEmpty(titleStr)) {
            messageDialog.setTitleText(titleStr);
        }
        if (TextUtils.isEmpty(messageStr)) {
            messageDialog.setMessageVisible(false);
        } else {
            messageDialog.setMessageText(messageStr);
        }

        messageDialog.setPositiveButton(pos, confirmListener);
        messageDialog.setNegativeButton(neg, negativeListener);
        messageDialog.setCancelable(false);

        return messageDialog;
    }

    public static void showBookDetail(Context context, BookDetailEntity entity) {
        SDKDialog dialog = new SDKDialog(context, entity);
        dialog.show();
    }

    /**
     * Shows the newbie reward dialog, with coin placed in orange inside an HTML message; a call
     * while one is already showing does nothing.
     */
    public static void showNewbieRewardDialog(Context context, String coin,
            ChoiceCallback callback) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            return;
        }
        rewardDialog =
                new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_newbie_reward, null);
        rewardDialog.setContentView(rootView);

        View childView = rootView.findViewById(R.id.rl_child);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(layoutParams);

        TextView tvMessage = (TextView) rootView.findViewById(R.id.tv_content);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);

        tvMessage.setText(Html.fromHtml("恭喜您获得新手奖励 <font color=#FF7400>" + coin + "</font>"
                + "个园丁豆<br>快来领取吧"));

        TextView tvReceive = (TextView) rootView.findViewById(R.id.tv_receive);

        if (rewardDialog == null) {
            return;
        }

        rewardDialog.setCancelable(false);
        // The dismiss listener clears the static field only if it still points at this dialog, so
        // dismissing an older dialog cannot clear a newer one.
        rewardDialog.setOnDismissListener(d -> {
            if (rewardDialog == d) {
                rewardDialog = null;
            }
        });

        // The receive button dismisses before calling onFirstButton; the close icon only
        // dismisses, with no callback.
        tvReceive.setOnClickListener(v -> {
            rewardDialog.dismiss();
            callback.onFirstButton();
        });

        ivClose.setOnClickListener(v -> {
            rewardDialog.dismiss();
        });

        rewardDialog.show();
    }

    /**
     * Shows a non-cancelable dialog with a main image and two image buttons taken from data; the
     * close icon only dismisses.
     */
    public static Dialog showLeftRightDialog(Context context, AppPreferences appPreferences,
            DialogLeftAndRightBtnPageEntity data, ChoiceCallback callback) {
        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_left_right, null);
        dialog.setContentView(rootView);

        View childView = rootView.findViewById(R.id.rl_child);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(layoutParams);

        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);

        ImageView ivMain = (ImageView) rootView.findViewById(R.id.iv_main);
        ImageLoader2.loadWithPlaceholder(context, data.img, ivMain,
                R.drawable.get_coin_bg_ayicon);

        ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
        ImageView ivRight = (ImageView) rootView.findViewById(R.id.iv_right);

        ImageLoader2.load(context, data.left_btn.img, ivLeft);
        ImageLoader2.load(context, data.right_btn.img, ivRight);

        dialog.setCancelable(false);

        ivClose.setOnClickListener(v -> dialog.dismiss());

        // On the left button, an empty route is replaced by "WebActivity" in data.left_btn itself,
        // and then Navigator opens the banner. Any exception from that call is printed and
        // swallowed, so onSecondButton and the dismiss still run.
        ivLeft.setOnClickListener(v -> {
            BannerEntity bannerEntity = data.left_btn;
            if (TextUtils.isEmpty(bannerEntity.route)) {
                bannerEntity.route = "WebActivity";
            }
            try {
                Navigator.openBanner(context, bannerEntity, appPreferences);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onSecondButton();
            dialog.dismiss();
        });

        // The right button calls onFirstButton before dismissing, which is the reverse of the
        // order most dialogs here use.
        ivRight.setOnClickListener(v -> {
            callback.onFirstButton();
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }

    /**
     * Carries a two-way choice; each method decides which view counts as first or second, and it
     * is usually the positive or confirming one that calls onFirstButton.
     */
    public interface ChoiceCallback {

        void onFirstButton();

        void onSecondButton();
    }

    /**
     * Shows a non-cancelable input dialog with an avatar loaded from url and an edit box prefilled
     * with content, with the cursor at its end.
     */
    public static Dialog showInputDialog(Context context, String url, String content,
            InputCallback callback) {
        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_input, null);
        dialog.setContentView(rootView);

        ConstraintLayout clChild = (ConstraintLayout) rootView.findViewById(R.id.cl_child);
        ViewGroup.LayoutParams layoutParams = clChild.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clChild.setLayoutParams(layoutParams);

        RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(R.id.iv_head);
        EditText etInput = (EditText) rootView.findViewById(R.id.et_input);
        ImageView ivClearInput = (ImageView) rootView.findViewById(R.id.iv_clear_input);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);

        ImageLoader2.load(context, url, ivHead, R.drawable.rz_icon_teacher, false);

        etInput.setText(content);
        etInput.setSelection(etInput.length());

        dialog.setCancelable(false);

        // The watcher is added after setText(content), so the initial text does not trigger it and
        // the confirm button starts in whatever state the layout gives it. After any edit, confirm
        // is blue and enabled only when the trimmed text is non-empty, and grey and disabled
        // otherwise; for example, "  " trims to empty.
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    tvConfirm.setTextColor(0xFF1D98FF);
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setTextColor(0xFFCCCCCC);
                    tvConfirm.setEnabled(false);
                }
            }
        });

        // Clearing sets null text, which the watcher sees as empty, so confirm becomes disabled.
        ivClearInput.setOnClickListener(v -> {
            etInput.setText(null);
        });

        // Both buttons call back before dismissing; confirm passes the trimmed text, so "  hi "
        // arrives as "hi".
        tvCancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
            dialog.dismiss();
        });

        tvConfirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(etInput.getText().toString().trim());
            }
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }

    public interface InputCallback {

        void onConfirm(String content);

        void onCancel();
    }

    /**
     * Shows a non-cancelable medal dialog. Levels 1, 2 and 3 append a bronze, silver or gold
     * suffix to the name, and any other level appends nothing.
     */
    public static Dialog showMedalDialog(Context context, MedalEntity entity,
            ChoiceCallback callback) {
        Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_medal, null);
        dialog.setContentView(rootView);

        View childView = rootView.findViewById(R.id.rl_child);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(layoutParams);

        TextView tvShare = (TextView) rootView.findViewById(R.id.tv_receive);
        ImageView ivSun = (ImageView) rootView.findViewById(R.id.iv_sun);

        ImageView ivMedal = (ImageView) rootView.findViewById(R.id.iv_medal);
        ImageLoader2.loadWithPlaceholder(context, entity.getMedalUrl(), ivMedal,
                R.drawable.defaultbg);

        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        String nameSuffix = "";
        if (entity.getMedalLevel() == 1) {
            nameSuffix = " 铜勋章";
        } else if (entity.getMedalLevel() == 2) {
            nameSuffix = " 银勋章";
        } else if (entity.getMedalLevel() == 3) {
            nameSuffix = " 金勋章";
        }
        tvName.setText(entity.getMedalName() + nameSuffix);

        dialog.setCancelable(false);

        // The button dismisses and then calls onFirstButton; this dialog never calls
        // onSecondButton.
        tvShare.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onFirstButton();
        });

        // The background image turns from 0 to 359 degrees every 20 seconds and repeats without
        // end; cancelling the animator on dismiss keeps it from outliving the dialog.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivSun, "rotation", 0f, 359f);
        animator.setDuration(20000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        dialog.setOnDismissListener(d -> animator.cancel());

        dialog.show();
        return dialog;

    }

    /**
     * 显示学生账号及重置后的密码
     */
    public static Dialog showStudentAccountDialog(Context context, String studentName,
            String account, String password) {
        final Dialog dialog = new Dialog(context, R.style.appBaseDialog);
        View rootView = View.inflate(context, R.layout.dialog_student_account, null);
        dialog.setContentView(rootView);

        // The inner container is widened to the screen width with content height, as in the other
        // custom-layout dialogs.
        ConstraintLayout clChild = (ConstraintLayout) rootView.findViewById(R.id.cl_child);
        ViewGroup.LayoutParams layoutParams = clChild.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clChild.setLayoutParams(layoutParams);

        TextView tvName = (TextView) rootView.findViewById(R.id.tv_student_name);
        TextView tvAccount = (TextView) rootView.findViewById(R.id.tv_account);
        TextView tvPassword = (TextView) rootView.findViewById(R.id.tv_password);
        TextView tvOk = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tvCopy = (TextView) rootView.findViewById(R.id.tv_copy);

        // The blue span covers only studentName, running from the end of the prefix to the end of
        // the string; studentName must be non-null because its length is read.
        String prefix = "已经将学生 ";
        SpannableString spannableString = new SpannableString(prefix + studentName);
        spannableString.setSpan(new ForegroundColorSpan(0xFF1D98FF), prefix.length(),
                prefix.length() + studentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannableString);
        tvAccount.setText(TextUtils.concat("账号 ", account));
        tvPassword.setText(TextUtils.concat("密码重置为 ", password));

        tvOk.setOnClickListener(v -> dialog.dismiss());

        // Copy joins the three displayed lines with newlines, puts them on the clipboard as plain
        // text, and dismisses the dialog.
        tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("雪地",
                    TextUtils.concat(tvName.getText(), "\n", tvAccount.getText(), "\n",
                            tvPassword.getText()));
            cm.setPrimaryClip(clipData);
            dialog.dismiss();
        });

        dialog.show();
        return dialog;
    }

    /**
     * Shows a full-screen, non-cancelable TitledDialog on dialog_server_stop, with the left and
     * right listeners attached to the layout's two buttons.
     */
    public static Dialog showFullScreenDialog(Context context, String title, String message,
            View.OnClickListener leftListener, View.OnClickListener rightListener) {
        TitledDialog dialog = new TitledDialog(context, R.layout.dialog_server_stop);
        // The window fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // show must come before the text setters, because TitledDialog finds its title and message
        // views only in onCreate, which first runs during show; texts set earlier would be
        // dropped.
        dialog.show();

        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setLeftButtonListener(leftListener);
        dialog.setRightButtonListener(rightListener);
        dialog.setCancelable(false);
        return dialog;
    }

}
