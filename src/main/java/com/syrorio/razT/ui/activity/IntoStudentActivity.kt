/*
 * Lets a teacher search for students by name or reading number and move a chosen student into the
 * current class. The class code and class name come in through the launch intent, and the class
 * code is handed to the adapter as well. A search action asks the presenter to load matches, and
 * the presenter calls back into showIntoStudents. Tapping a row opens a confirmation dialog;
 * confirming calls presenter.updateUserInfo, and onTransferSuccess resets the screen and posts a
 * RefreshStudentsEvent for this class. Any edit to the search text drops the current results, so
 * rows on screen never outlive the query that produced them.
 */
package com.syrorio.razT.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo

import com.syrorio.razT.R
import com.syrorio.razT.customview.dialog.DialogHelper
import com.syrorio.razT.presenter.StudentPresenter
import com.syrorio.razT.view.IntoStudentView
import com.syrorio.classroom.ui.adapter.IntoStudentAdapter
import com.syrorio.app.util.KeyboardUtils
import com.syrorio.app.util.ScreenUtil
import com.syrorio.razT.util.event.RefreshStudentsEvent

import kotlinx.android.synthetic.main.activity_into_student.*

import framework.rx.event.bus.EventBus

import javax.inject.Inject

import raz.syrorio.razcommonlib.entity.IntoStudentEntity

/**
 * <pre>
 *      desc   : 转入学生页面
 * </pre>
 */
class IntoStudentActivity : BaseLoadingActivity(), IntoStudentView, IntoStudentAdapter.IntoClickListener {

    @Inject
    lateinit var presenter: StudentPresenter

    /**
     * Destination class: it is compared against each result's classCode to block a no-op transfer,
     * and it is carried in the refresh event.
     */
    private var classCode: String? = null //班级的标识
    private var gradeClassName: String? = null // 当前班级名称
    private lateinit var adapter: IntoStudentAdapter

    companion object {
        @JvmStatic
        fun start(context: Context, classCode: String?, gradeClassName: String?) {
            val intent = Intent(context, IntoStudentActivity::class.java)
            // These extra keys must match the ones read back in initViews; a missing extra reads
            // back as null there.
            intent.putExtra("classCode", classCode)
                    .putExtra("gradeClassName", gradeClassName)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_into_student
    }

    /**
     * The presenter is detached only when the activity is finishing, so a plain pause keeps the
     * view attached.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            presenter.detachView()
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun initViews() {
        // Attached before anything else in initViews, ahead of any search that could call back
        // into this view.
        presenter.attachView(this)

        tvTitleTitle?.text = "转入学生"

        classCode = intent.getStringExtra("classCode")
        gradeClassName = intent.getStringExtra("gradeClassName")

        rvStudentContainer.layoutManager = LinearLayoutManager(this)
        rvStudentContainer.addItemDecoration(com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(0xFFEEEEEE.toInt())
                .margin(ScreenUtil.dpToPx(15f), 0)
                .build())
        adapter = IntoStudentAdapter(this)
        adapter.setClassCode(classCode)
        adapter.setOnItemClickListener(this)
        rvStudentContainer.adapter = adapter
        initListeners()
    }

    override fun showIntoStudents(entities: List<IntoStudentEntity>?) {
        // A null or empty list shows the empty icon and text in place of the list; the old rows
        // are not replaced in that case.
        if (entities.isNullOrEmpty()) {
            ivEmptyIcon.visibility = View.VISIBLE
            tvEmptyText.visibility = View.VISIBLE
            rvStudentContainer.visibility = View.GONE
        } else {
            ivEmptyIcon.visibility = View.GONE
            tvEmptyText.visibility = View.GONE
            rvStudentContainer.visibility = View.VISIBLE
            entities?.let { adapter.replaceItems(it) }
        }
        KeyboardUtils.hideKeyboard(etInputName)
    }

    /**转入学生点击事件*/
    override fun onItemClick(view: View, position: Int) {
        val entity = adapter.getItem(position)
        // The adapter also knows classCode; this check stops a student already in this class from
        // reaching the confirm dialog.
        if (classCode == entity.classCode) {
            showToast("该学生已在本班")
            return
        }

        val studentInfo = "${entity.gradeClass} ${entity.name}"
        val message = "您确认将 $studentInfo（阅读号${entity.username}）移入您的 $gradeClassName 吗?\n\n确定后该生将不再属于原班级，请谨慎操作"
        val ssbMessage = SpannableString(message)
        // The message starts with "您确认将 ", which is five characters, so the student label begins
        // at offset 5 and runs for studentInfo.length.
        ssbMessage.setSpan(ForegroundColorSpan(0xFFFF7400.toInt()), 5, 5 + studentInfo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//转入学生名称
        // The class name starts after the 5-char prefix, the 4-char "（阅读号", the username and the
        // 6-char "）移入您的 ", hence 15 plus both lengths; for example, an 8-char studentInfo and a
        // 6-char username put the span start at 29.
        ssbMessage.setSpan(ForegroundColorSpan(0xFFFF7400.toInt()), 15 + studentInfo.length + (if (entity.username.isNullOrEmpty()) 0 else entity.username!!.length), 15 + studentInfo.length + (if (entity.username.isNullOrEmpty()) 0 else entity.username!!.length) + (if (gradeClassName.isNullOrEmpty()) 0 else gradeClassName!!.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//班级名称
        // Colours the last four characters of the message, the closing caution phrase.
        ssbMessage.setSpan(ForegroundColorSpan(0xFFFF7400.toInt()), message.length - 4, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//末尾提示文字

        DialogHelper.buildConfirmDialog(this@IntoStudentActivity, null, ssbMessage, "确定", "取消", false, object : DialogHelper.ChoiceCallback {
            override fun onFirstButton() {
                // Sends the destination classCode and the student's username. The cancel button
                // below does nothing beyond closing the dialog.
                presenter.updateUserInfo(classCode, entity.username)
            }

            override fun onSecondButton() {

            }
        }).apply {
            setNegativeColor(0xFF777777.toInt())
            setPositiveColor(0xFFF83B32.toInt())
        }.show()
    }

    /**空白处事件分发*/
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The touch is consumed only when the keyboard is up and the helper reports it handled the
        // touch; all other touches dispatch normally.
        if (KeyboardUtils.isKeyboardShowing(window) && KeyboardUtils.handleTouchOutsideFocus(this, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initListeners() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Clears focus from the search box when it is still focused but the keyboard has
                // gone, for example after a system dismissal.
                if (etInputName?.isFocused == true) {
                    if (!KeyboardUtils.isKeyboardShowing(window)) {
                        etInputName?.clearFocus()
                    }
                }
            }
        })

        etInputName.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                etInputName?.clearFocus()
            }
            // Returning false lets the back key carry on with its normal handling after the focus
            // is cleared.
            false
        }

        etInputName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isEmpty()) {
                    ivClearSearch.visibility = View.GONE
                } else {
                    ivClearSearch.visibility = View.VISIBLE
                }
                // Any text change, including the setText(null) calls elsewhere, empties the result
                // list.
                if (adapter.itemCount > 0) {
                    adapter.clearItems()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        etInputName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty or blank input shows a hint and consumes the action, so no search is made.
                if (etInputName.text.isNullOrEmpty() || etInputName.text.isBlank()) {
                    showToast("请输入学生姓名或阅读号")
                    return@setOnEditorActionListener true
                }

                KeyboardUtils.hideKeyboard(etInputName)
                presenter.loadStudents(etInputName.text.toString())
                ivEmptyIcon.visibility = View.GONE
                tvEmptyText.visibility = View.GONE
                // Returning false after a search leaves the editor action to its default handling.
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }

        //清空已输入文本
        ivClearSearch.setOnClickListener {
            // The cleared text also goes through afterTextChanged, which hides this icon and
            // empties the list too.
            etInputName.setText(null)
            ivClearSearch.visibility = View.GONE
        }

        KeyboardUtils.addExemptView(ivClearSearch)
    }

    /**转入操作成功 返回转入成功*/
    override fun onTransferSuccess() {
        etInputName.setText(null)
        adapter.clearItems()
        showToast("转入成功")
        // Carries the destination class code so that listeners can reload the students of that
        // class.
        EventBus.getDefault().post(RefreshStudentsEvent(classCode))
    }
}
