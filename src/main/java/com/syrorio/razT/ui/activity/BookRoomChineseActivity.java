/*
 * Runs the Chinese picture-book screen, which shows one grade tab per category above a ViewPager
 * of pages. initViews reads the launch extras, either a tid and theme name or a booklist bean and
 * an origin page, then sets the title, the add-book menu and the basket badge, and finally asks
 * the attached presenter to load categories. Results come back through the CategoryView callbacks:
 * showCategories builds the pager adapter and the tab strip, and showEmptyCategory refreshes the
 * badge and redraws the pages. The add checkbox pushes its checked state to every page fragment.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ScaleTransitionPagerTitleView;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.CatListPresenter;
import com.syrorio.razT.view.CategoryView;
import com.syrorio.classroom.ui.adapter.BookRoomPagerAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.BookCHEntity;
import raz.talcloud.razcommonlib.entity.CatEntityV3;

/**
 * 描述：图书馆和语文绘本界面
 */

public class BookRoomChineseActivity extends BaseTitleRecycleActivity implements CategoryView {

    @BindView(R.id.grade_indicator)
    MagicIndicator gradeIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.sl_book_menu)
    View slBookMenu;
    @BindView(R.id.cb_book_add)
    CheckBox cbBookAdd;
    @BindView(R.id.tv_book_basket)
    TextView tvBookBasket;

    @BindView(R.id.img_dialog)
    ImageView imgDialog;

    @Inject
    CatListPresenter presenter;

    /**
     * Created only in showCategories, so it is null until categories arrive; click checks for
     * that.
     */
    private BookRoomPagerAdapter pagerAdapter;
    /**
     * Comes from the tid extra, or is replaced by the booklist id when a bean is passed; it keys
     * the once-only popup record and is handed to the pager adapter.
     */
    private String bookId;

    /**
     * Created by initBasketBadge during initViews; refreshBasketBadge needs it to exist first.
     */
    private Badge basketBadge;
    @Inject
    LocalDataStore cartCounter;
    @Inject
    AppPreferences popupRecordStore;
    @Inject
    EventTracker eventTracker;

    //满足教师状态条件时显示加书菜单，否则隐藏并取消勾选
    private void updateBookMenuVisibility() {
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        // With no current teacher nothing changes: the menu keeps its layout visibility and the
        // checkbox keeps its state.
        if (teacher != null) {
            // All four conditions must hold, for example is_active 1, currentRole 0, subject_id
            // "1" and is_b_terminal 1; putting the literal first means a null subject_id just
            // fails the test.
            if (teacher.is_active == 1 && teacher.currentRole == 0 && "1".equals(teacher.subject_id) && teacher.is_b_terminal == 1) {
                slBookMenu.setVisibility(View.VISIBLE);
            } else {
                slBookMenu.setVisibility(View.GONE);
                // Unchecking makes isBookAddChecked report false while the menu cannot be seen.
                cbBookAdd.setChecked(false);
            }
        }
    }

    private String themeName;
    private String fromPage;
    /**
     * Stays 0 unless a booklist bean sets it, and is passed to loadCats.
     */
    private int schoolLevel;
    /**
     * Null when launched through startWithTid; showPopupIfNeeded and the img_dialog handler read
     * it.
     */
    private BookCHEntity.BooklistBean booklist;

    /**
     * Shows the booklist image at most once per bookId, because the record is written before the
     * dialog opens; it is only called after booklist was checked non-null.
     */
    private void showPopupIfNeeded() {
        if (booklist.pop_window == 1 && !popupRecordStore.isCHTopShown(bookId)) {
            popupRecordStore.setCHTopShown(bookId);
            // Both button callbacks are empty, so only DialogHelper's own handling applies.
            DialogHelper.showImageDialog(context, booklist.pop_url, true, v -> {
            }, v -> {
            });
        }
    }

    /**
     * Sets only tid and themeName, so fromPage stays null and showCategories uses the shorter
     * adapter constructor.
     */
    public static void startWithTid(Context ctx, String tid, String themeName) {
        Intent intent = new Intent(ctx, BookRoomChineseActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("themeName", themeName);
        ctx.startActivity(intent);
    }

    public void initBasketBadge() {
        // The basket count is narrowed to int for the badge attached to the basket label.
        basketBadge = new QBadgeView(context)
                .bindTarget(tvBookBasket)
                .setShowShadow(false)
                .setBadgeTextSize(7.0F, true)
                .setBadgeNumber((int) cartCounter.countBasketBooks());
    }

    //判断当前是否需要加入书架
    public boolean isBookAddChecked() {
        return cbBookAdd.isChecked();
    }

    public void refreshBasketBadge() {
        // Re-reads the count from cartCounter so the badge tracks changes made elsewhere.
        basketBadge.setBadgeNumber((int) cartCounter.countBasketBooks());
    }

    @OnClick({R.id.cb_book_add, R.id.tv_book_basket})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cb_book_add:
                //将勾选状态同步到所有年级页面
                for (int i = 0; pagerAdapter != null && i < pagerAdapter.getFragmentCount(); i++) {
                    pagerAdapter.getFragmentAt(i).setSelectMode(cbBookAdd.isChecked());
                }
                break;
            case R.id.tv_book_basket:
                BookBasketActivity.launch(this);
                break;
        }
    }

    @Override
    public void showEmptyCategory() {
        refreshBasketBadge();
        //如果是加入书架模式，更新各页书籍的显示状态
        if (cbBookAdd.isChecked()) {
            for (int i = 0; i < pagerAdapter.getFragmentCount(); i++) {
                pagerAdapter.getFragmentAt(i).getAdapter().notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.img_search, R.id.img_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                SearchActivity.startWithPage(context, null, "1");
                break;
            case R.id.img_dialog:
                // Opens the booklist image on demand without consulting the once-only record.
                DialogHelper.showImageDialog(context, booklist.pop_url, true, view1 -> {
                }, view1 -> {
                });
                break;
        }
    }

    @Override
    public void showCategories(List<CatEntityV3> categories) {
        // An empty fromPage, as set by startWithTid, gives the three-argument adapter; otherwise
        // the theme name and origin are forwarded too.
        if (TextUtils.isEmpty(fromPage)) {
            pagerAdapter = new BookRoomPagerAdapter(getSupportFragmentManager(), categories, bookId);
        } else {
            pagerAdapter = new BookRoomPagerAdapter(getSupportFragmentManager(), categories, bookId, themeName, fromPage);
        }
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Scrolls the tab strip so the selected title sits at half its width.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categories.get(index).name);
                simplePagerTitleView.setTextSize(22f);
                simplePagerTitleView.setGravity(Gravity.BOTTOM);
                simplePagerTitleView.setNormalColor(0xff333333);
                simplePagerTitleView.setSelectedColor(0xff111111);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap switches the page and logs the grade name.
                        viewPager.setCurrentItem(index);
                        eventTracker.trackProperty(context, "语文绘本界面", "年级", categories.get(index).name);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title.
                return null;
            }
        });
        gradeIndicator.setNavigator(commonNavigator);
        // Makes the tabs follow page swipes and selection.
        ViewPagerHelper.bind(gradeIndicator, viewPager);

        // Assumes at least one category, since an empty list makes categories.get(0) throw. The
        // first grade is selected and logged here because selecting it in code does not go through
        // the title click listener.
        int firstCid = categories.get(0).cid;
        commonNavigator.onPageSelected(0);
        viewPager.setCurrentItem(0);
        eventTracker.trackProperty(context, "语文绘本界面", "年级", categories.get(0).name);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initViews.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_room_chinese;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        bookId = getIntent().getStringExtra("tid");
        themeName = getIntent().getStringExtra("themeName");
        fromPage = getIntent().getStringExtra("fromPage");

        // When present, the bean overrides tid and themeName; a numeric id of 42 becomes the
        // bookId "42".
        booklist = getIntent().getParcelableExtra("booklistBean");
        if (booklist != null) {
            themeName = booklist.main_title;
            schoolLevel = booklist.school_level;
            bookId = booklist.id + "";
            showPopupIfNeeded();
            // The header image is shown only for booklists that have a popup, so the user can
            // reopen it.
            if (booklist.pop_window == 1) {
                imgDialog.setVisibility(View.VISIBLE);
            }
        }


        tvTitleTitle.setText(themeName);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.ic_search_true);
        bottomLine.setVisibility(View.GONE);

        updateBookMenuVisibility();
        // The badge must exist before loadCats, because showEmptyCategory calls
        // refreshBasketBadge.
        initBasketBadge();
        // fromPage 为 CNTop 时按 CNTop 类型加载课本
        presenter.loadCats(!TextUtils.isEmpty(fromPage) && "CNTop".equals(fromPage), schoolLevel);
    }

    /**
     * Passes the bean as a parcelable; initViews derives themeName, schoolLevel and bookId from
     * it.
     */
    public static void startWithBooklist(Context ctx, String fromPage, BookCHEntity.BooklistBean bean) {
        Intent intent = new Intent(ctx, BookRoomChineseActivity.class);
        intent.putExtra("booklistBean", bean);
        intent.putExtra("fromPage", fromPage);
        ctx.startActivity(intent);
    }

}
