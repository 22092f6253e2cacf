/*
 * Shows a dialog with a word's phonetic spellings, pronunciation audio and parts of speech.
 * initViews reads the extras, sets up the loading helper and the list, sizes the content area and
 * calls presenter.lookupWord. The presenter reports back through showLoading and hideLoading,
 * showWordResult and showEmptyState. click plays American or British audio through playPhonetic,
 * using the symbols that showWordResult stores, so taps before a result arrives do nothing.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.WordPresenter;
import com.syrorio.razT.view.WordResultView;
import com.syrorio.classroom.ui.adapter.PartsAdapter;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SoundPlayer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.Symbols;
import raz.syrorio.razcommonlib.entity.WordResultEntity;

public class TranslateDialogActivity extends BaseDialogActivity implements WordResultView {

    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_recycler_view_content)
    LinearLayout llRecycleViewContent;
    @BindView(R.id.tv_ph_am)
    TextView tvPhAM;
    @BindView(R.id.tv_ph_en)
    TextView tvPhEN;
    @BindView(R.id.iv_a_m_flag)
    ImageView ivAMFlag;
    @BindView(R.id.iv_e_n_flag)
    ImageView ivENFlag;
    @BindView(R.id.lRecycle_view)
    LRecyclerView lRecyclerView;
    private PartsAdapter partAdapter;
    private int orientation;
    /**
     * Holds the first entry of the result's symbols list, or null when that list is empty; the
     * click handlers check for null.
     */
    private Symbols symbols;
    private String word;
    StateLayoutHelper stateLayout;
    @Inject
    WordPresenter presenter;

    /**
     * The orientation int is passed as it is; initViews uses 1 when the extra is missing.
     */
    public static void start(Context context, String word,int orientation){
        context.startActivity(new Intent(context,TranslateDialogActivity.class)
                .putExtra("word",word)
                .putExtra("orientation",orientation));
    }

    @OnClick({R.id.tv_ph_en,R.id.tv_ph_am,R.id.iv_a_m_flag,R.id.iv_e_n_flag,R.id.iv_close})
    void click(View view){
        switch (view.getId()) {
            case R.id.tv_ph_en:
            case R.id.iv_e_n_flag:
                if (symbols != null) {
                    setPhoneticEnabled(tvPhAM, ivAMFlag, true);
                    playPhonetic(symbols.getPh_en_mp3(), ivENFlag, tvPhEN);
                }
                break;
            case R.id.iv_a_m_flag:
            case R.id.tv_ph_am:
                if (symbols != null) {
                    setPhoneticEnabled(tvPhEN, ivENFlag,true);
                    playPhonetic(symbols.getPh_am_mp3(), ivAMFlag, tvPhAM);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
        
    }

    @Override
    public void hideLoading() {
        stateLayout.showContent();
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_word_translate_layout;
    }

    @Override
    public void initInjector() {
        component.inject(this);

    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        word = getIntent().getStringExtra("word");
        orientation=getIntent().getIntExtra("orientation",1);
        setLayoutMode(orientation);
        // The error text set here is what showEmptyState shows. The empty-view listener runs
        // lookupWord again with the same word.
        stateLayout = new StateLayoutHelper(activity, llRecycleViewContent, lRecyclerView, -1);
        stateLayout.setErrorMessage("找不到该单词");
        stateLayout.setEmptyClickListener((v) -> {
            presenter.lookupWord(word);
        });
        partAdapter=new PartsAdapter(activity);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        lRecyclerView.setAdapter(new LRecyclerViewAdapter(partAdapter));
        // The list shows one fixed result, so load-more and pull-to-refresh are both turned off.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);

        // The lookup starts after the adapter is in place, so showWordResult can fill it.
        presenter.lookupWord(word);

        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)llRecycleViewContent.getLayoutParams();
        // In portrait the content area is a third of the screen height, so 1920 gives 640.
        // Otherwise it is half of ScreenUtil.screenWidth.
        layoutParams.height=getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT?ScreenUtil.screenHeight/3: ScreenUtil.screenWidth /2 ;
        llRecycleViewContent.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // overridePendingTransition(0, 0) removes the animation from the window transition as the
        // dialog leaves.
        overridePendingTransition(0,0);
        super.onPause();
    }

    /**
     * An empty URL does nothing and leaves the controls enabled. Otherwise the tapped pair is
     * disabled and its flag animates until SoundPlayer's callback re-enables the pair and cancels
     * the animation.
     */
    private void playPhonetic(String url, View flag, TextView tvPh){
        if (!TextUtils.isEmpty(url)) {
            setPhoneticEnabled(tvPh, flag,false);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.r_anim_translate_lap);
            flag.startAnimation(animation);
            SoundPlayer.playUrl(url,mediaPlayer -> {
                setPhoneticEnabled(tvPh, flag,true);
                animation.cancel();
            });
        }
    }

    /**
     * clearAnimation also stops any running flag animation, so enabling a pair resets its playback
     * indicator too.
     */
    private void setPhoneticEnabled(TextView tv, View iv, boolean enabled){
        tv.setEnabled(enabled);
        iv.setEnabled(enabled);
        iv.clearAnimation();
    }

    @Override
    public void showWordResult(WordResultEntity data) {

        tvWord.setText(word);
        // An empty symbols list gives null: no phonetic views are revealed and the parts list is
        // left as it was.
        symbols = data.getSymbols().isEmpty() ? null : data.getSymbols().get(0);
        if (symbols != null) {
            // Each flag or spelling is made visible only when its field is non-empty, so an entry
            // with only British data shows just the British pair.
            if (!TextUtils.isEmpty(symbols.getPh_am_mp3())) {
                ivAMFlag.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(symbols.getPh_en_mp3())) {
                ivENFlag.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(symbols.getPh_en())) {
                tvPhEN.setVisibility(View.VISIBLE);
                tvPhEN.setText("英/" + symbols.getPh_en() + "/");
            }
            if (!TextUtils.isEmpty(symbols.getPh_am())) {
                tvPhAM.setVisibility(View.VISIBLE);
                tvPhAM.setText("美/" + symbols.getPh_am() + "/");
            }
            partAdapter.replaceItems(symbols.getParts());
        }
    }

    /**
     * Reuses the error view, which carries the message set in initViews, with its drawable
     * removed.
     */
    @Override
    public void showEmptyState() {
        stateLayout.showError();
        stateLayout.clearErrorDrawable();
    }

    @Override
    public void showErrorMessage(String msg) {

    }
}
