/*
 * Shows the volumes of the current textbook as tabs over a ViewPager of per-volume fragments, with
 * a basket count badge for eligible teachers. initViews attaches the presenter, reads the session
 * teacher, prepares the pager and navigator, then asks the presenter to load. The presenter
 * answers through showBookSelector, which updates the badge, appends one fragment per non-null
 * volume and gives the navigator an adapter whose tabs map back to those volumes. A result code of
 * 99 from the set-material screen clears the fragment list and reloads. Every page change posts a
 * BookBasketChangedEvent.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.MaterialBooksPresenter;
import com.syrorio.razT.view.BookSelectorView;
import com.syrorio.classroom.ui.adapter.BaseFragmentPagerAdapter;
import com.syrorio.razT.ui.fragment.BaseFragment;
import com.syrorio.razT.ui.fragment.MaterialBookCommonFragment;
import com.syrorio.razT.ui.fragment.MaterialBookFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.BookBasketChangedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import framework.rx.event.bus.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorEntity;

public class MaterialBooksActivity extends BaseTitleRecycleActivity implements BookSelectorView {

    @BindView(R.id.page_tab)
    MagicIndicator pageTab;

    @Inject
    AppPreferences userInfoHelper;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Inject
    LocalDataStore bookBasketManager;

    @BindView(R.id.sl_book_basket)
    View tvBookBasket;
    @BindView(R.id.ll_recycle_view_content)
    LinearLayout llRecycleViewContent;

    @BindView(R.id.tv_book_basket_num)
    ProgressNumberTextView tvBookBasketNum;

    private TeacherEntity teacher;
    BaseFragmentPagerAdapter pagerAdapter;
    @Inject
    MaterialBooksPresenter presenter;
    @Inject
    EventTracker eventTracker;
    List<BaseFragment> fragments = new ArrayList<>();

    CommonNavigator navigator;

    /**
     * Runs before the first load, so the adapter starts over an empty fragments list and the
     * navigator has no adapter yet; showSelector fills both. The offscreen limit keeps up to seven
     * pages on each side of the current one alive instead of recreating them.
     */
    private void initViewPager() {
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(7);
        viewPager.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(context);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaterialBooksActivity.class));
    }


    /**
     * Fragments are appended, not replaced, so a reload must clear the list first, as
     * onActivityResult does. Null volumes are skipped for both tabs and fragments, which keeps tab
     * index and page index equal. Example: data [A, null, C] gives volumeIndexes [0, 2] and two
     * fragments built with indexes 0 and 2, and tab 1 shows C's name. is_general 1 selects the
     * common fragment type for every volume.
     */
    private void showSelector(MaterialBooksSelectorEntity selector) {

        setTitle(selector.textbook_name);
        // With no volumes, only the title changes; the tabs and pager keep whatever they had.
        if (selector.data.size() <= 0) {
            return;
        }

        final List<Integer> volumeIndexes = new ArrayList<>();
        for (int i = 0; i < selector.data.size(); i++) {
            if (selector.data.get(i) != null) {
                volumeIndexes.add(i);
            }
            if (selector.is_general == 1) {
                if (selector.data.get(i) != null) {
                    fragments.add(MaterialBookCommonFragment.newInstance(selector.data.get(i), selector.textbook_name, i));
                }

            } else if (selector.data.get(i) != null) {
                fragments.add(MaterialBookFragment.newInstance(selector.data.get(i), selector.textbook_name, i));
            }
        }

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return volumeIndexes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.DKGRAY);
                // -0x8c00 is the 32-bit ARGB value 0xFFFF7400, the same color as the indicator
                // line.
                colorTransitionPagerTitleView.setSelectedColor(-0x8c00);
                // volumeIndexes turns the tab position back into a position in selector.data,
                // across any null entries.
                colorTransitionPagerTitleView.setText(selector.data.get(volumeIndexes.get(index)).grade_volume_name);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    eventTracker.trackEvent(MaterialBooksActivity.this.context, "读本推荐页--点击年级册别");
                    // Tab index can be used directly as the page index because both were built
                    // from the same non-null entries in the same order.
                    viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(0xFFFF7400);
                indicator.setLineWidth(DeviceUtils.dpToPx(MaterialBooksActivity.this.context, 25.0F));
                indicator.setLineHeight(DeviceUtils.dpToPx(MaterialBooksActivity.this.context, 2.0F));
                // MODE_EXACTLY draws the line at the fixed 25dp width set above rather than the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

        });

        pageTab.setNavigator(navigator);
        // Removing old listeners first keeps repeated loads from stacking duplicate listeners; it
        // also removes every other listener on the pager. ViewPagerHelper.bind then adds the one
        // that drives the indicator.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(pageTab, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new BookBasketChangedEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showBooksEmpty() {
        refreshBasketCount();
    }


    /**
     * Badge is set only for an active teacher whose currentRole is 0, the same rule that makes the
     * basket visible in initViews; teacher is null until initViews runs, so earlier calls do
     * nothing.
     */
    public void updateBasketCount() {
        if (teacher != null && teacher.currentRole == 0 && teacher.is_active == 1) {
            tvBookBasketNum.setValue(bookBasketManager.countBasketBooks());
        }
    }

    /**
     * Same rule and effect as updateBasketCount; called when the presenter reports no books.
     */
    public void refreshBasketCount() {
        if (teacher != null && teacher.currentRole == 0 && teacher.is_active == 1) {
            tvBookBasketNum.setValue(bookBasketManager.countBasketBooks());

        }
    }


    @OnClick({R.id.tv_title_right, R.id.tv_book_basket})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                eventTracker.trackEvent(context, "读本推荐页--点击设置教材");
                // Request code 1000 is passed on, but onActivityResult reacts only to result code
                // 99.
                SetMaterialActivity.startForResult(MaterialBooksActivity.this, "MaterialBooksActivity", 1000);
                break;
            case R.id.tv_book_basket:
                eventTracker.trackEvent(context, "读本推荐页--点击作业筐");
                BookBasketActivity.launch(MaterialBooksActivity.this);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the list and notifying the adapter before loading makes the pager drop the old
        // pages, so showSelector starts from an empty list. The title comes from the stored
        // material until the new selector arrives.
        if (99 == resultCode) {
            fragments.clear();
            pagerAdapter.notifyDataSetChanged();
            presenter.loadMaterialBooks();
            setTitle(userInfoHelper.getMaterial());
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_material;
    }


    @Override
    protected void initViews() {
        tvTitleRight.setText("设置教材");
        presenter.attachView(this);
        eventTracker.trackEvent(context, "读本推荐页");

        // hideLoading dismisses this dialog, so it depends on it being created here.
        loadingDialog = new LoadingDialog(context);

        teacher = SessionCache.getCurrentTeacher();
        if (teacher != null && teacher.currentRole == 0 && teacher.is_active == 1) {
            tvBookBasket.setVisibility(View.VISIBLE);
        }
        // Tapping the empty state retries the load.
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("暂无年级信息");
        stateView.setEmptyClickListener(view1 -> presenter.loadMaterialBooks());
        // Must come before loadMaterialBooks, because showSelector uses the navigator created
        // here.
        initViewPager();
        presenter.loadMaterialBooks();
    }

    LoadingDialog loadingDialog;

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingDialog.dismiss();
    }

    @Override
    public void showBookSelector(MaterialBooksSelectorEntity selector) {
        // The badge is updated even when the selector is null. The navigator has an adapter only
        // after a selector with at least one volume, so both notifications are skipped until then.
        updateBasketCount();
        if (selector != null) {
            showSelector(selector);
            if (pagerAdapter != null && null != navigator && navigator.getAdapter() != null) {
                pagerAdapter.notifyDataSetChanged();
                navigator.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
