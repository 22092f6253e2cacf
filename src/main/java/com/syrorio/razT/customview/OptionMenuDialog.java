/*
 * Shows a bottom sheet with six option buttons and a close icon, turning each tap into a callback
 * on OptionListener. The sheet and its handlers are created on the first show call and reused
 * afterwards. The listener field is read at click time, so setListener works both before and after
 * show.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrorio.razT.R;
import com.syrorio.app.util.ScreenUtil;

public class OptionMenuDialog {

    private ThemedBottomSheet dialog;
    private OptionListener listener;

    public interface OptionListener {
        void onItemSelected(int pos);
        void onCancel();
    }

    public void show(Context context) {
        if (dialog == null) {
            dialog = new ThemedBottomSheet(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_option_menu, null);
            dialog.setContentView(view);
            // The layout params are read after setContentView has placed the view in the sheet,
            // then set to full width and a fixed height of 245dp.
            ViewGroup.LayoutParams h = view.getLayoutParams();
            h.width = ViewGroup.LayoutParams.MATCH_PARENT;
            h.height = ScreenUtil.dpToPx(245.0F);
            view.setLayoutParams(h);
            LinearLayout btn1 = view.findViewById(R.id.btn1);
            LinearLayout btn2 = view.findViewById(R.id.btn2);
            LinearLayout btn3 = view.findViewById(R.id.btn3);
            LinearLayout btn4 = view.findViewById(R.id.btn4);
            LinearLayout btn5 = view.findViewById(R.id.btn5);
            LinearLayout btn6 = view.findViewById(R.id.btn6);
            ImageView close = view.findViewById(R.id.iv_close);
            // Buttons btn1 to btn6 report positions 0 to 5 in that order. The listener is called
            // before the sheet is dismissed; with no listener, a tap just closes the sheet.
            btn1.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(0);
                dialog.dismiss();
            });
            btn2.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(1);
                dialog.dismiss();
            });
            btn3.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(2);
                dialog.dismiss();
            });
            btn4.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(3);
                dialog.dismiss();
            });
            btn5.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(4);
                dialog.dismiss();
            });
            btn6.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(5);
                dialog.dismiss();
            });
            // The close icon calls onCancel instead of reporting a position.
            close.setOnClickListener(v -> {
                if (listener != null) listener.onCancel();
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    public void setListener(OptionListener l) {
        listener = l;
    }
}
