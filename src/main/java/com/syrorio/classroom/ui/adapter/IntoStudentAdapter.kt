/*
 * Binds each IntoStudentEntity into a row: portrait, name, username, school and grade/class text,
 * plus a tvInto button. setClassCode stores a code that is compared with each row's classCode, and
 * a matching row's button gets a gray background. Clicks on the button are passed to listener with
 * the row's adapter position.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syrorio.app.util.ImageLoader2
import com.syrorio.razT.R
import com.syrorio.razT.customview.roundedimageview.RoundedImageView
import android.graphics.drawable.GradientDrawable
import raz.syrorio.razcommonlib.entity.IntoStudentEntity

class IntoStudentAdapter(context: Context) : BaseItemAdapter<IntoStudentEntity>(context, R.layout.layout_into_student_item, null) {

    var listener: IntoClickListener? = null
    private var classCode : String?= null

    interface IntoClickListener {
        fun onItemClick(view: View, tag: Int)
    }

    fun setClassCode(classCode :String?){
        this.classCode = classCode
    }

    fun setOnItemClickListener(listener: IntoClickListener?) {
        this.listener = listener
    }

    override fun bindItem(b: BaseViewHolder?, entity: IntoStudentEntity?) {

        //用户头像图片加载
        ImageLoader2.load(context, entity?.portrait,
                b?.itemView?.findViewById<RoundedImageView>(R.id.rivPortrait),
                R.mipmap.default_portrait)

        b?.itemView?.findViewById<TextView>(R.id.tvName)?.run {
            text = entity?.name
        }

        b?.itemView?.findViewById<TextView>(R.id.tvCode)?.run {
            text = entity?.username
        }

        b?.itemView?.findViewById<TextView>(R.id.tvSchool)?.run {
            text = entity?.school
        }

        b?.itemView?.findViewById<TextView>(R.id.tvGradeClass)?.run {
            text = entity?.gradeClass
        }

        // A fresh drawable is fetched and mutated on every bind, so setColor changes only this
        // row, and a non-matching row keeps the resource's own color instead of a gray left from
        // an earlier bind.
        val backgroundDrawable = (context.resources.getDrawable(R.drawable.bg_emtts_yellow)
                .mutate() as GradientDrawable)

        // If the stored code and the entity's code are both null, they compare equal and the row
        // turns gray.
        if (classCode == entity?.classCode) backgroundDrawable.setColor(0xffe5e5e5.toInt())

        b?.itemView?.findViewById<TextView>(R.id.tvInto)?.run {
            background = backgroundDrawable
            // adapterPosition is read when the click happens, so it gives the row's current
            // position.
            setOnClickListener { listener?.onItemClick(it, b.adapterPosition) }
        }

    }

}
