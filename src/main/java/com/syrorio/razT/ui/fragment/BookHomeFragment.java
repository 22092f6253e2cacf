/*
 * Hosts the book room tab, a ViewPager with a single page: the Chinese room when the subject id is
 * "1" and the English room otherwise, titled through a MagicIndicator. initView attaches
 * HomePresenter, subscribes to CompleteFinishEvent and builds the page once. The subscription
 * rebuilds the page whenever the cached teacher's subject no longer matches subjectId. The search
 * click passes the current subjectId on.
 */
package com.syrorio.razT.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ScaleTransitionPagerTitleView;
import com.syrorio.razT.presenter.HomePresenter;
import com.syrorio.razT.ui.activity.SearchActivity;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.classroom.ui.adapter.FragmentTabPagerAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import framework.rx.event.bus.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import raz.talcloud.razcommonlib.db.TeacherEntity;

public class BookHomeFragment extends BaseLRecycleViewFragment{

    @BindView(R.id.page_tab)
    MagicIndicator pageTab;

    @BindView(R.id.viewPager1)
    ViewPager viewPager;

    @Inject
    HomePresenter homePresenter;

    @Inject
    EventTracker eventTracker;
    private List<BaseFragment> fragments;

    /**
     * Stays "3" until a cached teacher supplies subject_id; any value other than "1" gives the
     * English room.
     */
    private String subjectId = "3";

    private TeacherEntity currentTeacher;

    public static BookHomeFragment newInstance() {
        return new BookHomeFragment();
    }

    @Override
    public void onDestroyView() {
        homePresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calss_book_home;
    }


    @OnClick(R.id.rl_book)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_book:
                // Opens search with the current subjectId and logs it as a property; before a
                // teacher is cached this is the default "3".
                SearchActivity.start(activity, subjectId);
                eventTracker.trackProperty(activity, "绘本馆点击搜索", "科目", "" + subjectId);
                break;
        }
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        // On a first login the teacher info comes in after this tab is built; the room then
        // follows the teacher's subject.
        homePresenter.attachView(this);
        // The filter drops events when there is no cached teacher or the subject is unchanged, so
        // repeated events do not rebuild the pager.
        homePresenter.addDisposable(EventBus.getDefault().toObservable(CompleteFinishEvent.class)
                .filter(event -> SessionCache.getCurrentTeacher() != null
                        && !TextUtils.equals(SessionCache.getCurrentTeacher().subject_id, subjectId))
                .subscribe(event -> showSubjectRoom()));
        showSubjectRoom();
    }

    /**
     * Each call builds a new fragment list, adapter and navigator, which replace what the pager
     * and the tab showed before. subjectId keeps its previous value when no teacher is cached.
     */
    private void showSubjectRoom() {
        currentTeacher = SessionCache.getCurrentTeacher();
        fragments = new ArrayList<>();
        String[] labels;
        if (currentTeacher != null) {
            // A null subject_id makes the "1".equals check fail, so the English room is used.
            subjectId = currentTeacher.subject_id;
        }

        if ("1".equals(subjectId)) {
            fragments.add(BookHomeCHFragment.newInstance());
            labels = new String[]{"语文读本馆"};
        } else {
            fragments.add(BookHomeENFragment.newInstance());
            labels = new String[]{"英语读本馆"};
        }


        // The child FragmentManager is used because the pages are nested inside this fragment.
        FragmentTabPagerAdapter mAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), viewPager, fragments, labels);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.8f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(labels[i]);
                simplePagerTitleView.setTextSize(25);
                simplePagerTitleView.setGravity(Gravity.BOTTOM);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(
                        v -> viewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the title.
                return null;
            }
        });
        pageTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(pageTab, viewPager);
    }
}
