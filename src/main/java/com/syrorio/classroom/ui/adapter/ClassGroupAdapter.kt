/*
 * Binds a list of class groups for a group picker, using three registered row kinds: plain group
 * rows, group rows with a student count and a student button, and an add row. Each row's checked
 * state is read from and written to the selectedGroupIds collection owned by the hosting
 * GroupChooseActivity, so the adapter keeps no selection of its own. Clicks on the student button
 * and on the add row go to an OnGroupActionListener set through setListener, and do nothing when
 * none is set.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.syrorio.razT.R
import com.syrorio.razT.ui.activity.GroupChooseActivity
import com.syrorio.razT.ui.bean.TripleCodes
import com.syrorio.app.util.ScreenUtil
import com.syrorio.app.util.ToastUtils
import com.syrorio.app.util.ViewTouchUtil
import raz.syrorio.razcommonlib.entity.ClassGroupEntity

class ClassGroupAdapter(context: Context?, items: MutableList<TripleCodes>?) : BaseMultiTypeAdapter<TripleCodes>(context, items) {

    /**
     * Receives student-button and add-row clicks; it stays null until setListener is called.
     */
    private var listener2: OnGroupActionListener? = null

    /**
     * Group id set through setSelectedGroupId. While this id is in the selection, checking a
     * student-count row replaces the whole selection instead of adding to it. Defaults to "0".
     */
    private var selectedGroupId = "0"

    /**
     * Extra touch margins, converted from dp once at construction and applied around each row's
     * check box.
     */
    private val startPadding = ScreenUtil.dp2px(15f)
    private val endPadding = ScreenUtil.dp2px(20f)
    private val bottomPadding = ScreenUtil.dp2px(15f)


    init {
        registerLayout(TripleCodes.itemDefault, R.layout.item_group_group)
        registerLayout(TripleCodes.itemCancel, R.layout.item_group_student_group)
        registerLayout(TripleCodes.itemAdd, R.layout.item_group_add)
    }


    override fun bindItem(helper: BaseViewHolder?, item: TripleCodes?) {

        // Assumes the adapter was built with a GroupChooseActivity as its context. The shared
        // selection lives there, and the click handlers below change it directly.
        val selectedGroupIds = (context as GroupChooseActivity).selectedGroupIds

        var iv: View? = null
        var checkBox: CheckBox? = null
        var tvGroupStudentCount: TextView? = null
        var tvGroupName: TextView? = null

        if (item != null && item.getItemType() == TripleCodes.itemDefault) {
            checkBox = helper?.getView<CheckBox>(R.id.cb_select)
            tvGroupName = helper?.getView<TextView>(R.id.tv_group_name)
            val c = item.getData() as ClassGroupEntity
            // The check state is recomputed from the shared selection on every bind, so a recycled
            // view does not keep the previous row's state.
            checkBox?.isChecked = selectedGroupIds.contains(c.group_id)
            tvGroupName?.let {
                it.text = c.group_name
            }
            //扩大checkBox事件范围
            ViewTouchUtil.expandTouchArea(checkBox, startPadding, startPadding, endPadding, bottomPadding)
            checkBox?.let {
                it.setOnClickListener { view ->
                    val box = view as CheckBox
                    // Plain rows act as a single choice: checking one empties the selection, keeps
                    // only this group and redraws every row so the other rows uncheck.
                    if (box.isChecked()) {
                        selectedGroupIds.clear()
                        selectedGroupIds.add(c.group_id)
                        this@ClassGroupAdapter.notifyDataSetChanged()
                    } else {
                        // Unchecking a plain row is refused: the box is forced back on and a toast
                        // asks the user to choose at least one group.
                        box.setChecked(true)
                        ToastUtils.showLongToast("请至少选择一个分组")
                    }
                }
            }
        } else if (item != null && item.getItemType() == TripleCodes.itemCancel) {
            iv = helper?.getView<View>(R.id.iv_student)
            checkBox = helper?.getView<CheckBox>(R.id.cb_select)
            tvGroupName = helper?.getView<TextView>(R.id.tv_group_name)
            tvGroupStudentCount = helper?.getView<TextView>(R.id.tv_group_student_count)
            val c = item.getData() as ClassGroupEntity
            checkBox?.let {
                it.isChecked = selectedGroupIds.contains(c.group_id)
            }
            tvGroupName?.let {
                it.text = c.group_name
            }
            tvGroupStudentCount?.let {
                // Shows the group's student count in full-width parentheses, so a group of 3 shows
                // （3）.
                it.text = "（" + c.student.size + "）"
            }
            //扩大checkBox事件范围
            ViewTouchUtil.expandTouchArea(checkBox, startPadding, startPadding, endPadding, bottomPadding)
            checkBox?.let {
                it.setOnClickListener { view ->
                    val box = view as CheckBox
                    if (box.isChecked()) {
                        // With selectedGroupId "5" and selection ["5"], checking group "8" leaves
                        // ["8"] and redraws position 0. With selection ["2"], checking it gives
                        // ["2", "8"] and nothing is redrawn.
                        val reload = selectedGroupIds.contains(selectedGroupId)
                        if (reload) {
                            selectedGroupIds.clear()
                        }
                        selectedGroupIds.add(c.group_id)
                        if (reload) {
                            notifyItemChanged(0)//刷新第一项的选中状态
                        }

                    } else {
                        // The last selected group cannot be unchecked. Otherwise only this group
                        // is removed, and the other rows are not redrawn.
                        if (selectedGroupIds.size == 1) {
                            box.setChecked(true)
                            ToastUtils.showLongToast("请至少选择一个分组")
                        } else {
                            selectedGroupIds.remove(c.group_id)
                        }
                    }
                }
            }
            iv?.let {
                it.setOnClickListener {
                    if (listener2 != null) {
                        // Passes the holder's adapter position as read when the click happens, not
                        // when the row was bound.
                        listener2?.onItemClicked(helper!!.adapterPosition, item)
                    }
                }
            }
        } else if (item != null && item.getItemType() == TripleCodes.itemAdd) {
            iv = helper?.getView<View>(R.id.iv_student)
            iv?.let {
                it.setOnClickListener {
                    if (listener2 != null) {
                        listener2?.onAddClicked()
                    }
                }
            }
        }
    }

    override fun bindItemPayload(helper: BaseViewHolder?, item: TripleCodes?, payloads: List<Any>?) {
    }



    fun setListener(listener: OnGroupActionListener) {
        this.listener2 = listener
    }


    interface OnGroupActionListener {

        fun onAddClicked()

        fun onItemClicked(position: Int, info: TripleCodes)
    }

    /**
     * The student-count rows read this value when they are clicked, so it only has to be set
     * before the user checks one.
     */
    fun setSelectedGroupId(extraId: String) {
        selectedGroupId = extraId
    }
}
