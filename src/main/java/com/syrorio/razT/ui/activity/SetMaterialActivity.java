/*
 * Lets a teacher choose one textbook, either the general-textbook checkbox or one entry of the
 * textbook list, plus up to six grade/volume items, and then submit. The presenter first delivers
 * the whole material through showMaterial, which restores earlier selections. Choosing a textbook
 * asks the presenter for that textbook's grade/volume list, which arrives in showGradeVolumeList.
 * The finish button is enabled only when both a textbook and a grade are chosen and requests the
 * material detail; showGradeVolumes then opens the material list or sets result 99 according to
 * fromPage, posts MaterialChangeEvent and finishes.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.MaterialPresenter2;
import com.syrorio.razT.view.MaterialDetailView;
import com.syrorio.classroom.ui.adapter.GradeVolumeAdapter;
import com.syrorio.classroom.ui.adapter.TextbookAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.event.MaterialChangeEvent;
import framework.rx.event.bus.EventBus;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MaterialEntity;

/**
 * @Description: 设置我的教材页面。
 * 从教材列表页进入时，选择完成后返回结果；从其他入口进入时，选择完成后打开教材列表。
 */
public class SetMaterialActivity extends BaseTitleRecycleActivity implements TextbookAdapter.TextbookSelectListener, GradeVolumeAdapter.OnItemCheckedListener
        , MaterialDetailView {
    @Inject
    AppPreferences userSettings;
    @Inject
    MaterialPresenter2 materialPresenter;
    @Inject
    EventTracker eventTracker;
    @BindView(R.id.checkBox_set_materil_common)
    CheckBox checkBoxSetMaterilCommon;
    @BindView(R.id.tv_set_material_finish)
    TextView tvSetMaterialFinish;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.ll_recycleview_content)
    LinearLayout llRecycleViewContent;
    private String textbookName = "";
    private String gradeVolumeName = "";
    /**
     * Read from the "fromPage" extra. The value "MaterialBooksActivity" selects the set-result
     * branch in showGradeVolumes, and start() leaves it null, which selects the open-list branch.
     */
    private String fromPage = "";

    /**
     * This flag and hasGradeSelected are the only inputs updateFinishButton uses.
     */
    private boolean hasTextbookSelected = false;//有没有教材被选中了
    private boolean hasGradeSelected = false;//有没有年级被选中了
    /**
     * -1 means the general textbook is chosen, 0 or above is an index into
     * materialEntity.textbooks, and the initial -10 matches neither.
     */
    private int selectedPosition = -10;//选中的教材

    private TextbookAdapter materialAdapter;
    private GradeVolumeAdapter gradeAdapter;
    private MaterialEntity materialEntity;

    /**
     * These ids are sent when finish is tapped. gradeVolumeId holds whatever
     * GradeVolumeAdapter.getSelectedIds returns.
     */
    private String textbookId = "";
    private String gradeVolumeId = "";

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {

        materialPresenter.attachView(this);
        setTitle("设置我的教材");
        fromPage = getIntent().getStringExtra("fromPage");

        materialAdapter = new TextbookAdapter(context);
        rvMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnItemClickListener(this);

        gradeAdapter = new GradeVolumeAdapter(context);
        rvGrade.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemCheckedListener(this);

        materialPresenter.loadMaterials();

        // The state helper wraps the content container and list, and tapping its empty view
        // reloads the materials.
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("暂无教材信息");
        stateView.setEmptyClickListener(view -> materialPresenter.loadMaterials());

        llRecycleViewContent.setVisibility(View.VISIBLE);
        llRecycleViewContent.setBackgroundColor(getResources().getColor(2131099947));

        materialPresenter.loadMaterials();

    }

    @Override
    public int getLayoutId() {
        return 2131492953;
    }

    @OnClick({R.id.checkBox_set_materil_common, R.id.tv_set_material_finish})
    void click(View view) {
        switch (view.getId()) {
            // Does nothing until a material with a general textbook has loaded. If the general
            // textbook is already the selection (position -1), it is forced back to checked, so
            // tapping again cannot clear it. Otherwise the list selection is cleared, the position
            // becomes -1, the grade flag resets, the general id and name are taken, and a checked
            // box requests that textbook's grade/volume list.
            case R.id.checkBox_set_materil_common:
                if (materialEntity == null) return;
                if (materialEntity.general_textbook == null) return;
                checkBoxSetMaterilCommon.setChecked(checkBoxSetMaterilCommon.isChecked());
                hasTextbookSelected = checkBoxSetMaterilCommon.isChecked();
                materialAdapter.clearSelection();
                materialAdapter.notifyDataSetChanged();
                if (selectedPosition == -1) {
                    checkBoxSetMaterilCommon.setChecked(true);
                    hasTextbookSelected = true;
                } else {
                    selectedPosition = -1;
                    hasGradeSelected = false;
                    textbookId = materialEntity.general_textbook.textbook_id;
                    textbookName = materialEntity.general_textbook.name;
                    //查询通用教材下对应的年级与册别
                    if (hasTextbookSelected) {
                        llRecycleViewContent.setVisibility(View.VISIBLE);
                        llRecycleViewContent.setBackgroundColor(getResources().getColor(2131099947));
                        materialPresenter.loadMaterialsByType(materialEntity.general_textbook.textbook_id);
                    }
                    updateFinishButton();
                }
                break;
            // Submits the current ids and records the tap with both names. Success returns through
            // showGradeVolumes.
            case R.id.tv_set_material_finish://点击完成
                materialPresenter.loadMaterialDetail(textbookId, gradeVolumeId);
                eventTracker.trackTextbookSelected(context,"设置我的教材--点击确定",textbookName,gradeVolumeName);
                break;
        }
    }

    @Override
    public void onTextbookSelected(int viewId) {
        int position;
        if (materialAdapter.getItems() == null) return;
        textbookId = materialAdapter.getSelectedId();
        textbookName = materialAdapter.getSelectedName();
        if (!TextUtils.isEmpty(textbookId)) {
            //已经选择第二个教材
            hasTextbookSelected = true;
            checkBoxSetMaterilCommon.setChecked(false);
        }
        position = viewId;
        if (position == selectedPosition) return;

        selectedPosition = position;
        hasGradeSelected = false;
        materialAdapter.notifyDataSetChanged();
        //查询教材下对应的年级与册别
        if (hasTextbookSelected) {
            if (position >= 0 && position < materialEntity.textbooks.size()) {
                llRecycleViewContent.setVisibility(View.VISIBLE);
                llRecycleViewContent.setBackgroundColor(getResources().getColor(2131099947));
                materialPresenter.loadMaterialsByType(materialEntity.textbooks.get(position).textbook_id);
            }
        }
        updateFinishButton();
    }

    /**
     * Until a textbook is chosen, the tapped grade is forced back to unselected. Otherwise the ids
     * and names are recomputed and the limit is enforced: with six already selected, checking a
     * seventh gives a count of 7 > 6, so the toast shows, the tapped item is cleared, and the ids
     * and names revert to the six.
     */
    @Override
    public void onItemChanged(int viewId) {
        if (materialAdapter.getItems() == null) return;
        if (!hasTextbookSelected) {//没有勾选教材先不允许选择册别

            gradeAdapter.getItems().get(viewId).is_selected = 0;
            gradeAdapter.notifyDataSetChanged();
            return;
        }
        hasGradeSelected = false;
        gradeVolumeId = gradeAdapter.getSelectedIds();
        if (!TextUtils.isEmpty(gradeVolumeId)) {
            //已经选择了年级册别
            hasGradeSelected = true;
            gradeVolumeName = gradeAdapter.getSelectedNames();
        }
        if (gradeAdapter.getSelectedCount() > 6) {
            ToastUtils.showToast("您最多可选择6个哦");
            LogUtil.logInfo("————————————isGradeSelected——————" + viewId);
            if (viewId >= 0 && viewId < gradeAdapter.getItems().size()) {
                gradeAdapter.getItems().get(viewId).is_selected = 0;
                gradeVolumeId = gradeAdapter.getSelectedIds();
                gradeVolumeName = gradeAdapter.getSelectedNames();
            }
        }
        gradeAdapter.notifyDataSetChanged();
        updateFinishButton();
    }

    private void updateFinishButton() {
        if (hasGradeSelected && hasTextbookSelected) {
            tvSetMaterialFinish.setEnabled(true);
        } else {
            tvSetMaterialFinish.setEnabled(false);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetMaterialActivity.class);
        context.startActivity(intent);
    }

    /**
     * fromPage decides what showGradeVolumes does after a successful submit.
     */
    public static void startForResult(Activity activity, String fromPage, int requestCode) {
        Intent intent = new Intent(activity, SetMaterialActivity.class);
        intent.putExtra("fromPage", fromPage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMaterial(MaterialEntity material) {
        materialEntity = material;
        llRecycleViewContent.setVisibility(View.GONE);
        checkBoxSetMaterilCommon.setText(material.general_textbook.name);
        checkBoxSetMaterilCommon.setChecked(material.general_textbook.is_selected == 1);

        materialAdapter.replaceItems(material.textbooks);
        gradeAdapter.replaceItems(material.grade_volume);

        textbookId = materialAdapter.getSelectedId();
        if (!TextUtils.isEmpty(textbookId)) {
            //选择了第二个教材
            selectedPosition = materialAdapter.getSelectedPosition();
            textbookName = materialAdapter.getSelectedName();
            hasTextbookSelected = true;
        }
        if (material.general_textbook.is_selected == 1) {//选择了通用教材
            selectedPosition = -1;
            hasTextbookSelected = true;
            textbookId = material.general_textbook.textbook_id;
            textbookName = material.general_textbook.name;
        }

        gradeVolumeId = gradeAdapter.getSelectedIds();
        gradeVolumeName = gradeAdapter.getSelectedNames();
        if (!TextUtils.isEmpty(gradeVolumeId)) {
            //选择了年级
            hasGradeSelected = true;
        }
        updateFinishButton();
    }

    @Override
    public void showGradeVolumeList(List<MaterialEntity.GradeVolumeBean> grade_volume) {
        gradeAdapter.replaceItems(grade_volume);
    }

    @Override
    public void showGradeVolumes() {
        if (!"MaterialBooksActivity".equals(fromPage)) {//不是从教材列表页进入时打开教材列表
            MaterialBooksActivity.start(context);
        } else {
            setResult(99);
        }
        EventBus.getDefault().post(new MaterialChangeEvent());
        SetMaterialActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        llRecycleViewContent.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        LogUtil.logInfo("-------showNetErrView---");
        llRecycleViewContent.setBackgroundColor(getResources().getColor(2131099967));
        llRecycleViewContent.setVisibility(View.VISIBLE);
    }
}
