/*
 * Lets the user pick students for a class group and returns the picked students to the calling
 * screen. start puts the class code, group name and already-grouped students into the launching
 * intent. initViews reads them, asks the presenter for the list, and the presenter hands rows back
 * through showItems. Each student or level toggle in the adapter recolours the title-bar confirm
 * button. Confirming returns the adapter's selected students under "selectStudents", after a
 * warning dialog when the adapter reports a conflict.
 */
package com.syrorio.razT.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.View

import com.syrorio.razT.R
import com.syrorio.razT.customview.StateLayoutHelper
import com.syrorio.razT.customview.dialog.DialogHelper
import com.syrorio.razT.presenter.GroupAddStudentsPresenter
import com.syrorio.razT.view.ItemListView
import com.syrorio.classroom.ui.adapter.BaseViewHolder
import com.syrorio.classroom.ui.adapter.GroupStudentAdapter
import com.syrorio.razT.ui.bean.PairCodes
import com.syrorio.app.util.EventTracker
import kotlinx.android.synthetic.main.activity_group_add_students.*

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.GroupStudentEntity

class GroupAddStudentsActivity : BaseTitleRecycleActivity(), ItemListView {

    @Inject
    lateinit var presenter: GroupAddStudentsPresenter

    /**
     * Set in initViews from the intent extras, so start (or an equivalent intent) must supply
     * "classCode" and "classStudents".
     */
    lateinit var classCode: String
    lateinit var classStudents: ArrayList<GroupStudentEntity>

    lateinit var groupAddStudentsAdapter: GroupStudentAdapter

    @Inject
    lateinit var sessionManager: EventTracker

    /**
     * Each username followed by a comma, so "amy" and "bo" give "amy,bo,". The same string is sent
     * on the first load and on every retry.
     */
    var studentNames = ""
    private var groupName = ""

    companion object {
        /**
         * Casts the context to Activity and uses request code 0, so a non-Activity context throws
         * ClassCastException.
         */
        @JvmStatic
        fun start(context: Context, classCode: String?, groupName: String?, classStudents: ArrayList<GroupStudentEntity>?) {
            val intent = Intent(context, GroupAddStudentsActivity::class.java)
            intent.putExtra("classCode", classCode)
            intent.putExtra("groupName", groupName)
            intent.putParcelableArrayListExtra("classStudents", classStudents)
            (context as Activity).startActivityForResult(intent, 0)
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun initViews() {
        presenter.attachView(this)
        classCode = intent.getStringExtra("classCode")
        groupName = intent.getStringExtra("groupName")
        classStudents = intent.getParcelableArrayListExtra("classStudents")
        val sb = StringBuilder()
        for (entity in classStudents) {
            sb.append(entity.username).append((","))
        }
        studentNames = sb.toString()
        presenter.loadGroupStudentList(classCode, studentNames)

        setTitle("学生分组")
        setupConfirmButton()
        setupStudentList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_add_students
    }

    fun setupStudentList() {
        groupAddStudentsAdapter = GroupStudentAdapter(context, null)
        // The group name, not an id, is what the adapter receives as its current group.
        groupAddStudentsAdapter.setCurrentGroupId(groupName)
        studentContainerRV.adapter = groupAddStudentsAdapter
        groupAddStudentsAdapter.setStudentSelectListener(object : GroupStudentAdapter.OnStudentSelectListener {
            override fun onStudentSelected(helper: BaseViewHolder) {
                updateConfirmButton()
                // Runs after the button update so each level's selection state follows the student
                // that just changed.
                groupAddStudentsAdapter.syncLevelSelection()
            }
        })
        groupAddStudentsAdapter.setLevelSelectListener(object : GroupStudentAdapter.OnLevelSelectListener {
            override fun onLevelSelected(gradeId: Int, level: String) {
                // Selects (1) or deselects every student of the given level
                for (item in groupAddStudentsAdapter.items) {
                    // Only student-type rows are changed, and rows whose data is not a
                    // GroupStudentEntity are skipped by the safe cast.
                    if (item.itemType == PairCodes.studentType) {
                        val student = item.data as? GroupStudentEntity
                        if (student != null && level == student.level) {
                            student.is_select = gradeId == 1
                        }
                    }
                }
                // The whole list is redrawn because a level toggle can change many rows at once.
                groupAddStudentsAdapter.notifyDataSetChanged()
                updateConfirmButton()
            }
        })
        // Error and empty states both retry with the same class code and student names as the
        // first load.
        stateView = StateLayoutHelper(context, llContent, studentContainerRV)
        stateView.setErrorClickListener(View.OnClickListener {
            presenter.loadGroupStudentList(classCode, studentNames)
        })
        stateView.setEmptyClickListener(View.OnClickListener {
            presenter.loadGroupStudentList(classCode, studentNames)
        })
    }

    /**
     * New rows may already hold selections, so level state and the button are recomputed after
     * each replace.
     */
    override fun showItems(groupAddStudentItem: ArrayList<PairCodes>) {
        groupAddStudentsAdapter.replaceItems(groupAddStudentItem)
        groupAddStudentsAdapter.syncLevelSelection()
        updateConfirmButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    fun setupConfirmButton() {
        tvTitleRight?.visibility = View.VISIBLE
        tvTitleRight?.text = "确定"
        // Starts grey and disabled until updateConfirmButton finds a selected student.
        tvTitleRight?.setTextColor(Color.parseColor("#ff999999"))
        tvTitleRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When the adapter reports a conflict, the dialog warns that students already in a
                // group will be moved to this one. Only the first button finishes, and the second
                // leaves the screen open.
                if (groupAddStudentsAdapter.hasConflict()) {
                    DialogHelper.buildTwoButtonDialog(context, "", "已有分组的学生将从原有组移出，加入新建组，是否确定继续？",
                        "确定", "取消", true, object : DialogHelper.ChoiceCallback {
                            override fun onFirstButton() {
                                finishWithSelection()
                            }

                            override fun onSecondButton() {
                            }
                        }).show()
                } else {
                    finishWithSelection()
                }
            }
        })
        // Must come after setOnClickListener, because setting a click listener makes an Android
        // view clickable again.
        tvTitleRight?.isClickable = false
    }

    fun updateConfirmButton() {
        // Orange and clickable while at least one student is selected, grey and not clickable
        // otherwise.
        if (groupAddStudentsAdapter.getSelectedStudents().isNotEmpty()) {
            tvTitleRight?.setTextColor(Color.parseColor("#ffFF7400"))
            tvTitleRight?.isClickable = true
        } else {
            tvTitleRight?.setTextColor(Color.parseColor("#ff999999"))
            tvTitleRight?.isClickable = false
        }
    }

    fun finishWithSelection() {
        val intent = Intent()
        val selected = groupAddStudentsAdapter.getSelectedStudents()
        // The cast only succeeds if getSelectedStudents returns an ArrayList at runtime.
        intent.putParcelableArrayListExtra("selectStudents", selected as ArrayList<out Parcelable>)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
