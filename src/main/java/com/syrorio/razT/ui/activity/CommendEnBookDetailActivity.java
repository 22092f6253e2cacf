/*
 * Shows the completion status of an assignment's books: a card pager with one card per book, a
 * submitted/total header, a remind link, and a second pager that cannot be swiped, holding a
 * completion fragment and a statistics fragment chosen by a radio group. initViews reads the
 * assignment extra, builds both pagers, then asks the presenter for the first book's summary. Each
 * summary reply is stored, sets the remind link's colour, fills the current card and tells both
 * fragments to reload. The assignment, the current book and the latest summary are exposed through
 * public getters, and selecting another card cancels pending requests and reloads for that book.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.NoScrollViewPager;
import com.syrorio.razT.customview.ScaleDepthPageTransformer;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.CommendBookPresenter2;
import com.syrorio.razT.view.BookSummaryView;
import com.syrorio.classroom.ui.adapter.BookPagerAdapter;
import com.syrorio.classroom.ui.adapter.FragmentTabPagerAdapter;
import com.syrorio.razT.ui.fragment.BaseFragment;
import com.syrorio.razT.ui.fragment.CommendCompleteFragment;
import com.syrorio.razT.ui.fragment.CommendStaticFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;

/**
 * Description:布置英语作业完成情况
 */
public class CommendEnBookDetailActivity extends BaseActivity implements BookSummaryView, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @Inject
    CommendBookPresenter2 presenter;
    @Inject
    EventTracker tracker;
    @Inject
    LocalDataStore settings;
    @Inject
    AppPreferences dataManager;
    @Inject
    zlc.season.rxdownload2.RxDownload router;

    @BindView(R.id.viewpager)
    ViewPager bookViewPager;
    @BindView(R.id.rg_detail)
    RadioGroup rgDetail;
    @BindView(R.id.tv_commit_count)
    TextView tvCommitCount;
    @BindView(R.id.tv_go_remind)
    TextView tvGoRemind;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    BookPagerAdapter bookPagerAdapter;
    FragmentTabPagerAdapter fragmentAdapter;

    /**
     * Latest summary from the presenter; it is null until the first reply, which is why the remind
     * link starts disabled.
     */
    CommendBookSummaryEntity currentSummary;
    /**
     * Books of the assignment, replaced by the entity's book_info list in initViews; the card
     * pager adapter is given the same list.
     */
    List<BookDetailEntity> bookDetails = new ArrayList<>();

    CommendedEntity commendedEntity;


    private BookDetailEntity currentBook;

    public int currentIndex;

    /**
     * Fixed subject id passed to the card pager adapter.
     */
    String subjectId = "3";

    List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Runs after currentSummary has been updated; fragments of any other type are skipped.
     */
    private void refreshFragments() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof CommendCompleteFragment) {
                ((CommendCompleteFragment) fragment).initData();
            } else if (fragment instanceof CommendStaticFragment) {
                ((CommendStaticFragment) fragment).loadStaticData();
            }
        }
    }

    public static void start(Context context, CommendedEntity entity) {
        context.startActivity(new Intent(context, CommendEnBookDetailActivity.class)
                .putExtra("commendedEntity", entity));
    }


    public CommendedEntity getCommendedEntity() {
        return commendedEntity;
    }

    public BookDetailEntity getCurrentBook() {
        return currentBook;
    }

    public CommendBookSummaryEntity getCurrentSummary() {
        return currentSummary;
    }


    @Override
    public void onPageSelected(int position) {
        presenter.cancelRequests();
        currentIndex = position;
        // Same order as the first load: currentBook must be set before reloadData, which returns
        // when it is null, and currentIndex must be set before the reply arrives, because the
        // reply uses it to find the card.
        if(bookDetails != null){
            currentBook = bookDetails.get(position);
            reloadData(true);
        }
    }


    @OnClick({R.id.tv_go_remind})
    public void click(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_go_remind) {
            // The remind screen opens only while some students have not submitted, e.g. 25 of 30;
            // with 30 of 30 a toast is shown instead.
            if (currentSummary.submit_count < currentSummary.total_count) {
                CommendRemindActivity.launch(context, commendedEntity);
            } else {
                ToastUtils.showLongToast("全部学生都提交了作业哦");
            }

        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The test button maps to fragment page 0 and the static button to page 1; any other id
        // does nothing.
        switch (checkedId) {
            case R.id.rb_test:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.rb_static:
                viewPager.setCurrentItem(1, true);
                break;
            default:
                break;

        }
    }


    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tracker.trackEvent(context, "检查作业页面--英语");

        commendedEntity = getIntent().getParcelableExtra("commendedEntity");

        // Kept disabled until showBookSummaryCard has stored a summary, since click reads
        // currentSummary.
        tvGoRemind.setEnabled(false);

        if (commendedEntity != null) {
            bookDetails = commendedEntity.book_info;
            tvTitleTitle.setText(commendedEntity.full_name);
            String countStr = String.valueOf(commendedEntity.submit_count);
            String totalStr = "/" + String.valueOf(commendedEntity.total_count);
            // The prefix "作业提交人数 " is 7 characters long, so the span from 7 to 7 plus the count's
            // length colours only the submitted number. With 12 of 30, the text is "作业提交人数 12/30"
            // and characters 7 to 9 are orange.
            SpannableString spannableString = new SpannableString(TextUtils.concat("作业提交人数 ", countStr, totalStr));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7400")), 7, 7 + countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCommitCount.setText(spannableString);

            currentIndex = 0;

            // With no books, currentBook stays null, so reloadData then makes no request.
            if (bookDetails != null && bookDetails.size() > currentIndex) {
                currentBook = bookDetails.get(currentIndex);
            }
            bookPagerAdapter = new BookPagerAdapter(context, bookDetails, subjectId);
            // Cards overlap by 15dp because the negative page margin works against the 15dp side
            // margins, while the transformer scales them; three pages on each side stay alive.
            bookViewPager.setPageTransformer(false, new ScaleDepthPageTransformer());
            ((LinearLayout.LayoutParams) bookViewPager.getLayoutParams()).setMargins(DeviceUtils.dpToPx(15.0F), DeviceUtils.dpToPx(5.0F), DeviceUtils.dpToPx(15.0F), DeviceUtils.dpToPx(5.0F));
            bookViewPager.setPageMargin(-DeviceUtils.dpToPx(15.0F));
            bookViewPager.setOffscreenPageLimit(3);
            bookViewPager.setAdapter(bookPagerAdapter);
            bookViewPager.addOnPageChangeListener(this);

            // Swiping is turned off so that only the radio group changes the fragment page.
            viewPager.setNoScroll(true);
            fragments.add(CommendCompleteFragment.newInstance());
            fragments.add(CommendStaticFragment.newInstance());
            fragmentAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
            viewPager.setAdapter(fragmentAdapter);


            // The listener is set before the test button is checked, so that if the check changes
            // the selection, the fragment pager moves to page 0.
            rgDetail.setOnCheckedChangeListener(this);
            rgDetail.check(R.id.rb_test);


            reloadData(true);
        }
    }



    private void reloadData(Boolean refresh) {
        if (commendedEntity == null || currentBook == null) {
            return;
        }
        presenter.loadBookSummary(commendedEntity.group_id, currentBook.bid, commendedEntity.pub_id, commendedEntity.class_code, refresh);
    }


    @Override
    public void showBookSummaryCard(CommendBookSummaryEntity entity) {
        currentSummary = entity;
        // The link gets orange text and arrow while some students have not submitted and grey when
        // all have, matching what click will do.
        if (currentSummary.submit_count < currentSummary.total_count) {

            tvGoRemind.setTextColor(Color.parseColor("#FF7400"));
            tvGoRemind.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_orange_icon_right, 0);
        } else {

            tvGoRemind.setTextColor(Color.parseColor("#999999"));
            tvGoRemind.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_gray_icon_right, 0);
        }


        // Finds the card by a tag equal to the boxed currentIndex, so the pager adapter has to tag
        // each page with its position.
        bindSummaryView(bookViewPager.findViewWithTag(currentIndex), entity);
        refreshFragments();
        tvGoRemind.setEnabled(true);
    }

    /**
     * The category comes from currentBook, while the word count and name come from the summary's
     * book. words_num is formatted with the Chinese locale, e.g. 350 gives "词汇量：350".
     */
    public void bindSummaryView(View view, CommendBookSummaryEntity bookSummary) {
        TextView tvWordNum = (TextView) ButterKnife.findById(view, R.id.tv_word_num);
        TextView tvBookName = (TextView) ButterKnife.findById(view, R.id.tv_book_name);
        TextView tvCategory = (TextView) ButterKnife.findById(view, R.id.tv4);
        tvCategory.setText(String.format("级别：%s", currentBook.cat_name));
        tvWordNum.setText(String.format(Locale.CHINA, "词汇量：%d", bookSummary.book_detail.words_num));
        tvBookName.setText(bookSummary.book_detail.book_name);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commend_en_book_detail;
    }
}
