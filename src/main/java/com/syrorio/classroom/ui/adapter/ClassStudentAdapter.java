/*
 * Shows a class's students in two sections, each a nested five-column grid. A TYPE_1 row lists
 * students not yet activated, and a TYPE_2 row lists activated students, split into phone users
 * and the rest. Each section header shows its size against the activity's total student count, so
 * the context must be a StudentsActivity. Grid adapters and decorations are created on the first
 * bind of each RecyclerView and are only given new lists afterwards. Tapping a student opens that
 * student's study analysis for the class code passed at construction.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.ui.activity.StudentStudyAnalysisActivity;
import com.syrorio.razT.ui.activity.StudentsActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.ui.bean.PauseEvent;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public class ClassStudentAdapter extends BaseMultiTypeAdapter<PauseEvent> {

    private String classCode;

    private EventTracker clickHandler;

    public ClassStudentAdapter(Context context, String classCode, List<PauseEvent> list, EventTracker clickHandler) {

        super(context, list);

        this.classCode = classCode;
        this.clickHandler = clickHandler;
        // Each PauseEvent type gets its own row layout. bindItem branches on the holder's view
        // type and reads the event's data as a student list.
        registerLayout(PauseEvent.TYPE_1, 2131493225);
        registerLayout(PauseEvent.TYPE_2, 2131493224);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, PauseEvent item) {

        if (holder.getItemViewType() == PauseEvent.TYPE_1) {

            List<StudentEntity> students = ((List<StudentEntity>) item.getData());
            if (students == null) {
                // A null list leaves the recycled row showing whatever it showed before.
                return;
            }
            TextView txLabel = (TextView) holder.getView(2131297509);
            TextView txStatistics = (TextView) holder.getView(2131297508);
            txLabel.setPaintFlags(txLabel.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            txLabel.setText("未激活：");
            // Count over class total: 3 inactive students in a class of 28 shows "3/28人".
            txStatistics.setText(students.size() + "/" + ((StudentsActivity) context).getStudentCount() + "人");
            RecyclerView inactiveRv = (RecyclerView) holder.getView(2131296866);
            // Setup runs only once per RecyclerView, because adding the decoration on every rebind
            // would stack the spacing.
            if (inactiveRv.getAdapter() == null) {

                inactiveRv.setLayoutManager(new GridLayoutManager(context, 5));
                // The width left after 280dp is split among the four gaps between five columns. If
                // 280dp is 840px on a 1080px-wide screen, each gap is 60px.
                int w = ScreenUtil.screenWidth - ScreenUtil.dpToPx(280);
                int space = w / 4;
                int topSpace = ScreenUtil.dpToPx(25);
                inactiveRv.addItemDecoration(new GridItemDecoration(5, space, topSpace, false));

                StudentSimpleAdapter adapter = new StudentSimpleAdapter(context, students);
                inactiveRv.setAdapter(adapter);
                // The listener reads from the same adapter instance, so after replaceItems a
                // position resolves against the new list.
                adapter.setOnItemClickListener((view, pos) -> {

                    StudentStudyAnalysisActivity.start(context, classCode, adapter.getItem(pos));
                });
            }
            else {
                ((StudentSimpleAdapter)inactiveRv.getAdapter()).replaceItems(students);
            }

            // Opens the class's share page with the class code as a query parameter and records
            // the tap.
            holder.setOnClickListener2(2131297459, v -> {

                String shareURL = "https://reading.example/static/sharelink/reading/code.html?class_code=" + classCode;
                WebActivity.start(context, shareURL);
                clickHandler.trackEvent(context, "班级学生页面--点击提醒激活");
            });
        }
        else if (holder.getItemViewType() == PauseEvent.TYPE_2) {

            List<StudentEntity> students = ((List<StudentEntity>) item.getData());
            if (students == null) {
                return;
            }
            TextView txLabel = (TextView) holder.getView(2131297509);
            TextView txStatistics = (TextView) holder.getView(2131297508);
            txLabel.setPaintFlags(txLabel.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            txLabel.setText("已激活：");
            txStatistics.setText(students.size() + "/" + ((StudentsActivity) context).getStudentCount() + "人");

            LinearLayout phoneUsersLayout = (LinearLayout) holder.getView(2131296786);
            RecyclerView phoneUserRv = (RecyclerView) holder.getView(2131296896);
            RecyclerView activeRv = (RecyclerView) holder.getView(2131296837);

            List<StudentEntity> phoneStudents = new ArrayList<>();
            List<StudentEntity> weChatStudents = new ArrayList<>();
            // Splits on is_phone_user: true goes to the phone grid and false to the other grid.
            // Each list keeps the input order.
            for (StudentEntity student : students) {
                if (student.is_phone_user) {

                    phoneStudents.add(student);
                }
                else {

                    weChatStudents.add(student);
                }
            }

            // The phone section is hidden when it is empty, while the other grid is bound even
            // with an empty list.
            if (phoneStudents.size() > 0) {

                phoneUsersLayout.setVisibility(View.VISIBLE);
                if (phoneUserRv.getAdapter() == null) {

                    phoneUserRv.setLayoutManager(new GridLayoutManager(context, 5));
                    int w = ScreenUtil.screenWidth - ScreenUtil.dpToPx(280);
                    int space = w / 4;
                    int topSpace = ScreenUtil.dpToPx(25);
                    phoneUserRv.addItemDecoration(new GridItemDecoration(5, space, topSpace, false));

                    StudentSimpleAdapter adapter = new StudentSimpleAdapter(context, phoneStudents);
                    phoneUserRv.setAdapter(adapter);
                    adapter.setOnItemClickListener((view, pos) -> {

                        StudentStudyAnalysisActivity.start(context, classCode, adapter.getItem(pos));
                    });
                }
                else {
                    ((StudentSimpleAdapter)phoneUserRv.getAdapter()).replaceItems(phoneStudents);
                }
            }
            else {

                phoneUsersLayout.setVisibility(View.GONE);
            }

            if (activeRv.getAdapter() == null) {

                activeRv.setLayoutManager(new GridLayoutManager(context, 5));
                int w = ScreenUtil.screenWidth - ScreenUtil.dpToPx(280);
                int space = w / 4;
                int topSpace = ScreenUtil.dpToPx(25);
                activeRv.addItemDecoration(new GridItemDecoration(5, space, topSpace, false));

                StudentSimpleAdapter adapter = new StudentSimpleAdapter(context, weChatStudents);
                activeRv.setAdapter(adapter);
                adapter.setOnItemClickListener((view, pos) -> {

                    StudentStudyAnalysisActivity.start(context, classCode, adapter.getItem(pos));
                });
            }
            else {
                ((StudentSimpleAdapter)activeRv.getAdapter()).replaceItems(weChatStudents);
            }
        }
    }

    /**
     * Payload updates are ignored.
     */
    @Override
    protected void bindItemPayload(BaseViewHolder holder, PauseEvent item, List<Object> payloads) {

    }

}
