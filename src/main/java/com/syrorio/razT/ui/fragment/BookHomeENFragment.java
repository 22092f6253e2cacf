/*
 * Shows the English book room, where four click targets open the graded reading, high-frequency,
 * phonics or textbook screens, most of them logging an event. initView attaches MaterialPresenter,
 * shows loading, sets the textbook card's visibility from the cached teacher's grades, and asks
 * for material. The MaterialView callbacks end loading and record whether any textbook is
 * selected, and that flag decides where the textbook button leads.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.syrorio.razT.R;
import com.syrorio.razT.presenter.MaterialPresenter;
import com.syrorio.razT.view.MaterialView;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.MaterialBooksActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.razT.ui.activity.SetMaterialActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.MaterialEntity;

public class BookHomeENFragment extends BaseFragment implements MaterialView, BaseItemAdapter.OnItemClickListener {

    @BindView(R.id.rl_phonics)
    RelativeLayout rlPhonics;

    @BindView(R.id.rl_high_frequency)
    RelativeLayout rlHigh;

    @BindView(R.id.shadow_calss_book)
    ShadowLayout shadowLayoutMaterial;

    @Inject
    MaterialPresenter materialPresenter;

    @Inject
    AppPreferences prefs;

    @Inject
    EventTracker eventTracker;

    @Inject
    AppPreferences appPreferences;

    /**
     * Only ever set to true here: once a selected textbook has been seen, later showMaterial calls
     * cannot clear it for this instance.
     */
    private boolean hasSelectedBook = false;
    private TeacherEntity currentTeacher;


    public static BookHomeENFragment newInstance() {
        return new BookHomeENFragment();
    }

    /**
     * The textbook card starts hidden and is shown if any of the teacher's grade names contains
     * one of six grade substrings. With no cached teacher or no grade list it stays hidden.
     */
    private void updateMaterialVisibility() {
        currentTeacher = SessionCache.getCurrentTeacher();
        shadowLayoutMaterial.setVisibility(View.GONE);
        if (currentTeacher != null && currentTeacher.grade_name != null) {
            for (int i = 0; i < currentTeacher.grade_name.size(); i++) {
                if (currentTeacher.grade_name.get(i).contains("一年级") || currentTeacher
                        .grade_name.get(i).contains("二年级") || currentTeacher
                        .grade_name.get(i).contains("三年级") || currentTeacher
                        .grade_name.get(i).contains("四年级") || currentTeacher
                        .grade_name.get(i).contains("五年级") || currentTeacher.grade_name.get(i).contains("六年级")) {
                    shadowLayoutMaterial.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_english_book_home;
    }


    @Override
    public void onDestroy() {
        materialPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        materialPresenter.attachView(this);
        // Loading is shown before the request. Both showMaterial and showMaterialEmpty end it with
        // hideLoading.
        showLoadingState();
        updateMaterialVisibility();
        materialPresenter.loadMaterial();
    }

    public void showLoadingState() {
        showLoading();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every position opens the same English room.
        BookRoomEnglishActivity.launch(activity);
    }

    @Override
    public void showMaterial(MaterialEntity materialEntity) {
        hideLoading();
        // hasSelectedBook becomes true when any entry in textbooks, or general_textbook, has
        // is_selected equal to 1.
        for (int i = 0; i < materialEntity.textbooks.size(); i++) {
            if (materialEntity.textbooks.get(i).is_selected == 1) {
                hasSelectedBook = true;
            }
        }

        if (materialEntity.general_textbook.is_selected == 1) {
            hasSelectedBook = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showMaterialEmpty() {
        hideLoading();
    }

    /**
     * Loads material again on every call. When error equals 1 it also re-reads the teacher's
     * grades to refresh the textbook card.
     */
    @Override
    public void showMaterialPage(int error) {
        materialPresenter.loadMaterial();
        if (error == 1) {
            updateMaterialVisibility();
        }
    }

    /**
     * The binding class wires these four ids to this method; only rl_phonics and rl_high_frequency
     * are also kept as fields.
     */
    @OnClick({R.id.rl_phonics, R.id.rl_high_frequency, R.id.bt_material, R.id.bt_english_book})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_english_book:
                eventTracker.trackEvent(activity, "英语绘本馆点击--分级阅读");
                BookRoomEnglishActivity.launch(activity);
                break;

            case R.id.rl_high_frequency:
                eventTracker.trackEvent(activity, "英语绘本馆点击--高频词");
                FrequencyBooksActivity.start(activity);
                break;

            case R.id.rl_phonics:
                eventTracker.trackEvent(activity, "英语绘本馆点击--自然拼读");
                PhonicsBooksActivity.start(activity);
                break;

            // Without a selected textbook this opens SetMaterialActivity and logs nothing;
            // otherwise it opens the textbook list and logs the click.
            case R.id.bt_material:
                if (!hasSelectedBook) {
                    SetMaterialActivity.start(activity);
                } else {
                    MaterialBooksActivity.start(activity);
                    String cLassroom = "英语绘本馆--点击教材同步";
                    eventTracker.trackEvent(activity, cLassroom);
                }
                break;
        }
    }

}
