/*
 * Lets a teacher pick start and end dates and then publishes either homework (type 1) or a test
 * (type 2) through PublishTestPresenter. initViews reads the books, groups and type from the
 * Intent and sets both dates to today. For homework it also builds the comma-joined book ids and
 * the subject. The date picker callback overwrites the chosen Date and its seconds timestamp. A
 * tvNext click checks the range and calls submitTest or publishTest. The PublishDetailView
 * callbacks showNoticeError and showPublishDetail each record an event, post an EventMessage on
 * the event bus, open a notice page and finish.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.presenter.PublishTestPresenter;
import com.syrorio.razT.view.PublishDetailView;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.TimeFormatUtil;
import com.syrorio.razT.util.event.EventMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.PublishTestResultBean;

/**
 * description：选择发布作业时间界面
 */
public class SelectTimeActivity extends BaseLoadingActivity implements PublishDetailView {
    @Inject
    EventTracker toaster;
    @Inject
    SessionCache userManager;
    @Inject
    PublishTestPresenter homeworkPresenter;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.etTestName)
    EditText etTestName;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlTest)
    RelativeLayout rlTest;
    /**
     * Read from the Intent; the homework path reads books.get(0), so type 1 needs a non-empty
     * list.
     */
    ArrayList<BookBasketEntity> books;
    String groups;
    /**
     * Both start at the current moment and are replaced by picker results, which carry only year,
     * month and day.
     */
    Date startDate, endDate;
    com.bigkoo.pickerview.view.TimePickerView timePicker;
    String testName;//测评名称
    /**
     * Defaults to 0 when the extra is missing; then tvNext passes the range check but publishes
     * nothing.
     */
    int type;//类型 1为作业，2为测评
    String bookIds;
    /**
     * Unix time in seconds as a decimal string, e.g. 1700000000123 ms becomes "1700000000".
     */
    String startTimeStamp;
    String endTimeStamp;
    String subject = "";
    TeacherEntity teacher;

    /**
     * @param type 作业类型
     */
    public static void start(Context context, ArrayList<BookBasketEntity> books, String groups, int type) {
        context.startActivity(new Intent(context, SelectTimeActivity.class).
                putParcelableArrayListExtra("books", books).
                putExtra("groups", groups).
                putExtra("type", type));
    }

    @OnClick({R.id.llStart, R.id.llEnd, R.id.tvNext})
    public void click(View view) {//点击时先隐藏键盘
        // The keyboard is hidden first so the date picker or the publish result is not covered by
        // it.
        hideKeyboard(etTestName);
        switch (view.getId()) {
            case R.id.llStart:
                showDatePicker(tvStart);
                break;
            case R.id.llEnd:
                showDatePicker(tvEnd);
                break;
            case R.id.tvNext:
                // Stretches the end date to the last millisecond of its day by adding 86,399,999
                // ms. With start on day 12 at 00:00 and end on day 11 at 00:00, end becomes day 11
                // 23:59:59.999, which is less than start, so it is rejected. The same day for both
                // always passes.
                long end = endDate.getTime() + DateUtils.DAY_IN_MILLIS - 1;
                if (end < startDate.getTime()) {
                    showToast("结束时间不能小于开始时间，请重新设置");
                    return;
                }
                if (type == 1) {//作业
                    homeworkPresenter.submitTest(bookIds, startTimeStamp, endTimeStamp, groups, subject);
                } else if (type == 2 && teacher != null) {//测评
                    testName = etTestName.getText().toString();
                    int role = 2;
                    // Role is sent as "3" when currentRole is 0 and as "2" for any other value.
                    if (teacher.currentRole == 0)
                        role = 3;
                    homeworkPresenter.publishTest(testName, role + "", startTimeStamp, endTimeStamp, groups);
                }
                break;
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        homeworkPresenter.attachView(this);
        tvTitleTitle.setText("选择时间");
        teacher = SessionCache.getCurrentTeacher();
        Intent intent = getIntent();
        books = intent.getParcelableArrayListExtra("books");
        groups = intent.getStringExtra("groups");
        type = intent.getIntExtra("type", 0);
        intent.getStringExtra("pubId");

        if (type == 2) {//测评
            rlTest.setVisibility(View.VISIBLE);
            tvNext.setText("发布测评");
            tvHint.setText(getResources().getString(R.string.task_set_start_end_time_test));
            // The default test name is today's date in the pattern above, followed by the test
            // suffix.
            etTestName.setText(TextUtils.concat(TimeFormatUtil.formatTimestamp(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日"), "测评"));

        } else {
            tvNext.setText("发布作业");
            rlTest.setVisibility(View.INVISIBLE);
            bookIds = buildBookIds();
            // The subject comes from the first book only; a null subject leaves it as "".
            if (books.get(0).subject != null) {
                subject = books.get(0).subject;
            }
        }
        startDate = Calendar.getInstance().getTime();//当前时间
        endDate = Calendar.getInstance().getTime();//结束时间
        startTimeStamp = (System.currentTimeMillis() / 1000) + "";
        endTimeStamp = (System.currentTimeMillis() / 1000) + "";
        String time = TimeFormatUtil.formatTimestamp(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日");
        tvStart.setText(time);//设置默认当前时间
        tvEnd.setText(time);
    }

    /**
     * 时间选择器
     *
     * @param textView 显示
     */
    private void showDatePicker(TextView textView) {
        // The picker is built once and reused. Its range runs from now to the year set below,
        // where month index 11 is the twelfth month because Calendar months start at 0.
        if (timePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31);
            // v is the view passed to show(), so its id tells which field was edited; any view
            // other than tvStart is treated as the end date.
            com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
                if (v.getId() == R.id.tvStart) {
                    startDate = date;
                    startTimeStamp = (date.getTime() / 1000) + "";
                } else {
                    SelectTimeActivity.this.endDate = date;
                    endTimeStamp = (date.getTime() / 1000) + "";
                }
                // The label text for v is left to presenter.showDate.
                homeworkPresenter.showDate(v, date);
            });
            // Only the year, month and day wheels are shown, with no time of day.
            builder.setType(new boolean[]{true, true, true, false, false, false});
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            builder.setContentTextSize(18);
            builder.setTitleSize(20);
            builder.setOutSideCancelable(true);
            builder.isCyclic(false);
            builder.setTitleColor(0xff000000);
            builder.setSubmitColor(context.getResources().getColor(R.color.picker_button_text));
            builder.setCancelColor(context.getResources().getColor(R.color.picker_button_text));
            builder.setTitleBgColor(context.getResources().getColor(R.color.picker_title_bg));
            builder.setBgColor(0xffffffff);
            builder.setTextColorOut(context.getResources().getColor(R.color.picker_text_out));
            builder.setTextColorCenter(context.getResources().getColor(R.color.picker_text_center));
            builder.setDate(selectedDate);
            builder.setRangDate(selectedDate, endDate);
            builder.setLabel("", "", "", "", "", "");
            builder.isCenterLabel(true);
            timePicker = builder.build();
        }
        // The picker resets to today on each open, so an earlier choice is not preselected.
        timePicker.setDate(Calendar.getInstance());
        timePicker.show(textView);
    }

    /**
     * Joins the bid values with commas, e.g. bids 5, 8 and 13 give "5,8,13"; an empty list gives
     * "".
     */
    private String buildBookIds() {//构建书籍id(逗号隔开，逗号前后不用加空格)
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < books.size(); i++) {
            BookBasketEntity book = books.get(i);
            if (i == 0)
                ids.append(book.bid);
            else
                ids.append(",").append(book.bid);
        }
        return ids.toString();
    }


    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    public void setTextFor(TextView textView, String s) {
        textView.setText(s);
    }

    @Override
    public void showPublishDetail(PublishTestResultBean bean) {
        // Handles a published test: records the event, notifies listeners through an EventMessage
        // tagged with this class name, opens the report notice page for bean.level_report_id and
        // closes.
        toaster.trackEvent(context, "布置测评成功");
        framework.rx.event.bus.EventBus eventBus = framework.rx.event.bus.EventBus.getDefault();
        EventMessage message = new EventMessage(true);
        message.setSource(SelectTimeActivity.class.getSimpleName());
        eventBus.post(message);
        WebActivity.start(this, TextUtils.concat("https://reading.example", "/static/activity/grading/notice.html?level_report_id=", bean.level_report_id).toString());
        finish();
    }

    @Override
    public void showNoticeError(String pub_id) {
        // Subject "3" records the English homework event; any other value, including "", records
        // the Chinese one.
        if ("3".equals(subject))
            toaster.trackEvent(context, "布置英语作业成功");
        else toaster.trackEvent(context, "布置语文作业成功");
        framework.rx.event.bus.EventBus eventBus = framework.rx.event.bus.EventBus.getDefault();
        EventMessage message = new EventMessage(true);
        message.setSource(SelectTimeActivity.class.getSimpleName());
        eventBus.post(message);
        WebActivity.start(this, "https://reading.example/static/task/notice.html?is_batch=1&pub_id=" + pub_id);
        finish();
    }
}
