/*
 * Pages a fixed list of already-built fragments. Each fragment is added to the FragmentManager
 * without a container, and its root view is then placed into the pager container directly. The
 * adapter registers itself as the pager's page-change listener when constructed and forwards each
 * event to an optional PageChangeListener. A page leaving the pager loses only its view from the
 * container; the fragment stays added, so returning to that page reattaches the same view.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syrorio.razT.ui.fragment.BaseFragment;

import java.util.List;

public class FragmentTabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private PageChangeListener listener;
    private String[] titles;

    public interface PageChangeListener{

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public FragmentTabPagerAdapter(FragmentManager fm, ViewPager vp, List<BaseFragment> fragmentList){
        this(fm, vp, fragmentList, null);
    }

    public FragmentTabPagerAdapter(FragmentManager fm, ViewPager vp, List<BaseFragment> fragmentList, String[] titles){
        super();
        this.fragments = fragmentList;
        this.fragmentManager = fm;
        this.viewPager = vp;
        // Setting this in the constructor replaces any listener already on the pager, so callers
        // listen through setPageChangeListener instead.
        this.viewPager.setOnPageChangeListener(this);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position){

        if (titles != null){
            // When titles is given, it must have an entry for every fragment position.
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added in the FragmentManager.
        container.removeView(fragments.get(position).getView());
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the fragment's root view as the page object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // The fragment is added with no container id and its simple class name as tag.
        // executePendingTransactions runs the add at once, so getView() below already has the
        // created view on first use.
        if(!fragment.isAdded()){
            FragmentTransaction trans= fragmentManager.beginTransaction();
            trans.add(fragment, fragment.getClass().getSimpleName());
            trans.commit();
            fragmentManager.executePendingTransactions();
        }
        // A view that still has a parent is left in place, which avoids adding the same view
        // twice.
        if (fragment.getView().getParent()==null){
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    public void setPageChangeListener(PageChangeListener listener){
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener!=null){
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener!=null){
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener!=null){
            listener.onPageScrollStateChanged(state);
        }
    }

}
