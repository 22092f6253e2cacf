/*
 * Hosts two RankFragment pages, created with arguments 0 and 1, in a ViewPager under a PageTab
 * strip titled daily and overall. Tab titles and fragments are paired by list index, so both lists
 * must stay in the same order. A tab click moves the pager through setCurrentPage, and a swipe
 * reports back through onPageSelected to highlight the matching tab. Tab 0 is selected on start.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.classroom.ui.adapter.FragmentTabPagerAdapter;
import com.syrorio.razT.customview.PageTab;
import com.syrorio.razT.ui.fragment.BaseFragment;
import com.syrorio.razT.ui.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;

/** 排行榜主界面 **/

public class RankMainActivity extends BaseTitleRecycleActivity implements FragmentTabPagerAdapter.PageChangeListener, PageTab.OnTabClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tabs)
    PageTab tabs;

    private List<BaseFragment> fragments;

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Tab-click path: the pager is moved to the index the tab reports.
     */
    @Override
    public void setCurrentPage(int currentPage) {
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void initViews() {
        textTitle.setText("阅读榜");
        fragments = new ArrayList<>();
        // The fragment at index 0 pairs with the first tab title and the fragment at index 1 with
        // the second.
        fragments.add(RankFragment.newInstance(0));
        fragments.add(RankFragment.newInstance(1));

        List<String> tabItems = new ArrayList<>();
        tabItems.add("日榜");
        tabItems.add("总榜");

        tabs.setTabItemTitles(tabItems);

        // The adapter is given the ViewPager itself as well as the fragment list. Page changes
        // come back to this activity through setPageChangeListener.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        adapter.setPageChangeListener(this);
        viewPager.setAdapter(adapter);
        tabs.setTabClickListener(this);
        // Selects the first tab explicitly so the tab strip matches the pager's starting page.
        tabs.selectTab(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rankmain;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipe path: keeps the highlighted tab in step with the page that was swiped to.
        tabs.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
