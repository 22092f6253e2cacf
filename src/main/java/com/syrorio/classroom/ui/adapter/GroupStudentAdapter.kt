/*
 * Shows students grouped under level headers, with a select-all toggle on each header and a check
 * box on each student. Selection is stored in the entities themselves: student rows flip is_select
 * and header rows flip is_selectAll, then report the change to the matching listener.
 * getSelectedStudents scans for selected students and records whether any of them belongs to a
 * group other than currentGroupId. hasConflict only returns that recorded flag, so the scan must
 * run first. syncLevelSelection rebuilds every header's select-all state from its students and
 * redraws the list.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.syrorio.razT.R
import com.syrorio.razT.ui.bean.PairCodes
import raz.syrorio.razcommonlib.entity.GroupStudentEntity
import raz.syrorio.razcommonlib.entity.GroupStudentLevelEntity

class GroupStudentAdapter(context: Context, items: MutableList<PairCodes>?) : BaseMultiTypeAdapter<PairCodes>(context, items) {

    private var studentListener: OnStudentSelectListener? = null
    private var levelListener:OnLevelSelectListener? = null
    /** 所选学生中是否有已在其他分组的学生  */
    private var hasOtherGroupStudent = false
    /**
     * Compared with each selected student's exist_group. With the empty default, any student who
     * already has a group counts as a conflict.
     */
    private var currentGroupId=""
    /**
     * Reused result list: getSelectedStudents clears and refills this same instance, so a list
     * returned earlier changes on the next call.
     */
    private var selectedStudents= arrayListOf<GroupStudentEntity>()
    init {
        registerLayout(PairCodes.levelType, R.layout.item_group_level)
        registerLayout(PairCodes.studentType, R.layout.item_group_student)
    }

    override fun bindItem(helper: BaseViewHolder, item: PairCodes) {
        if (item.getItemType() == PairCodes.levelType){//分组
            // The as? casts leave a row unbound, rather than throwing, when its data is not the
            // expected entity.
            var bean:GroupStudentLevelEntity? = item.getData() as? GroupStudentLevelEntity
            bean?.let { bindLevel(helper, it) }
        }else{
            //分组学生
            var bean:GroupStudentEntity? = item.getData() as? GroupStudentEntity
            bean?.let { bindStudent(helper, it) }
        }
    }

    fun getLevelSelectListener(): OnLevelSelectListener? {
        return levelListener
    }
    fun getStudentSelectListener(): OnStudentSelectListener? {
        return studentListener
    }



    fun getSelectedStudents(): List<GroupStudentEntity> {
        selectedStudents.clear()
        // The conflict flag is reset and recomputed along with the list, so hasConflict reflects
        // only this latest call.
        hasOtherGroupStudent = false
        for (item in items) {
            if (item.getItemType() == PairCodes.studentType) {
                val studentEntity = item.getData() as? GroupStudentEntity
                if (studentEntity != null && studentEntity.is_select) {
                    selectedStudents.add(studentEntity)
                    // A student with an empty exist_group, or one already in the current group,
                    // does not count as a conflict.
                    if (!TextUtils.isEmpty(studentEntity.exist_group) && studentEntity.exist_group != currentGroupId) {
                        hasOtherGroupStudent = true
                    }
                }
            }
        }
        return selectedStudents
    }

    fun syncLevelSelection() {
        for (item in this.items) {
            if (item.getItemType() == PairCodes.studentType) {
                val studentEntity = item.getData() as? GroupStudentEntity
                // levelIndex is used as the position of the student's header in items, and the
                // size check skips an index past the end. A header is set to true when the loop
                // reaches it, so its students must come after it for a false to last. For example,
                // [L, S1 selected, S2 unselected], both pointing at index 0, leaves L false.
                if (studentEntity != null && !studentEntity.is_select && studentEntity.levelIndex < items.size) {
                    val levelPairCodes = items[studentEntity.levelIndex]
                    if (levelPairCodes != null) {
                        val levelEntity = levelPairCodes.getData() as GroupStudentLevelEntity?
                        if (levelEntity != null) {
                            levelEntity.is_selectAll = false
                        }
                    }
                }
            } else {
                // Every non-student row is cast directly as a header, and each header starts as
                // all selected until an unselected student of it is found.
                val levelEntity = item.getData() as GroupStudentLevelEntity
                levelEntity.is_selectAll = true
            }
        }
        notifyDataSetChanged()
    }

    fun hasConflict(): Boolean {
        return hasOtherGroupStudent
    }

    override fun bindItemPayload(helper: BaseViewHolder, item: PairCodes, payloads:  List<Any>) {

    }
    fun setCurrentGroupId(groupId: String) {
        currentGroupId = groupId
    }
    fun setStudentSelectListener(listener: OnStudentSelectListener?) {
        this.studentListener = listener
    }
    fun setLevelSelectListener(listener: OnLevelSelectListener?) {
       levelListener=listener
    }
    /**
     * 分组学生选择监听
     */
    interface OnStudentSelectListener {
        fun onStudentSelected(helper: BaseViewHolder)
    }

    /**
     * 分组选择监听
     */
    interface OnLevelSelectListener {
        fun onLevelSelected(ran:Int,levelName:String)
    }
    //绑定分组信息
    fun bindLevel(helper: BaseViewHolder, level: GroupStudentLevelEntity){
        //这里比较讨厌的就是"未测评"的分组名称格式是不一样的，因此。。。要单独处理一下
        if ("未测评" == level.levelName) {
            // The not-yet-assessed group name is shown as is, while every other level gets a
            // "Level " prefix, so "3" shows as "Level 3".
            helper.setText2(R.id.tv_level_name, level.levelName)
        } else {
            helper.setText2(R.id.tv_level_name, "Level " + level.levelName)
        }
        var tvSelectAll: TextView =helper.getView(R.id.tvSelectAll)

        // The label shows the action a click will take: "取消全选" (cancel select all) while the
        // header is fully selected, and "全选" otherwise.
        if (level.is_selectAll) {
            tvSelectAll.text="取消全选"
        } else //全选
        {
            tvSelectAll.text="全选"
        }

        tvSelectAll.setOnClickListener {
            // The current state is read back from the label text, so a click toggles whatever was
            // last shown. Deselecting reports 0 and selecting reports 1, together with the level
            // name, to the level listener.
            if (tvSelectAll.text.toString() == "取消全选"){
                tvSelectAll.text="全选"
                level.is_selectAll=false
                var listener=getLevelSelectListener()
                listener?.onLevelSelected(0,level.levelName)

            }else{
                level.is_selectAll=true
                var listener=getLevelSelectListener()
                listener?.onLevelSelected(1,level.levelName)
                tvSelectAll.text="取消全选"
            }
        }

    }

    //绑定学生信息
    fun bindStudent(helper: BaseViewHolder, item:GroupStudentEntity){
        var cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        var rlStudent=helper.getView<RelativeLayout>(R.id.rl_student)
        cbSelect.setChecked(item.is_select)
        helper.loadImageWithTransforms(R.id.iv_avatar,item.portrait,R.drawable.ic_user_avatar_m1,CircleCrop())
        helper.setText2(R.id.tv_name,item.name)
        if (!TextUtils.isEmpty(item.exist_group)) {
            // Students already in a group get a note naming that group. All others get empty text,
            // so a recycled row loses any earlier note.
            helper.setText2(R.id.tv_already,"已在${item.exist_group}")
        } else {
            helper.setText2(R.id.tv_already,"")
        }
        rlStudent.setOnClickListener {
            // The new state is the opposite of what the box shows. It is written to both the
            // entity and the box so they agree before the listener is told.
            item.is_select = !cbSelect.isChecked()
            cbSelect.isChecked= item.is_select
            var listener = getStudentSelectListener()
            listener?.onStudentSelected(helper)
        }
    }
}
