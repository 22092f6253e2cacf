/*
 * Binds MedalEntity rows: a level label, the medal name and image, a cell width of one third of
 * the screen minus 20 dp, and clicks on tvGetMedal passed to listener with the position. listener
 * is lateinit, so setOnItemClickListener must be called before any click, or reading it throws
 * UninitializedPropertyAccessException.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrorio.razT.R
import com.syrorio.app.util.ScreenUtil
import raz.syrorio.razcommonlib.entity.MedalEntity

class MedalAdapter3(context: Context?, list: List<MedalEntity>?) : BaseItemAdapter<MedalEntity>(context, R.layout.layout_item_medal, list) {

    lateinit var listener: MedalClickListener

    interface MedalClickListener {
        fun onMedalClick(pos: Int)
    }

    fun setOnItemClickListener(mListener: MedalClickListener) {
        listener = mListener
    }

    override fun bindItem(b: BaseViewHolder?, entity: MedalEntity?) {
        // Level 1 gives bronze and 2 gives silver; any other value, null included, gives gold.
        val medalTag = when (entity?.medalLevel) {
            1 -> "铜勋章"
            2 -> "银勋章"
            else -> "金勋章"
        }
        b?.setText2(R.id.tvMedalTag, medalTag)
        b?.setText2(R.id.tvMedalDesc, entity?.medalName)
        // E.g. a 1080 px screen at density 3: 20 dp is 60 px, so each cell is (1080 - 60) / 3 =
        // 340 px.
        val width = (ScreenUtil.screenWidth - ScreenUtil.dpToPx(20f)) / 3
        b?.getView<LinearLayout>(R.id.llMedal)!!.let {
            it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = width
            }
        }
        b?.setOnClickListener2(R.id.tvGetMedal) {
            listener.onMedalClick(b.adapterPosition)
        }
        b?.loadImage(R.id.rivMedal, entity?.medalUrl)
    }

}
