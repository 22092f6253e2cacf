/*
 * Shows book pages in a ViewPager, one inflated card per BookDetailEntity with cover, title, level
 * and word count. Opening a book depends on the current teacher session: the lock icon reflects
 * the teacher read once in the constructor, while a cover tap reads the session again. An active
 * teacher goes to the book detail screen; an inactive one gets a dialog instead. Pages are plain
 * Views, so adding, removing and matching them all work on the view object itself.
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
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class BookPagerAdapter extends PagerAdapter {

    private List<BookDetailEntity> books;
    private Context context;
    private TeacherEntity teacher;

    public BookPagerAdapter(Context context,List<BookDetailEntity> books,String bookId){
        this.context = context;
        this.books = books;
        // Read once here and used only for the lock icon, so the icon can lag behind the session
        // until the adapter is rebuilt.
        this.teacher = SessionCache.getCurrentTeacher();
        DialogHelper.ChoiceCallback choiceCallback = new DialogHelper.ChoiceCallback() {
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
    public Object instantiateItem(ViewGroup container, int position) {
        BookDetailEntity entity = books.get(position);
        View pageView = View.inflate(context, R.layout.item_book_pager, null);
        // Tags the page with its index so code that holds only the View can find which book it
        // shows.
        pageView.setTag(position);
        ImageView ivCover = ButterKnife.findById(pageView, R.id.iv_student_avatar);
        TextView tvTitle = ButterKnife.findById(pageView, R.id.tv_title);
        TextView tvBookLevel = ButterKnife.findById(pageView, R.id.tv_book_level);
        ImageView ivLock = ButterKnife.findById(pageView, R.id.iv_icon);
        TextView tvBookWords = ButterKnife.findById(pageView, R.id.tv_book_words);
        // The lock shows only for a known teacher whose is_active is 0; with no teacher in the
        // session the lock stays hidden.
        ivLock.setVisibility(teacher != null && teacher.is_active == 0 ? View.VISIBLE : View.GONE);

        ImageLoader2.loadImage(context, entity.pic, ivCover);
        tvTitle.setText(entity.book_name);
        tvBookLevel.setText("级别：" + entity.cat_name);
        tvBookWords.setText("词汇量：" + entity.words_num);
        ivCover.setOnClickListener(v -> {
            // Reads the session again at tap time so a change in activation since construction is
            // honoured; with no teacher the tap does nothing.
            TeacherEntity currentTeacher = SessionCache.getCurrentTeacher();
            if (currentTeacher == null) {
                return;
            }
            if (currentTeacher.is_active == 0) {
                // auth_status is checked for null before comparing because unboxing a null value
                // would throw; 1 gets the "certification in progress" notice, any other value
                // opens the certification dialog.
                if (currentTeacher.auth_status!=null&&currentTeacher.auth_status == 1) {
                    DialogHelper.showSimpleDialog(context, null, "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", "好的", true, null);
                } else {
                    DialogHelper.showCertificationDialog(context);
                }
                return;
            }
            // Only an active teacher gets here; "bookstore" is passed as the source of the
            // navigation.
            BookDetailActivity.start(context, entity.bid, entity.orientation,"bookstore");

        });
        container.addView(pageView);

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page View itself as the key
        // object.
        return view == object;
    }
}
