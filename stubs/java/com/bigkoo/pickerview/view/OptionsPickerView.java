// Stand-in for Android-PickerView's OptionsPickerView: one wheel over a list, reporting the picked position.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new WheelView(options.context, options);
        setContent(wheel);
    }

    /**
     * Each item is shown as its toString().
     */
    public void setPicker(List<T> optionsItems) {
        List<String> texts = new ArrayList<>();
        for (T item : optionsItems) {
            texts.add(String.valueOf(item));
        }
        wheel.setItems(texts, null);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (options.optionsSelectListener != null) {
            // options2 and options3 are always 0 in this stub; the library fills them from the
            // second and third wheels of linked lists.
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, clickView);
        }
    }
}
