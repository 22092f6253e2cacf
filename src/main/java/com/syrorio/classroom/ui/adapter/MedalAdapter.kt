/*
 * Binds a MedalEntity row by loading the medal icon, showing the name joined to a level label, a
 * score line with the number highlighted, and the completion time reformatted for display.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.syrorio.razT.R
import com.syrorio.app.util.DateFormatUtil
import com.syrorio.app.util.ImageLoader2
import kotlinx.android.synthetic.main.item_medal.view.*
import raz.syrorio.razcommonlib.entity.MedalEntity

class MedalAdapter(context: Context, list: ArrayList<MedalEntity>?) : BaseItemAdapter<MedalEntity>(context, R.layout.item_medal, list) {
    override fun bindItem(holder: BaseViewHolder?, entity: MedalEntity?) {
        ImageLoader2.loadImage(context, entity?.medalUrl, holder?.itemView?.ivMedalIcon)
        val level: String?
        if (entity?.medalLevel == 1) {
            level = "铜勋章"
        } else if(entity?.medalLevel == 2){
            level = "银勋章"
        }else{
            level = "金勋章"
        }
        holder?.itemView?.tvMedalName?.text = entity?.medalName + "-" + level
        val span = SpannableString("累计" + entity?.score + "成长值")
        // The span skips the two-character prefix and the three-character suffix, so only the
        // score is coloured: a score of 15 makes a 7-character string and colours indices 2 to 4.
        span.setSpan(ForegroundColorSpan(0xffff7400.toInt()),2,span.length-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)          //设置指定位置颜色
        holder?.itemView?.tvIncomeValue?.text = span
        // Converts from a dash-separated pattern with seconds to a dot-separated pattern without
        // seconds.
        val formatTime = DateFormatUtil.reformatDateTime(entity?.time, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")
        holder?.itemView?.tvObtainedTime?.text = "完成时间：${formatTime}"
    }
}
