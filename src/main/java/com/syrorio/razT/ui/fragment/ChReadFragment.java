/*
 * Shows one page of a downloaded book as a zoomable image, and a tap toggles the reading
 * activity's title bar. initView reads position and fileName from the arguments, shows a
 * placeholder, then points the view at that page's PNG in the bookReading cache folder.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syrorio.razT.R;
import com.syrorio.razT.view.PlaceholderView;
import com.syrorio.razT.ui.activity.ChReadActivity;
import com.syrorio.app.util.CacheDirUtil;

public class ChReadFragment extends BaseFragment implements PlaceholderView{
    @BindView(R.id.img_pic)
    SubsamplingScaleImageView imgPic;

    private int position;
    private String fileName;

    /**
     * position is zero-based; loadPicture adds one when it builds the file name.
     */
    public static ChReadFragment newInstance(int position, String fileName) {
        ChReadFragment fragment = new ChReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("fileName", fileName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ch_book_read;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        loadPicture();
    }

    private void loadPicture() {
        readArguments();
        // The placeholder is set first and then replaced by the cached page image.
        imgPic.setImage(ImageSource.resource(R.drawable.placeholder));
        if (imgPic != null) {
            StringBuilder path = new StringBuilder(CacheDirUtil.getCacheDir("/bookReading"));
            // Page files are numbered from 1, so position 0 with fileName book1 resolves to the
            // cache's bookReading/book1/pic/p1.png.
            path.append("/").append(fileName).append("/pic/p").append(position +1).append(".png");
            imgPic.setImage(ImageSource.uri(path.toString()));
        }
    }

    private void readArguments() {
        position = getArguments().getInt("position");
        fileName = getArguments().getString("fileName");
    }

    /**
     * Casting activity requires the host to be a ChReadActivity.
     */
    @OnClick({R.id.img_pic})
    public void click(View view){
        switch (view.getId()){
            case R.id.img_pic:
                ((ChReadActivity) activity).toggleTitle();
        }
    }
}
