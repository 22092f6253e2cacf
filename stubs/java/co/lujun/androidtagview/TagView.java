// Stand-in for androidtagview's TagView: one tag of a TagContainerLayout, with its own text colour.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

public class TagView extends TextView {
    public TagView(Context context) {
        super(context);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}
