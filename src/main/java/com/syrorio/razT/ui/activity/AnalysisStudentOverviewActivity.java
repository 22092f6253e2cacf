/*
 * Hosts one AnalysisStudentBookFragment for a class and keeps its period in step with a drop-down
 * in the title bar. initViews reads the class code, name and period extras written by start, adds
 * or reuses the fragment in flContainer, and sets up the period popup. Picking a period updates
 * this activity's label and passes the new value to the fragment through setPeriod; this activity
 * makes no load call itself. The presenter is attached in initViews and detached in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.presenter.SimplePresenter;
import com.syrorio.razT.view.ViewStateListener;
import com.syrorio.razT.ui.fragment.AnalysisStudentBookFragment;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import javax.inject.Inject;

public class AnalysisStudentOverviewActivity extends BaseActivity implements ViewStateListener {
    public static void start(Context context, String classCode, String className, int period) {
        Intent intent = new Intent(context, AnalysisStudentOverviewActivity.class);
        intent.putExtra("classCode", classCode);
        intent.putExtra("className", className);
        intent.putExtra("period", period);
        context.startActivity(intent);
    }

    /**
     * Set in initViews before the popup listener that calls setPeriod on it can run.
     */
    private AnalysisStudentBookFragment bookFragment;
    @Inject
    SimplePresenter presenter;
    @Inject
    EventTracker preferenceHelper;
    private OptionPopup periodPopup;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private FragmentManager fragmentManager;
    /**
     * Period code shared by the title label, the popup and the fragment; it defaults to 2 when the
     * intent has no period extra.
     */
    private int period;

    /**
     * Same code-to-label mapping as AnalysisStudentCNActivity, except that code 0 uses a literal
     * label. Codes outside 0, 2, 3, 4 and 5 leave the text unchanged.
     */
    private void updateTitleRight() {
        switch (period) {
            case 0:
                tvTitleRight.setText("全部");
                break;
            case 2:
                tvTitleRight.setText(getString(R.string.text_period_last_2_week));
                break;
            case 3:
                tvTitleRight.setText(getString(R.string.text_period_last_month));
                break;
            case 4:
                tvTitleRight.setText(getString(R.string.text_period_last_season));
                break;
            case 5:
                tvTitleRight.setText(getString(R.string.text_period_last_month2));
                break;
        }
    }


    @OnClick({R.id.ll_right_wrapper})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_right_wrapper:
                // The popup is offset horizontally by the screen width less dpToPx(112). The arrow
                // rotates to 180 degrees until the dismiss listener set in initViews turns it
                // back.
                int x = ScreenUtil.screenWidth - DeviceUtils.dpToPx(112.0F);
                periodPopup.showAsDropDown(rlCommonTitle, x, 0);
                ivRightIcon.animate().setDuration(200).rotation(180);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initViews, and runs before the base class's onDestroy cleanup.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_analysis_v2;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        String classCode = getIntent().getStringExtra("classCode");
        String className = getIntent().getStringExtra("className");
        period = getIntent().getIntExtra("period", 2);
        fragmentManager = getSupportFragmentManager();
        // A new fragment is created with the same period as the title bar, so both start in step.
        // A fragment restored from saved state is reused instead of adding a second one.
        if (fragmentManager.findFragmentById(R.id.flContainer) instanceof AnalysisStudentBookFragment) {
            bookFragment = (AnalysisStudentBookFragment) fragmentManager.findFragmentById(R.id.flContainer);
        } else {
            bookFragment = AnalysisStudentBookFragment.newInstance(classCode, period);
            fragmentManager.beginTransaction().add(R.id.flContainer, bookFragment).commitAllowingStateLoss();
        }
        tvTitleTitle.setText(className);
        tvTitleRight.setTextColor(0xff666666);
        updateTitleRight();
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.icon_arrow_down_gray);
        periodPopup = new OptionPopup(context, period);
        periodPopup.setListener((view, position) -> {
            // The popup position becomes the period code. The existing fragment is told directly
            // rather than recreated, so it keeps its place in flContainer.
            period = position;
            updateTitleRight();
            bookFragment.setPeriod(period);
        });
        periodPopup.setOnDismissListener(() -> ivRightIcon.animate().setDuration(200).rotation(0));
    }

}
