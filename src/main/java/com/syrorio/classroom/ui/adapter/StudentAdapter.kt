/*
 * Binds StudentEntity rows with the student's name and a round portrait, starting from an empty
 * list. The read and quiz tags stay visible until the matching flag equals 1.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syrorio.razT.R
import com.syrorio.app.util.ImageLoader2
import raz.talcloud.razcommonlib.entity.StudentEntity

class StudentAdapter(context: Context) : BaseItemAdapter<StudentEntity>(context, R.layout.item_student2_home, ArrayList()) {

    override fun bindItem(helper: BaseViewHolder, item: StudentEntity) {
        val tvStudentInfo = helper.getView<TextView>(R.id.tvStudentInfo)
        val tvReadTag = helper.getView<TextView>(R.id.tvReadTag)
        val tvQuizTag = helper.getView<TextView>(R.id.tvQuizTag)

        tvStudentInfo.text = item.name
        // Any value other than 1, such as 0, shows the tag; both branches set visibility, so a
        // recycled row never keeps the previous student's state.
        if (item.is_quiz_finish == 1) {//答题是否完成
            tvQuizTag.visibility = View.GONE
        } else {
            tvQuizTag.visibility = View.VISIBLE
        }
        if (item.is_read_finish == 1) {//学生阅读是否完成
            tvReadTag.visibility = View.GONE
        } else {
            tvReadTag.visibility = View.VISIBLE
        }

        val rivStudent = helper.getView<ImageView>(R.id.rivStudent)
        ImageLoader2.loadRound(context,item.portrait,rivStudent,R.mipmap.default_portrait)

    }
}
