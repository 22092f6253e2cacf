/*
 * Builds a plain themed dialog around a shared content layout. The builder inflates the layout as
 * soon as it is constructed and exposes it through its public field, so callers can find and fill
 * its views before calling create. create then wraps that view in a new CustomDialog that ignores
 * touches outside its window.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrorio.razT.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CustomDialogBuilder {

        private Context context;
        public View contentView;

        public CustomDialogBuilder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_common_layout, null);
        }

        public CustomDialog create() {
            CustomDialog customDialog = new CustomDialog(context, R.style.CustomDialogStyle);
            customDialog.setContentView(contentView);
            customDialog.setCanceledOnTouchOutside(false);
            return customDialog;
        }
    }

}
