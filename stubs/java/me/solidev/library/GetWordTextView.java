// Stand-in for GetWordTextView (me.solidev.library.GetWordTextView): a TextView that colours given words and, while enabled, reports the word tapped.
package me.solidev.library;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class GetWordTextView extends TextView {
    public interface OnWordClickListener {
        void onClick(String word);
    }

    private List<String> highlightTexts;
    private int highlightColor;
    private boolean getWordable = true;
    private OnWordClickListener onWordClickListener;

    public GetWordTextView(Context context) {
        super(context);
    }

    public GetWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    /**
     * Applied to the text set afterwards: each occurrence of each text, ignoring case, gets the
     * highlight colour.
     */
    public void setHighlightTexts(List<String> highlightTexts) {
        this.highlightTexts = highlightTexts;
    }

    /**
     * Whether a tap reports the word under it.
     */
    public void setGetWordable(boolean getWordable) {
        this.getWordable = getWordable;
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        onWordClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (highlightTexts == null || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        String lower = text.toString().toLowerCase(Locale.US);
        for (String word : highlightTexts) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            String target = word.toLowerCase(Locale.US);
            for (int start = lower.indexOf(target); start >= 0; start = lower.indexOf(target, start + target.length())) {
                spanned.setSpan(new ForegroundColorSpan(highlightColor), start, start + target.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spanned, BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!getWordable || onWordClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String word = wordAt(getOffsetForPosition(event.getX(), event.getY()));
            if (!word.isEmpty()) {
                onWordClickListener.onClick(word);
            }
        }
        return true;
    }

    /**
     * The run of letters, apostrophes and hyphens around offset.
     */
    private String wordAt(int offset) {
        CharSequence text = getText();
        if (offset < 0 || offset > text.length()) {
            return "";
        }
        int start = offset;
        int end = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return text.subSequence(start, end).toString();
    }

    private static boolean isWordChar(char c) {
        return Character.isLetter(c) || c == '\'' || c == '-';
    }
}
