/*
 * Shows a downloads screen with two tabs, downloaded books and a second page from
 * ExerciseFragment, in a pager. Tabs and pager are kept in step both ways: a tab click reaches
 * setCurrentPage to move the pager, and a page change reaches onPageSelected to highlight the tab.
 * The second tab's title carries the number of items still downloading, queried from
 * DownloadManager with the injected LocalDataStore, and is recomputed in onRefreshed. The
 * presenter is attached in initViews and detached in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.NoScrollViewPager;
import com.syrorio.razT.customview.PageTab;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.EventPresenter;
import com.syrorio.razT.view.RefreshView;
import com.syrorio.classroom.ui.adapter.FragmentTabPagerAdapter;
import com.syrorio.razT.ui.fragment.BaseFragment;
import com.syrorio.razT.ui.fragment.DownloadedBookFragment;
import com.syrorio.razT.ui.fragment.ExerciseFragment;
import com.syrorio.razT.util.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 下载管理
 */
public class DownLoadActivity extends BaseActivity implements RefreshView, FragmentTabPagerAdapter.PageChangeListener, PageTab.OnTabClickListener {

    /**
     * Despite its name this is the LocalDataStore that queryDownloading reads from.
     */
    @Inject LocalDataStore downloadManager;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private List<BaseFragment> fragments;
    @BindView(R.id.tvTitle) TextView textTitle;
    @BindView(R.id.tabs) PageTab tabs;
    @Inject EventPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownLoadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Example: three items in progress give the titles 已下载 and 下载中(3).
     */
    public void updateTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("已下载");
        list.add("下载中(" + DownloadManager.getInstance().queryDownloading(downloadManager).size() + ")");
        tabs.setTabItemTitles(list);
    }

    @Override public void onRefreshed() {
        updateTabTitles();
    }

    @Override protected void onDestroy() {
        // Detached before the base teardown so the presenter no longer calls back into this
        // screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override protected void initViews() {
        presenter.attachView(this);
        textTitle.setText("我的下载");
        fragments = new ArrayList<>();
        fragments.add(DownloadedBookFragment.newInstance());
        fragments.add(ExerciseFragment.newInstance());

        // Titles are set before the tab click listener and first selection.
        updateTabTitles();

        // Fragment order here fixes the page positions matched to the tab titles: 0 downloaded, 1
        // in progress.
        FragmentTabPagerAdapter fragmentTabPagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        fragmentTabPagerAdapter.setPageChangeListener(this);
        viewPager.setAdapter(fragmentTabPagerAdapter);
        viewPager.setNoScroll(true);

        tabs.setTabClickListener(this);
        // Opens on the first tab.
        tabs.selectTab(0);
    }

    @Override public void initInjector() {
        appComponent.inject(this);
    }

    @Override public void onPageSelected(int position) {
        tabs.selectTab(position);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
