/*
 * Binds each book entry in a grid row. The cover is loaded from the entry's pic URL. The category
 * name is shown, with "级别" put in front only when the teacher cached at construction has
 * subject_id "3".
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class BookCoverAdapter extends BaseItemAdapter<BookDetailEntity> {

    /**
     * Read once in the constructor, so a teacher change made after the adapter exists is not seen
     * here. A null teacher falls back to the plain category name.
     */
    private TeacherEntity teacher;

    public BookCoverAdapter(Context context) {

        super(context, 2131493098, new ArrayList<>());
        teacher = SessionCache.getCurrentTeacher();
    }

    @Override
    protected void bindItem(BaseViewHolder helper, BookDetailEntity item) {

        ImageView cover = (ImageView) helper.getView(2131296590);
        ImageLoader2.display(context, item.pic, cover);
        String cat_name ;
        if(teacher!=null&&"3".equals(teacher.subject_id)){
            cat_name = "级别"+item.cat_name;
        }else{
            cat_name = item.cat_name;
        }
        helper.setText2(2131297360, cat_name);
    }

}
