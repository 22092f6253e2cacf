/*
 * Shows a stress report as one list of four row kinds: a book stress summary, class pronunciation,
 * a student section title and one row per student. Each QuadCodes item carries an itemType, which
 * selects the layout registered in init, and a data payload, which bindItem casts to the entity
 * for that type. Titles and counts are drawn bold by adding the fake-bold flag to the text paint.
 * The book row works out its word counts from comma-separated word strings.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.graphics.Paint
import com.syrorio.razT.R
import com.syrorio.razT.ui.bean.QuadCodes
import kotlinx.android.synthetic.main.item_book_stress.view.*
import kotlinx.android.synthetic.main.item_pronounce_stress.view.*
import kotlinx.android.synthetic.main.item_student_pronounce_title.view.*
import kotlinx.android.synthetic.main.item_student_stress.view.*
import raz.syrorio.razcommonlib.entity.BookStressEntity
import raz.talcloud.razcommonlib.entity.PronounceStressEntity
import raz.syrorio.razcommonlib.entity.StudentStressEntity

class StressMultiTypeAdapter(context: Context, list: List<QuadCodes>?) : BaseMultiTypeAdapter<QuadCodes>(context, list) {
    init {
        // The four itemType values checked in bindItem are exactly the ones registered here, each
        // with its own layout.
        registerLayout(QuadCodes.TYPE_BOOK_STRESS, R.layout.item_book_stress)
        registerLayout(QuadCodes.TYPE_PRONOUNCE_STRESS, R.layout.item_pronounce_stress)
        registerLayout(QuadCodes.TYPE_STUDENT_TITLE, R.layout.item_student_pronounce_title)
        registerLayout(QuadCodes.TYPE_STUDENT_STRESS, R.layout.item_student_stress)
    }

    override fun bindItem(holder: BaseViewHolder?, item: QuadCodes?){
        val itemType = item?.itemType
        if (itemType == QuadCodes.TYPE_BOOK_STRESS){
            // The nullable cast lets a missing payload through; word_count then shows empty, and
            // both word groups take the zero branch below.
            val data = item?.data as BookStressEntity?
            holder?.itemView?.tvKeyWordTitle!!.apply {
                // OR-ing the fake-bold flag into the current flags keeps any other paint flags, so
                // binding a recycled view again does no harm.
                paintFlags = holder.itemView.tvKeyWordTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvKeyWordNum.apply {
                paintFlags = holder.itemView.tvKeyWordNum.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvKeyWordNum.text = data?.word_count
            holder.itemView.tvFrequencyWordTitle.apply {
                paintFlags = holder.itemView.tvFrequencyWordTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvFrequencyWordNum.apply {
                paintFlags = holder.itemView.tvFrequencyWordNum.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvFrequencyWordUnit.apply {
                paintFlags = holder.itemView.tvFrequencyWordUnit.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvStoryWordTitle.apply {
                paintFlags = holder.itemView.tvStoryWordTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvStoryWordNum.apply {
                paintFlags = holder.itemView.tvStoryWordNum.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvStoryWordUnit.apply {
                paintFlags = holder.itemView.tvStoryWordUnit.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            // Null, empty or whitespace-only words take the zero branch; the word list is cleared
            // here because the view may be reused from a row that showed words.
            if (data?.frequency_word.isNullOrBlank()) {
                holder.itemView.tvFrequencyWordNum.text = "0"
                holder.itemView.tvFrequencyWordUnit.text = "个"
                holder.itemView.tvFrequencyWords.text = ""
            } else {
                // The count is the number of comma-separated pieces, so "cat,dog,sun" gives 3;
                // "cat," gives 2 because split keeps the empty trailing piece.
                holder.itemView.tvFrequencyWordNum.text = data?.frequency_word!!.split(",").size.toString()
                // When words are present, the unit label gains a trailing colon before the word
                // list.
                holder.itemView.tvFrequencyWordUnit.text = "个："
                holder.itemView.tvFrequencyWords.text = data.frequency_word
            }
            if (data?.story_word.isNullOrBlank()) {
                holder.itemView.tvStoryWordNum.text = "0"
                holder.itemView.tvStoryWordUnit.text = "个"
                holder.itemView.tvStoryWords.text = ""
            } else {
                holder.itemView.tvStoryWordNum.text = data?.story_word!!.split(",").size.toString()
                holder.itemView.tvStoryWordUnit.text = "个："
                holder.itemView.tvStoryWords.text = data.story_word
            }
        }else if (itemType == QuadCodes.TYPE_PRONOUNCE_STRESS){
            // Non-null cast: this row type needs its payload to be present.
            val data = item?.data as PronounceStressEntity
            holder?.itemView?.tvClassPronounceTitle!!.apply {
                paintFlags = holder.itemView.tvClassPronounceTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvPronounceNum.apply {
                paintFlags = holder.itemView.tvPronounceNum.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
            holder.itemView.tvPronounceNum.text = data.word_count
            holder.itemView.tvClassPronounceWords.text = data.pronounce_word
        }else if (itemType == QuadCodes.TYPE_STUDENT_TITLE){
            // The student title row carries no data; binding it only makes its heading bold.
            holder?.itemView?.tvStudentPronounceTitle!!.apply {
                paintFlags = holder.itemView.tvStudentPronounceTitle.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
            }
        }else if (itemType == QuadCodes.TYPE_STUDENT_STRESS){
            // Per-student row: sets the name and that student's pronounce words, with no bold
            // styling.
            val data = item?.data as StudentStressEntity
            holder?.itemView?.tvName?.text = data.name
            holder?.itemView?.tvPronounceWords?.text = data.pronounceWord
        }
    }

    override fun bindItemPayload(holder: BaseViewHolder?, item: QuadCodes?, payloads: MutableList<Any>?) {

    }


}
