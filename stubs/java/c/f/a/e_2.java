// Stand-in for a text-selection helper that the code names only by its shrunk name (c.f.a.e_2; the library is not identified): a long press selects the word under the finger and shows a popup that reports it; the selection has no drag handles.
package c.f.a;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.BreakIterator;

public class e_2 {
    public interface OnSelectListener {
        /**
         * @param view the popup's view that was tapped
         */
        void onSelect(View view, String content);
    }

    private final h builder;
    private final PopupWindow popup;
    private BackgroundColorSpan selection;
    private float touchX;
    private float touchY;

    private e_2(h builder) {
        this.builder = builder;
        final TextView textView = builder.textView;
        View popupView = LayoutInflater.from(textView.getContext()).inflate(builder.popupLayoutId, null);
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(this::clearSelection);
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        textView.setOnLongClickListener(v -> select());
    }

    private boolean select() {
        TextView textView = builder.textView;
        CharSequence text = textView.getText();
        int offset = textView.getOffsetForPosition(touchX, touchY);
        if (text.length() == 0 || offset < 0) {
            return false;
        }
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text.toString());
        int end = words.following(Math.min(offset, text.length() - 1));
        int start = words.previous();
        if (end == BreakIterator.DONE || start == BreakIterator.DONE || start >= end) {
            return false;
        }
        final String content = text.subSequence(start, end).toString();
        if (content.trim().isEmpty()) {
            return false;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        clearSelection(spannable);
        selection = new BackgroundColorSpan(builder.selectedColor);
        spannable.setSpan(selection, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        popup.getContentView().setOnClickListener(v -> {
            popup.dismiss();
            if (builder.listener != null) {
                builder.listener.onSelect(v, content);
            }
        });
        Layout layout = textView.getLayout();
        int x = layout == null ? 0 : (int) layout.getPrimaryHorizontal(start) + textView.getTotalPaddingLeft();
        int line = layout == null ? 0 : layout.getLineForOffset(start);
        int y = layout == null ? 0 : layout.getLineTop(line) + textView.getTotalPaddingTop() - textView.getHeight();
        popup.showAsDropDown(textView, x, y);
        return true;
    }

    private void clearSelection() {
        CharSequence text = builder.textView.getText();
        if (text instanceof Spannable) {
            clearSelection((Spannable) text);
        }
    }

    private void clearSelection(Spannable spannable) {
        if (selection != null) {
            spannable.removeSpan(selection);
            selection = null;
        }
    }

    /**
     * Collects the settings; a() attaches the helper to the TextView.
     */
    public static class h {
        private final TextView textView;
        private final int popupLayoutId;
        private int selectedColor = 0xFFAFE1F4;
        private int handleColor = Color.BLUE;
        private float handleSizeDp = 24;
        private OnSelectListener listener;

        public h(TextView textView, int popupLayoutId) {
            this.textView = textView;
            this.popupLayoutId = popupLayoutId;
        }

        /**
         * Background colour of the selected word.
         */
        public h b(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public h a(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Size of the drag handles, which this helper does not draw.
         */
        public h a(float handleSizeDp) {
            this.handleSizeDp = handleSizeDp;
            return this;
        }

        /**
         * Colour of the drag handles, which this helper does not draw.
         */
        public h a(int handleColor) {
            this.handleColor = handleColor;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
