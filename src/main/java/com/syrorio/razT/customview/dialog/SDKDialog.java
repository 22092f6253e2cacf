/*
 * Shows a reading result for one book: its cover and name in a portrait or landscape block, its
 * level, and three animated rings for the pronunciation, fluency and integrity scores. It also
 * shows the overall read score. The entity passed to the constructor is read only in onCreate,
 * after the views are bound, and the close button dismisses the dialog.
 */
package com.syrorio.razT.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class SDKDialog extends Dialog {
    @BindView(R.id.ring_pronounce)
    ArcProgressStackView apsv;
    @BindView(R.id.ring_fluency)
    ArcProgressStackView apsv1;
    @BindView(R.id.ring_integrity)
    ArcProgressStackView apsv2;
    @BindView(R.id.r_port_root)
    View rPortRoot;
    @BindView(R.id.r_land_root)
    View rLandRoot;
    @BindView(R.id.text_port_title)
    TextView textPortTitle;
    @BindView(R.id.text_land_title)
    TextView textLandTitle;
    @BindView(R.id.img_port_pic)
    ImageView imgPortPic;
    @BindView(R.id.img_land_pic)
    ImageView imgLandPic;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.share_view)
    View shareView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pronounce)
    TextView tvPronounce;
    @BindView(R.id.tv_fluency)
    TextView tvFluency;
    @BindView(R.id.tv_integrity)
    TextView tvIntegrity;
    @BindView(R.id.tv_score)
    TextView tvScore;

    Context context;

    BookDetailEntity entry;

    public SDKDialog(Context context, BookDetailEntity entry) {
        this(context, entry, R.style.SeniorTesting_Dialog_Theme_Transparent);
    }

    public SDKDialog(Context context, BookDetailEntity entry, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.entry = entry;
    }

    /**
     * Each ring gets its own color. The three sub-scores are shown with the unit character
     * appended, and the overall score with a trailing space.
     */
    private void showScores() {
        bindOrientation(rPortRoot, rLandRoot, textPortTitle, textLandTitle, imgPortPic, imgLandPic);
        setRing(apsv, entry.pronounce, context.getResources().getColor(R.color.color_b96bdb));
        setRing(apsv1, entry.fluency, context.getResources().getColor(R.color.color_ff7e0f));
        setRing(apsv2, entry.integrity, context.getResources().getColor(R.color.color_016AD7));
        tvPronounce.setText(entry.pronounce + "分");
        tvFluency.setText(entry.fluency + "分");
        tvIntegrity.setText(entry.integrity + "分");
        tvScore.setText(entry.read_score + " ");
    }

    /**
     * Only the close button is routed here, and it dismisses the dialog.
     */
    @OnClick({R.id.iv_close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The window width is 80 percent of ScreenUtil.screenWidth, and the height wraps the content.
     * Binding must follow setContentView, since it looks views up in the content just set.
     * showScores must follow binding, since it uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.screenWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        ButterKnife.bind(this);
        showScores();
    }

    /**
     * An orientation of 1 shows the portrait block; any other value, such as 0 or 2, shows the
     * landscape one. Only the visible block receives the name and cover image.
     */
    private void bindOrientation(View rPortRoot, View rLandRoot, TextView textPortTitle, TextView textLandTitle, ImageView imgPortPic, ImageView imgLandPic) {
        if (entry.orientation == 1) {
            rPortRoot.setVisibility(View.VISIBLE);
            rLandRoot.setVisibility(View.GONE);
            textPortTitle.setText(entry.book_name);
            ImageLoader2.loadImage(context, entry.pic, imgPortPic);
        } else {
            rPortRoot.setVisibility(View.GONE);
            rLandRoot.setVisibility(View.VISIBLE);
            textLandTitle.setText(entry.book_name);
            ImageLoader2.loadImage(context, entry.pic, imgLandPic);
        }
        tvTitle.setText(entry.book_name);
        tvLevel.setText(entry.cat_name + " 级别");
    }

    /**
     * Builds a single unlabeled ring with a fixed light track color and the given progress color,
     * sets its progress to score, then starts its animation.
     */
    private void setRing(ArcProgressStackView ring, int score, int mainColor) {
        final ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        ArcProgressStackView.Model model;
        models.add(model = new ArcProgressStackView.Model("", 0, Color.parseColor("#e8edf1"), mainColor));
        model.setProgress(score);
        ring.setModels(models);
        ring.animateProgress();
    }
}
