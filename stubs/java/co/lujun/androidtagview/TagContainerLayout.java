// Stand-in for androidtagview's TagContainerLayout: a row of TagViews, reachable by position.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagContainerLayout extends LinearLayout {
    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }
}
