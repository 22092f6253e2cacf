/*
 * Lets a teacher choose classes and groups and then publish homework, start a group assessment, or
 * share a recommended item, depending on the integer "type" extra. initViews reads the extras,
 * shows or hides rows for that mode, attaches the presenter and asks it for classes; the presenter
 * answers through the view callbacks (class list, empty or network-error state, publish results).
 * Tapping a class opens GroupChooseActivity, and onActivityResult writes the returned groups back
 * into that adapter item, so buildGroupList later serialises whatever groups the selected classes
 * hold. Start and end times live as epoch seconds shared by the date picker callback and the
 * publish checks, and a sliding overlay edits the assessment name.
 */
package com.syrorio.razT.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.syrorio.razT.R
import com.syrorio.razT.presenter.PublishPresenter
import com.syrorio.razT.view.PublishTestView
import com.syrorio.classroom.ui.adapter.KlassChooseAdapter
import com.syrorio.app.util.DateFormatUtil
import com.syrorio.app.util.ScreenUtil
import com.syrorio.app.util.KeyboardUtils
import com.syrorio.app.util.SessionCache
import com.syrorio.app.util.EventTracker
import com.syrorio.razT.util.event.PublishRefreshEvent

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_publish_task_test.*

import raz.talcloud.razcommonlib.db.BookBasketEntity
import raz.talcloud.razcommonlib.db.TeacherEntity
import raz.syrorio.razcommonlib.entity.ClassGroupEntity
import raz.syrorio.razcommonlib.entity.CommendedEntity
import raz.syrorio.razcommonlib.entity.KlassEntity
import raz.talcloud.razcommonlib.entity.PublishTestResultBean

class PublishTaskTestActivity : BaseLoadingActivity(), PublishTestView, KlassChooseAdapter.OnKlassClickListener{

    @Inject
    lateinit var presenter: PublishPresenter

    @Inject
    lateinit var zhugeUtil: EventTracker

    /**
     * Read from the "type" extra with default 0, so any launch without that extra, such as
     * startWithCommended, falls into the share branch.
     */
    private var pageType = 0 //1 是发布作业   2 是发起班组测评   其他为选择班组分享
    private var books: java.util.ArrayList<BookBasketEntity>? = null

    private var adapter: KlassChooseAdapter? = null

    /**
     * bid, commendedEntity and usernames are filled only in the share branch, from the extras that
     * startWithCommended writes.
     */
    private var bid = 0
    private var commendedEntity: CommendedEntity? = null
    private var usernames = ""
    /**
     * Adapter position of the class whose group chooser was opened last; stays -1 until a class is
     * tapped and is reused by onActivityResult to know which row to update.
     */
    private var selectedPosition = -1

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private var datePicker: com.bigkoo.pickerview.view.TimePickerView? = null //开始/结束时间选择器
    /**
     * Both times start at the same "now" value, so an untouched range has zero length, and that
     * passes the end-before-start check in the publish handler.
     */
    private var startTimeSeconds: Long = 0
    private var endTimeSeconds: Long = 0

    private var teacher: TeacherEntity? = null

    private var emptyView: View? = null
    private var emptyTextView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_task_test
    }

    companion object {
        @JvmStatic
        fun startWithBooks(context: Context, pubType: Int, selectedBookBaskets: ArrayList<BookBasketEntity>?){
            val intent = Intent(context, PublishTaskTestActivity::class.java)
            intent.putExtra("type", pubType)
            if (pubType == 1) {
                intent.putExtra("books", selectedBookBaskets)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithCommended(context: Context, bid: Int, commendedEntity: CommendedEntity, usernames: String){
            val intent = Intent(context, PublishTaskTestActivity::class.java)
            intent.putExtra("bid",bid)
                    .putExtra("commendedEntity",commendedEntity)
                    .putExtra("usernames",usernames)
            context.startActivity(intent)
        }
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    /**
     * emptyView is null until the stub is first inflated, so the safe call does nothing on a first
     * successful load.
     */
    override fun showClasses(list: List<KlassEntity?>) {
        emptyView?.visibility = View.GONE
        adapter?.replaceItems(list)
    }

    override fun showPublishEmpty() {
        finish()
    }

    /**
     * Inflates the stub lazily on first use, then picks the message by pageType; modes other than
     * 1 and 2 get the group-sharing text.
     */
    override fun showPublishSuccess(){
        //没有班级或学生时显示空视图
        if(emptyView == null){
            initEmptyView()
        }
        emptyView?.visibility = View.VISIBLE
        emptyTextView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cloud_hold, 0, 0)
        when(pageType) {
            1->{
                emptyTextView?.setText("暂无班级或班级内无学生，无法发布作业")
            }
            2->{
                emptyTextView?.setText("暂无班级或班级内无学生，无法发起测评")
            }
            else-> {
                emptyTextView?.setText("暂无班级或班级内无学生，无法选择班级分组")
            }
        }
    }

    /**
     * Tapping the text retries because initEmptyView wires the label to presenter.loadClasses.
     */
    override fun showNetworkError() {
        if (emptyView == null) {
            initEmptyView()
        }
        emptyView?.visibility = View.VISIBLE
        emptyTextView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_network_error, 0, 0)
        emptyTextView?.setText("网络不给力，点击重试")
    }

    /**
     * Posts a refresh event so other screens reload, records the event, opens the notice page for
     * the returned pub id, then closes this screen.
     */
    override fun showHomeworkPublished(pubId: String) {
        showToast("发布作业成功")
        framework.rx.event.bus.EventBus.getDefault().post(PublishRefreshEvent(true))
        zhugeUtil.trackEvent(this@PublishTaskTestActivity, "布置英语作业成功")
        WebActivity.start(this@PublishTaskTestActivity,
                "https://web.example/static/task/notice.html?is_batch=1&pub_id=" + pubId)
        finish()
    }

    /**
     * Same sequence as homework publishing, but the notice page is keyed by the result's
     * level_report_id.
     */
    override fun showPublishResult(resultBean: PublishTestResultBean) {
        zhugeUtil.trackEvent(this@PublishTaskTestActivity, "教师发布测评成功")
        framework.rx.event.bus.EventBus.getDefault().post(PublishRefreshEvent(true))
        WebActivity.start(this@PublishTaskTestActivity,
                "https://web.example/static/activity/grading/notice.html?level_report_id="+resultBean.level_report_id)
        finish()
    }



    /**
     * While the name overlay is showing, back slides it out instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (llTestNameCover.visibility == View.VISIBLE) {
            llTestNameCover.startAnimation(hideAnimation)
            llTestNameCover.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The presenter is detached only when the activity is really finishing, so a pause that
     * doesn't end the activity keeps callbacks arriving.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            presenter.detachView()
        }
    }

    override fun initViews() {
        // Attached before loadClasses further down, so results from that call have a view to
        // report to.
        presenter.attachView(this)
        pageType = intent.getIntExtra("type", 0)
        //获取时间戳
        val currentMillis = System.currentTimeMillis()
        // Milliseconds are cut to whole seconds, e.g. 1700000000123 ms becomes 1700000000, the
        // unit sent to the presenter.
        startTimeSeconds = currentMillis/1000
        endTimeSeconds = currentMillis/1000
        teacher = SessionCache.getCurrentTeacher()

        val today = DateFormatUtil.formatNow("yyyy年MM月dd日")
        tvStartTime!!.text = today
        tvEndTime!!.text = today

        // Mode 1 hides the name row, mode 2 keeps every row and seeds the name as today's date
        // plus the assessment suffix, and the rest hide the name, both time rows, the divider and
        // the group title.
        when(pageType){
            1->{
                books = intent.getParcelableArrayListExtra("books")
                tvTitleTitle?.text ="发布作业"
                clTestName.visibility = View.GONE
                tvPublish.text = "确定发布"
            }
            2->{
                tvTitleTitle?.text = "发起班组测评"
                tvTestName.text = TextUtils.concat(today, "测评")
                tvPublish.text = "确定发起"
            }
            else->{
                bid = intent.getIntExtra("bid", 0)
                commendedEntity = intent.getParcelableExtra("commendedEntity")
                usernames = intent.getStringExtra("usernames")
                tvTitleTitle?.text ="选择班组"
                clTestName.visibility = View.GONE
                clStartTime.visibility = View.GONE
                clEndTime.visibility = View.GONE
                dividerSpace.visibility = View.GONE
                tvGroupChooseTitle.visibility = View.GONE
                tvPublish.text = "确定分享"
            }
        }

        tvTitleRight?.setTextColor(0xffff7400.toInt())
        tvTitleRight?.text = "确认"
        // The confirm button in the title bar stays hidden until the name overlay has finished
        // sliding in.
        llRightWrapper?.visibility = View.GONE

        // The activity is the item listener, so taps arrive in onKlassClick.
        adapter = KlassChooseAdapter(this)
        adapter!!.setOnItemClickListener(this)
        rvClassContainer.layoutManager = LinearLayoutManager(this)
        rvClassContainer.addItemDecoration(
                com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                        .color(0xffe5e5e5.toInt())
                        .margin(ScreenUtil.dp2px( 15f), 0)
                        .build()
        )
        rvClassContainer.adapter = adapter
        presenter.loadClasses()

        initAnimations()

        setupClickListeners()
    }

    /**
     * 初始化动画
     */
    private fun initAnimations() {
        // Slides the overlay from one full own width to the right (1f) back to its resting place
        // (0f) along X only, over 200 ms.
        showAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f)
        showAnimation!!.duration = 200
        showAnimation!!.interpolator = AccelerateDecelerateInterpolator()
        showAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }
            // Only after the slide ends is the keyboard opened, the input filled with the current
            // name and the cursor put at its end, and the title switched to editing with the
            // confirm button shown.
            override fun onAnimationEnd(animation: Animation) {
                KeyboardUtils.showKeyboard(etTestNameInput!!)
                etTestNameInput!!.setText(tvTestName!!.text)
                etTestNameInput!!.setSelection(etTestNameInput!!.text.length)
                tvTitleTitle?.text = "修改测评名称"
                llRightWrapper?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        // The reverse slide, from rest to one own width right; on end it restores the assessment
        // title and hides the confirm button.
        hideAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f)
        hideAnimation!!.duration = 200
        hideAnimation!!.interpolator = AccelerateDecelerateInterpolator()
        hideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }
            override fun onAnimationEnd(animation: Animation) {
                tvTitleTitle?.text = "发起班组测评"
                llRightWrapper?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * 设置点击事件监听器
     */
    private fun setupClickListeners() {
        // Whitespace is trimmed first, so a name of only spaces is rejected; an accepted name is
        // copied to the row, and goBack then closes the overlay because it is still visible.
        llRightWrapper?.setOnClickListener {
            val newTestName = etTestNameInput!!.text.trim()
            if (newTestName.length > 0) {
                tvTestName!!.text = newTestName
                goBack()
            } else {
                showToast("请输入测评名称")
            }
        }

        clTestName.setOnClickListener {
            llTestNameCover.visibility = View.VISIBLE
            llTestNameCover.startAnimation(showAnimation)
        }

        clStartTime.setOnClickListener {
            showDatePicker(tvStartTime!!)
        }

        clEndTime.setOnClickListener {
            showDatePicker(tvEndTime!!)
        }

        tvPublish.setOnClickListener {
            // The group string is built before the mode check, so it is computed on every tap,
            // even when validation then stops with a toast.
            val groupsJson = buildGroupList()
            if(pageType == 1) {
                // Equal start and end pass; only an end strictly earlier than the start is
                // refused.
                if(endTimeSeconds < startTimeSeconds){
                    showToast("结束时间不能小于开始时间，请重新设置")
                }else{
                    if (adapter?.selectedPositions?.size != 0) {
                        presenter.publishHomework(buildBookIds(), startTimeSeconds.toString(),
                                endTimeSeconds.toString(), groupsJson,"3")
                } else {
                        showToast("未选择班组")
                    }
                }
            }else if(pageType == 2){
                if(endTimeSeconds < startTimeSeconds){
                    showToast("结束时间不能小于开始时间，请重新设置")
                }else{
                    if (adapter?.selectedPositions?.size != 0) {
                        // assignWay is "3" only when the teacher's currentRole is exactly 0; a
                        // null teacher, a null role or any other role gives "2".
                        val assignWay = if(teacher?.currentRole != null && teacher!!.currentRole == 0){
                            "3"
                        }else{
                            "2"
                        }
                        presenter.publishTest(tvTestName!!.text.toString(), assignWay,
                                startTimeSeconds.toString(), endTimeSeconds.toString(), groupsJson)
                    } else {
                        showToast("未选择班组")
                    }
                }
            }else{
                if (adapter?.selectedPositions?.size != 0) {
                    presenter.sharePublication(bid, buildSharePayload(), groupsJson,
                            commendedEntity!!.pub_id!!, usernames)
                } else {
                    showToast("未选择分组")
                }
            }
        }
    }

    /**
     * Hides the keyboard before sliding the overlay out; with no overlay showing, the screen
     * closes.
     */
    override fun goBack() {
        if (llTestNameCover.visibility == View.VISIBLE) {
            KeyboardUtils.hideKeyboard(etTestNameInput!!)

            llTestNameCover.startAnimation(hideAnimation)
            llTestNameCover.visibility = View.GONE

        } else {
            finish()
        }
    }

    /**
     * The picker is built once and kept, so its allowed range starts at whatever startTimeSeconds
     * held on the first opening and ends at 31 December 2100.
     */
    private fun showDatePicker(targetTv: TextView) {
        if (datePicker == null) {
            val startDate = Calendar.getInstance()
            startDate.timeInMillis = startTimeSeconds*1000

            val endDate = Calendar.getInstance()
            endDate.set(2100, Calendar.DECEMBER, 31)

            // The callback tells the fields apart by the id of the view passed to show(), e.g.
            // show(tvEndTime) lands in the else branch and updates endTimeSeconds and its label.
            val pickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, view ->
                if (view.id == R.id.tvStartTime) {
                    startTimeSeconds = (date.time / 1000)
                    tvStartTime!!.text = DateFormatUtil.formatEpochSeconds(startTimeSeconds, "yyyy年MM月dd日")
                } else {
                    endTimeSeconds = (date.time / 1000)
                    tvEndTime!!.text = DateFormatUtil.formatEpochSeconds(endTimeSeconds, "yyyy年MM月dd日")
                }
            }
            pickerBuilder.setType(booleanArrayOf(true, true, true, false, false,
                    false)) // 只显示年月日
            pickerBuilder.setCancelText("取消") // 取消按钮文字
            pickerBuilder.setSubmitText("确定") // 确认按钮文字
            pickerBuilder.setContentTextSize(18)
            pickerBuilder.setTitleSize(20)
            pickerBuilder.setOutSideCancelable(true)
            pickerBuilder.isCyclic(false)
            pickerBuilder.setTitleColor(0xff000000.toInt())
            pickerBuilder.setSubmitColor(0xff42b0e2.toInt())
            pickerBuilder.setCancelColor(0xff42b0e2.toInt())
            pickerBuilder.setTitleBgColor(0xffeeeeee.toInt())
            pickerBuilder.setBgColor(0xffffffff.toInt())
            pickerBuilder.setTextColorOut(0xff999999.toInt())
            pickerBuilder.setTextColorCenter(0xffff7700.toInt())
            pickerBuilder.setDate(startDate)
            pickerBuilder.setRangDate(startDate, endDate)
            pickerBuilder.setLabel("", "", "", "", "", "")
            pickerBuilder.isCenterLabel(true)
            datePicker = pickerBuilder.build()
        }

        // Before each opening the shared picker is moved to the stored value of the field being
        // edited, so start and end don't inherit each other's last choice.
        val selectedTime = Calendar.getInstance()
        if (targetTv.id == R.id.tvStartTime) {
            selectedTime.timeInMillis = (startTimeSeconds*1000)
        } else {
            selectedTime.timeInMillis = (endTimeSeconds*1000)
        }
        datePicker?.setDate(selectedTime)
        datePicker?.show(targetTv)
    }

    /**
     * Passes the ids of the class's current groups so the chooser can preselect them; the answer
     * is applied in onActivityResult through selectedPosition.
     */
    override fun onKlassClick(position: Int, item: KlassEntity?) {
        selectedPosition = position
        val selectedGroups = arrayListOf<String>()
        item!!.currentGroups!!.forEach {
            selectedGroups.add(it.group_id)
        }
        GroupChooseActivity.start(this@PublishTaskTestActivity, item.class_code, selectedGroups, item.class_name!!)
    }

    /**
     * Values are appended unquoted, e.g. class_code 12 and group_id 5 give
     * [{"class":12,"group":5}].
     */
    private fun buildSharePayload(): String {
        return "[{\"class\":" + commendedEntity?.class_code + ",\"group\":" + commendedEntity?.group_id + "}]"
    }

    /**
     * Copies each class's code and name into its group objects, which changes the adapter's own
     * items, then joins every group of every selected class into one array.
     */
    private fun buildGroupList(): String {
        val selected = adapter!!.selectedPositions!!
        val selectedGroups = arrayListOf<ClassGroupEntity>()
        selected.forEach {
            val item = adapter!!.getItem(it)
            item!!.currentGroups!!.forEach {
                it.class_code = item.class_code
                it.class_name = item.class_name
            }
            selectedGroups.addAll(item.currentGroups!!)
        }

        val groupList = StringBuilder()
        groupList.append("[")
        // A comma goes before every object but the first, e.g. two groups of class 12 give
        // [{"class":12,"group":5},{"class":12,"group":6}]; no groups give "[]".
        selectedGroups.forEachIndexed { index, classGroupEntity ->
            if(index == 0){
                groupList.append("{")
            }else{
                groupList.append(",{")
            }
            groupList.append("\"class\":").append(classGroupEntity.class_code).append(",\"group\":")
                    .append(classGroupEntity.group_id).append("}")
        }
        groupList.append("]")

        return groupList.toString()
    }

    /**
     * Joins the book ids with commas and no spaces, e.g. ids 3, 7 and 9 give "3,7,9".
     */
    private fun buildBookIds(): String{
        var bids = ""
        for(i in books!!.indices){
            bids += if(i == 0){
                books!![i].bid.toString()
            }else{
                ","+books!![i].bid.toString()
            }
        }

        return bids
    }

    private fun initEmptyView(){
        // A ViewStub can be inflated only once, which is why every caller first checks that
        // emptyView is still null.
        emptyView = (findViewById<View>(R.id.emptyStub) as ViewStub).inflate()
        emptyView?.setBackgroundColor(0xffffffff.toInt())
        // Clickable so the overlay takes the touches instead of the list under it.
        emptyView?.isClickable = true
        emptyTextView = emptyView?.findViewById(R.id.textStatus)
        emptyTextView?.setOnClickListener { presenter.loadClasses() }
    }

    /**
     * Reloads the class list when the presenter signals this state.
     */
    override fun showPublishStart() {
        presenter.loadClasses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 0 with an OK result; the chosen groups replace that class's
        // list in place and only that row is redrawn.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            val groups = data!!.getParcelableArrayListExtra<ClassGroupEntity>("selectedGroups")
            adapter?.getItem(selectedPosition)?.currentGroups?.clear()
            adapter?.getItem(selectedPosition)?.currentGroups?.addAll(groups)
            adapter?.notifyItemChanged(selectedPosition)
        }
    }
}
