/*
 * Builds a title-less dialog with a message line above a horizontal bar. Builder keeps the message
 * and progress in fields, so they can be set before create; create copies them into views built on
 * the first call. After that, each setter updates both the field and its view. show and dismiss do
 * nothing until create has run.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog for long uploads: a message over a 0-100 bar. Nothing closes it but dismiss.
 */
public class ProgressDialogHelper {

    public static class Builder {
        private final Activity activity;
        private Dialog dialog;
        private TextView messageView;
        private ProgressBar progressBar;
        /**
         * The default is empty text, so create shows a blank message line unless setMessage ran
         * first.
         */
        private String message = "";
        private int progress;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Builds the dialog on the first call; later calls keep it, with its message and progress.
         */
        public Dialog create() {
            if (dialog == null) {
                // A 20 dp inset truncated to pixels; the bar's top margin is half of it.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        activity.getResources().getDisplayMetrics());
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setGravity(Gravity.CENTER_HORIZONTAL);
                content.setPadding(padding, padding, padding, padding);
                messageView = new TextView(activity);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setText(message);
                content.addView(messageView);
                // Without the horizontal style attribute this would be a spinning indicator, which
                // ignores max and progress.
                progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                // On a scale of 100, setProgress(50) fills half the bar.
                progressBar.setMax(100);
                progressBar.setProgress(progress);
                LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                barParams.topMargin = padding / 2;
                content.addView(progressBar, barParams);
                dialog = new Dialog(activity);
                // Must be called before setContentView on the next line.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(content);
                // Together with the next line, this blocks both the back key and outside touches,
                // so only dismiss() closes the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;
        }

        public void show() {
            // Does nothing before create, while the dialog is already showing, or once the
            // activity is finishing.
            if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void setMessage(String message) {
            // Stored even before create, so a value set early appears when the views are built.
            this.message = message;
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        public void setProgress(int progress) {
            // The field keeps the raw value, and create reads it when the bar is built.
            this.progress = progress;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }
}
