/*
 * Lets the user pick classes to create under each grade and submits them as one JSON array. The
 * presenter first reports grade names through showGradeNames, the activity asks it to load the
 * full grades, and showGrades fills the grade list and shows the first grade's classes as
 * checkable tags. Each grade keeps its own checked tag positions in selectPosSet, which onSelected
 * updates, while onTagClick keeps a separate list of grade-plus-class labels shown in the lower
 * tag area. On submit, click keeps only grades with checked positions, builds the JSON by hand and
 * passes it to createClass.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.ClassListPresenter;
import com.syrorio.razT.view.GradeView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.GradeAdapter;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.ClassChangedEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.GradeEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

/**
 * 创建班级
 */
public class CreateKlassActivity extends BaseLoadingActivity implements BaseItemAdapter.OnItemClickListener, TagFlowLayout.OnSelectListener, TagFlowLayout.OnTagClickListener, GradeView {
    @Inject ClassListPresenter presenter;
    StateLayoutHelper stateLayout;
    @BindView(R.id.linearLayoutRoot) LinearLayout rootView;
    @BindView(R.id.linearLayoutContent) LinearLayout contentView;
    //年级列表
    @BindView(R.id.rv) RecyclerView rv;
    //班级列表
    @BindView(R.id.flKlass) TagFlowLayout flKlass;
    TagAdapter<KlassEntity> klassAdapter;
    GradeAdapter gradeAdapter;
    @BindView(R.id.flSelectedKlass) TagFlowLayout flSelectedKlass;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.svSelected) ScrollView svSelected;
    TagAdapter selectedAdapter;
    @BindView(R.id.tvNext) TextView tvNext;
    List<GradeEntity> grades = new ArrayList<>();
    /**
     * Grade whose classes are shown in flKlass; onSelected and onTagClick both read it, so
     * showGrades or onItemClick must set it before any tag can be tapped.
     */
    GradeEntity currentGrade;
    /**
     * Grades the user has checked a class in, each added once in first-touch order; a grade stays
     * here even after all its classes are unchecked, so filterSelectedGrades drops those with an
     * empty set.
     */
    List<GradeEntity> selectedGrades = new ArrayList<>();
    /**
     * Labels made of grade name plus class name, e.g. 一年级 and 1班 give 一年级1班; they feed the lower
     * tag area and the empty check on submit.
     */
    List<String> selectedKlassNames = new ArrayList<>();

    public CreateKlassActivity() {
        new GradeEntity();
    }

    @Override protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("创建班级");
        tvNext.setText("创建班级");
        stateLayout = new StateLayoutHelper(context, rootView, contentView, -1);
        stateLayout.setErrorMessage("暂无班级");
        // Both the empty and the error view reload the class list on tap.
        stateLayout.setEmptyClickListener(v -> presenter.loadClassList());
        stateLayout.setErrorClickListener(v -> presenter.loadClassList());
        loadKlasses();
        //加载已选的班级的适配器
        selectedAdapter = new TagAdapter<String>(selectedKlassNames) {
            @Override public View getView(FlowLayout flowLayout, int position, String name) {
                TextView tv = (TextView) View.inflate(context, R.layout.view_flowlayout_item, null);
                tv.setText(name);
                return tv;
            }
        };
        flSelectedKlass.setAdapter(selectedAdapter);
    }

    private void loadKlasses() {
        presenter.loadClassList();
    }

    @OnClick({R.id.tvNext}) public void click(View view) {
        int id = view.getId();
        //创建班级
        if (id == R.id.tvNext) {
            // The check reads the label list, not the per-grade position sets, so the two must
            // stay in step through onTagClick and onSelected.
            if (selectedKlassNames.size() == 0) {
                showToast("请选择要创建的班级");
                return;
            }
            List<GradeEntity> list = filterSelectedGrades(selectedGrades);
            String submit = buildSubmitJson(list);
            LogUtil.logInfo(submit);
            presenter.createClass(submit);
        }
    }

    //拼接提交的json
    private String buildSubmitJson(List<GradeEntity> grades) {
        // Example: grade 0 with 1班 and 2班, then grade 1 with 3班, gives
        // [{"grade_code":0,"class_name":["1班","2班"]},{"grade_code":1,"class_name":["3班"]}]; an
        // empty list gives [].
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (GradeEntity grade : grades) {
            // The first grade opens with "{" and later ones with ",{" so entries are
            // comma-separated; the inner loop does the same for names using i.
            if (grades.indexOf(grade) == 0) {
                builder.append("{");
            } else {
                builder.append(",{");
            }
            //grade_code":0,"class_name":["1班","2班"]
            builder.append("\"grade_code\":");
            builder.append(grade.grade_code);
            builder.append(",");
            builder.append("\"class_name\":[");
            for (int i = 0; i < grade.class_list.size(); i++) {
                KlassEntity klass = grade.class_list.get(i);
                if (i == 0) {
                    builder.append("\"");
                    builder.append(klass.name);//班级名称
                    builder.append("\"");
                } else {
                    builder.append(",\"");
                    builder.append(klass.name);//班级名称
                    builder.append("\"");
                }
            }
            builder.append("]}");
        }
        builder.append("]");
        return builder.toString();
    }

    //过滤选过的班级
    private List<GradeEntity> filterSelectedGrades(List<GradeEntity> grades) {
        List<GradeEntity> list = new ArrayList<>();
        for (GradeEntity grade : grades) {
            // Set entries are positions into this grade's class_list, as stored by onSelected;
            // class order in the result follows the set's iteration order.
            Set<Integer> set = grade.selectPosSet;
            if (set.size() > 0) {
                // A fresh entity carries only grade_code and the chosen classes, so the grade
                // objects shown in the list are not changed.
                GradeEntity entity = new GradeEntity();
                entity.grade_code = grade.grade_code;
                ArrayList<KlassEntity> classList = new ArrayList<>();
                for (int i : set) {
                    classList.add(grade.class_list.get(i));
                    entity.class_list = classList;
                }
                list.add(entity);
            }
        }
        return list;
    }

    @Override public void initInjector() {
        appComponent.inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateKlassActivity.class);
        context.startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_create_klass;
    }

    @Override public void showGradeNames(List<String> gradeNames) {
        presenter.loadGrades(gradeNames);
    }

    /**
     * Replaces the grade list and adapter, then shows the first grade's classes; the list needs at
     * least one grade, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    @Override public void showGrades(List<GradeEntity> grades) {
        this.grades = grades;
        gradeAdapter = new GradeAdapter(context, this.grades);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(this);
        //加载数据的时候，默认将班级列表展示出来
        currentGrade = this.grades.get(0);
        showKlassTags(currentGrade.class_list);
    }

    @Override public void onItemClick(View view, int position) {
        // Tapping the grade that is already selected only forces its checkbox back on, so a second
        // tap cannot uncheck it; tapping another grade switches currentGrade and rebuilds the
        // class tags.
        if (gradeAdapter.selectedPosition == position) {
            CheckBox checkBox = (CheckBox) rv.getLayoutManager().findViewByPosition(position);
            if (!checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
        } else {
            gradeAdapter.setSelectedPosition(position);
            currentGrade = grades.get(position);
            showKlassTags(currentGrade.class_list);
        }
    }

    private void showKlassTags(List<KlassEntity> klasses) {
        // A new adapter is built for every grade switch, with one checkbox per class.
        klassAdapter = new TagAdapter<KlassEntity>(klasses) {
            @Override public View getView(FlowLayout flowLayout, int position, KlassEntity klass) {
                CheckBox checkBox = (CheckBox) View.inflate(context, R.layout.view_flowlayout_item_checkbox, null);
                checkBox.setText(klass.name);
                return checkBox;
            }
        };
        flKlass.setAdapter(klassAdapter);
        // Restores this grade's earlier checks so switching grades and back keeps them.
        klassAdapter.setSelectedList(currentGrade.selectPosSet);
        flKlass.setOnSelectListener(this);
        flKlass.setOnTagClickListener(this);
        // Posted so the scroll runs after the new tags are laid out.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));
    }

    @Override public void onSelected(Set<Integer> set) {
        // Records the grade once, then stores the full set of checked positions for it, replacing
        // the previous set.
        if (!selectedGrades.contains(currentGrade)) {
            selectedGrades.add(currentGrade);
        }
        currentGrade.selectPosSet = set;
    }

    @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        //如果之前选过这个就取消
        if (selectedKlassNames.contains(currentGrade.name + currentGrade.class_list.get(position).name)) {
            selectedKlassNames.remove(currentGrade.name + currentGrade.class_list.get(position).name);
        } else {
            selectedKlassNames.add(currentGrade.name + currentGrade.class_list.get(position).name);
        }
        flSelectedKlass.setAdapter(selectedAdapter);
        // Scrolls the lower area to its end after layout so the newest label is visible.
        svSelected.post(() -> svSelected.fullScroll(View.FOCUS_DOWN));
        return true;
    }

    @Override public void showGradeEmpty() {
        stateLayout.showError();
    }

    @Override public void showGradeRetry() {
        stateLayout.showEmpty();
    }

    /**
     * Posts ClassChangedEvent on the shared bus so listeners can refresh, then closes this screen.
     */
    @Override public void showGradeLoading() {
        EventBus.getDefault().post(new ClassChangedEvent());
        finish();
    }

    @Override public void hideGradeLoading() {
        stateLayout.showContent();
    }

    /**
     * Shows errorMsg in a dialog whose button does nothing beyond closing it.
     */
    @Override public void showGradeResult(boolean success, String errorMsg) {
        DialogHelper.showSimpleDialog(context, "提示", errorMsg, "知道了", false, v -> {
        });
    }
}
