// Stand-in for lzy ImagePicker's CropImageView: only its crop-frame Style, which the picker settings name.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
