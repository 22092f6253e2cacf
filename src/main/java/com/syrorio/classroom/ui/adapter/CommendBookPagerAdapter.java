/*
 * Builds one page per recommended book summary for a ViewPager. Each page is inflated fresh,
 * filled with cover, name, theme, statistics and submission progress, and returned as its own page
 * key. The type string decides which statistics land in which text views, and the teacher snapshot
 * taken at construction decides the tick. Tapping the cover re-reads the session teacher and
 * either shows a certification dialog or opens a book detail screen picked by the teacher's
 * subject.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.ImageLoader2;

import java.util.List;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;

public class CommendBookPagerAdapter extends PagerAdapter {
    private Context context;
    private List<CommendBookSummaryEntity> books;
    private String type;
    private TeacherEntity teacher;

    public CommendBookPagerAdapter(Context context, List<CommendBookSummaryEntity> books, String type){
        this.context = context;
        this.books = books;
        this.type = type;

        // This snapshot is used only for the tick; the click handler reads the teacher again so it
        // sees the latest activation state.
        this.teacher = SessionCache.getCurrentTeacher();

        new DialogHelper.ChoiceCallback(){

            @Override
            public void onFirstButton() {
                IdentificationSelectorActivity.start(context);
            }

            @Override
            public void onSecondButton() {

            }
        };
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommendBookSummaryEntity bookSummary = books.get(position);
        BookDetailEntity book = bookSummary.book_detail;
        View item = View.inflate(context, R.layout.item_commend_book, null);
        item.setTag(position);
        ImageView ivPic = ButterKnife.findById(item, R.id.image_view);

        TextView tvName = ButterKnife.findById(item, R.id.tv_name);
        TextView tvTheme = ButterKnife.findById(item, R.id.tv_theme);
        ImageView ivTick = ButterKnife.findById(item, R.id.iv_tick);
        View divider = ButterKnife.findById(item, R.id.divider);

        TextView tvProgress = ButterKnife.findById(item, R.id.tv_progress);
        TextView tvQuizRate = ButterKnife.findById(item, R.id.tv_quiz_rate);
        TextView tvQuizRate1 = ButterKnife.findById(item, R.id.tv_quiz_rate1);
        TextView tvWordsNum = ButterKnife.findById(item, R.id.tv_words_num);
        View divider1 = ButterKnife.findById(item, R.id.divider1);
        TextView label1 = ButterKnife.findById(item, R.id.label1);
        TextView label2 = ButterKnife.findById(item, R.id.label2);
        // Type "1" relabels the columns, shows quiz_correct_rate then words_num in the first two
        // fields, and hides both dividers. Any other type shows avg_read_score, quiz_correct_rate
        // and words_num across three fields and shows the divider.
        if ("1".equals(type)) {
            divider1.setVisibility(View.INVISIBLE);
            label1.setText("答题正确率");
            label2.setText("汉字量");
            tvQuizRate.setText(bookSummary.quiz_correct_rate);
            tvQuizRate1.setText(bookSummary.book_detail.words_num + "");
            divider.setVisibility(View.INVISIBLE);
        }else {
            tvQuizRate.setText(bookSummary.avg_read_score + "");
            tvQuizRate1.setText(bookSummary.quiz_correct_rate);
            tvWordsNum.setText(bookSummary.book_detail.words_num + "");
            divider.setVisibility(View.VISIBLE);
        }

        //只有在非认证状态下才显示
        ivTick.setVisibility(teacher != null && teacher.is_active == 0 ? View.VISIBLE : View.GONE);

        // 提交人数/布置次数
        tvProgress.setText(bookSummary.submit_count + "/" + bookSummary.total_count);

        // 图书图片
        ImageLoader2.load(context, book.pic, ivPic);
        tvName.setText(book.book_name);

        // Concatenating with an empty string lets the subject be compared as text whatever its
        // field type. Subject "1" shows the first theme_info entry, or hides the theme when the
        // list is empty. Other subjects show cat_name with the layout's default visibility, since
        // each page is newly inflated.
        String subject = book.subject+"";
        if("1".equals(subject)){
            if(book.theme_info.size() > 0){
                tvTheme.setText(book.theme_info.get(0));
                tvTheme.setVisibility(View.VISIBLE);
            }else{
                tvTheme.setVisibility(View.GONE);
            }
        }else {
            tvTheme.setText(book.cat_name);
        }


        ivPic.setOnClickListener(v -> {
            TeacherEntity teacher = SessionCache.getCurrentTeacher();
            // With no session teacher, the tap does nothing.
            if (teacher == null) {
                return;
            }
            // Inactive teachers never reach a detail screen. auth_status 1 gets the waiting
            // notice; anything else, including null, gets the certification dialog.
            if (teacher.is_active == 0) {
                if (teacher.auth_status != null && teacher.auth_status == 1) {
                    DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                } else {
                    DialogHelper.showCertificationDialog(context);
                }
            }else {
                // Only subjects "3" and "1" open a screen, and "3" also passes the book's
                // orientation. Other subject ids leave the tap without effect.
                switch (teacher.subject_id) {
                    case "3":
                        BookDetailActivity.start(context, book.bid, book.orientation,"bookstore");
                        break;
                    case "1":
                        BookDetailChineseActivity.start(context, book.bid,"bookstore");
                        break;
                }
            }
        });

        container.addView(item);

        return item;

    }

    // 销毁页面：移除页面视图
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; nothing else is held per page.
        container.removeView((View) object);
    }
}
