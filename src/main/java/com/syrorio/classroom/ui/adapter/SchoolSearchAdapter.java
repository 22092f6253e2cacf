/*
 * Lists school names. When a search keyword is set, every occurrence of it in each name is shown
 * in red by rewriting the name as HTML.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.talcloud.razcommonlib.entity.SchoolEntity;

public class SchoolSearchAdapter extends BaseItemAdapter<SchoolEntity> {

    private String keyword;

    public SchoolSearchAdapter(Context context, List<SchoolEntity> items) {
        super(context, R.layout.string_list_item3, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SchoolEntity entity) {
        TextView textView= holder.getView(R.id.text);
        ImageView imageView= holder.getView(R.id.iv_angle);
        if (TextUtils.isEmpty(keyword)){
            textView.setText(entity.schoolname);
        }else{
            // String.replace changes every literal occurrence, so "ab" in "abcab" is wrapped
            // twice. A name without the keyword shows unchanged.
            String highlighted = "<font color=\"#EB3232\">" + keyword + "</font>";
            textView.setText(Html.fromHtml(entity.schoolname.replace(keyword, highlighted)));
        }
    }

    /**
     * Only stores the keyword; rows change on the next bind or refresh.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
