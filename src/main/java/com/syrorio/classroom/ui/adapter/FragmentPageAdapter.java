/*
 * Hosts a fixed list of fragments in a ViewPager by adding each fragment to the FragmentManager on
 * first use and placing its view into the pager by hand. The adapter registers itself as the
 * pager's page change listener and sends onPause and onResume to the fragments as pages change. It
 * forwards scroll events to an optional callback. Fragments stay added after their page is
 * destroyed; only the view is detached and later reattached.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.ViewPager;
import com.syrorio.razT.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Fragment 导航界面适配器
 */
public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private OnPageChangeCallback pageListener;
    /**
     * Starts at 0, so the first onPageSelected calls onPause() on the fragment at index 0 as the page
     * being left.
     */
    private int currentPosition = 0;
    private String[] titles;
    public FragmentPageAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        this(fm, viewPager, fragments, null);
    }
    public FragmentPageAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        // Registering through setOnPageChangeListener replaces any listener set earlier on this
        // pager.
        viewPager.setOnPageChangeListener(this);
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 销毁页面：移除对应 Fragment 的视图
    @Override
    public void destroyItem(ViewGroup group, int position, Object object) {
        group.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup group, int position) {

        Fragment fragment = fragments.get(position);

        if(!fragment.isAdded()) {
            FragmentTransaction trx = fragmentManager.beginTransaction();
            // The fragment is added without a container, under its simple class name, so the
            // manager does not place it in a layout. executePendingTransactions runs the add at
            // once, so getView can be read below in this same call.
            trx.add(fragment, fragment.getClass().getSimpleName());
            trx.commit();
            fragmentManager.executePendingTransactions();
        }

        // The parent check skips views that are still attached, which would throw if added twice.
        // The view, possibly null, is the page key matched in isViewFromObject.
        if(fragment.getView() != null && fragment.getView().getParent() == null) {
            group.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageListener != null) pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // 通知离开的页面，以及已添加的新页面
        fragments.get(currentPosition).onPause();
        // Only fragments already added are resumed. currentPosition is updated after these calls
        // so the next selection pauses this page.
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPosition = position;
        if(pageListener != null) pageListener.onPageSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pageListener != null) pageListener.onPageScrollStateChanged(state);

    }

    public interface OnPageChangeCallback {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null){
            // When titles are given, the array must have an entry for every position; without
            // titles, the base class result is returned.
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
