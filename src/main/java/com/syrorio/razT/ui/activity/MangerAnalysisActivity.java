/*
 * Manager analysis screen with two tabs, grade and class, each shown as a fragment in a ViewPager
 * kept in step with a CommonTabLayout. A title-bar popup picks a period that applies to both
 * fragments. initViews builds the pager and tabs through initViews2, then sets up the title-right
 * label and the popup. A popup choice stores selectedSort, passes it to both fragments through
 * setPeriod and changes the label. Tapping a tab moves the pager and swiping a page moves the tab,
 * and every page selection logs an analytics event.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syrorio.razT.R;
import com.syrorio.app.customview.dialog.OptionPopup;
import com.syrorio.razT.presenter.ClassOverviewPresenter;
import com.syrorio.razT.ui.fragment.MgrClassAnaFragment;
import com.syrorio.razT.ui.fragment.MgrGradeAnaFragment;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.HomeBookTabEntity;

public class MangerAnalysisActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * Looked up by raw id in initViews2 rather than bound by ButterKnife, so it stays null until
     * that method runs.
     */
    ViewPager viewPager;

    private OptionPopup sortPopup;

    private MgrGradeAnaFragment gradeFragment;

    private MgrClassAnaFragment classFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MangerAnalysisActivity.class));
    }

    @Inject
    ClassOverviewPresenter analysisRepo;
    @Inject
    EventTracker analytics;

    /**
     * fragments and tabEntities share indices, 0 for grade and 1 for class, and TabPagerAdapter
     * reads both by position.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public void initViews2(){
        // selectedSort is still 0 here, because initViews calls this before the popup exists.
        gradeFragment = MgrGradeAnaFragment.newInstance(selectedSort);
        classFragment = MgrClassAnaFragment.newInstance(selectedSort);


        fragments.add(gradeFragment);
        fragments.add(classFragment);
        viewPager = findViewById(2131297654);
        // tabEntities is still empty at this point, so this passes 0, which ViewPager raises to
        // its minimum of 1.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        tabEntities.add(new HomeBookTabEntity("年级学情"));
        tabEntities.add(new HomeBookTabEntity("班级学情"));
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(this);
        commonTabLayout.setCurrentTab(0);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // Only onPageSelected does anything. It moves the tab to the pager's position and logs the
        // grade event for page 0 and the class event for any other page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

                if(position == 0){
                    analytics.trackEvent(context, "管理者学情分析--点击年级学情");
                }else{
                    analytics.trackEvent(context, "管理者学情分析--点击班级学情");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Logs the initial grade page by hand, because setCurrentItem(0) ran before the listener
        // was added and so fired no selection.
        analytics.trackEvent(context, "管理者学情分析--点击年级学情");
    }

    @OnClick(R.id.imgCommonTitleLeft)
    public void click(View view){
        // The popup's 112 dp width is subtracted from the screen width to give its x offset under
        // the title bar; at 3x density on a 1080 px screen that is 1080 - 336 = 744. The arrow
        // turns to 180 here and back to 0 when the popup is dismissed.
        if(view.getId() == R.id.imgCommonTitleLeft){
            int width = DeviceUtils.dpToPx(112.0F);
            int xoff = ScreenUtil.screenWidth - width;

            sortPopup.showAsDropDown(rlCommonTitle, xoff, 0);
            ivRightIcon.animate().setDuration(200).rotation(180);
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public void onTabSelect(int position) {
        // When the position changes, the pager also fires onPageSelected, which sets the same tab
        // again and logs the event.
        viewPager.setCurrentItem(position);
        commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    private int selectedSort = 0;

    @Override
    protected void initViews() {
        initViews2();

        // The label starts with the text for sort 0, which matches selectedSort's initial value.
        tvTitleRight.setTextColor(0xff666666);
        tvTitleRight.setText(2131755140);
        ivRightIcon.setVisibility(View.VISIBLE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ivRightIcon.setImageResource(R.drawable.arrow_down);

        sortPopup = new OptionPopup(context, selectedSort);
        // Positions 0, 2, 3, 4 and 5 each set a label. Position 1, or any other value, still
        // updates selectedSort and both fragments but leaves the label as it was.
        sortPopup.setListener((view, position) -> {

            selectedSort = position;
            gradeFragment.setPeriod(selectedSort);
            classFragment.setPeriod(selectedSort);
            switch (position) {
                case 0:
                    tvTitleRight.setText(2131755140);
                    break;
                case 2:
                    tvTitleRight.setText(2131755141);
                    break;
                case 3:
                    tvTitleRight.setText(2131755143);
                    break;
                case 4:
                    tvTitleRight.setText(2131755144);
                    break;
                case 5:
                    tvTitleRight.setText(2131755142);
                    break;
            }
        });
        sortPopup.setOnDismissListener(() -> {
            ivRightIcon.animate().setDuration(200).rotation(0);
        });
    }

    /**
     * Reads both shared lists by index. getCount uses fragments, so getPageTitle relies on
     * tabEntities having at least as many entries.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    public int getLayoutId() {
        return 2131492919;
    }

}
