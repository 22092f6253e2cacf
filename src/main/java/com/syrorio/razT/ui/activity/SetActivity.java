/*
 * Settings screen. initViews attaches the update presenter, wires the mobile-data download switch
 * to AppPreferences, asks the presenter to load the update file, and labels the role row from the
 * teacher cached in SessionCache. Every tap arrives through the single click method, which routes
 * to the role picker, the clear-cache prompt, password change, update check, the about page or the
 * share menu. The role picker is built on its first use from the teacher's role and subject. Its
 * selection posts an ExchangeRole event and stores the chosen role number in preferences. The
 * presenter reports back through the BookInfoView callbacks and is detached in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.UpdatePresenter;
import com.syrorio.razT.view.BookInfoView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;
import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.ExchangeRole;

/**
 * 设置选项界面
 */

public class SetActivity extends BaseLoadingActivity implements BookInfoView{

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_subject_change)
    TextView tvSubjectChange;
    @BindView(R.id.rl_subject_change)
    RelativeLayout rlSubjectChange;

    @BindView(R.id.sb_4G_down)
    SwitchButton sb4GDown;

    /**
     * Holds the mobile-data download flag and the current role, which is stored per teacher
     * username.
     */
    @Inject
    AppPreferences userSettings;
    @Inject
    UpdatePresenter settingsPresenter;
    @Inject
    LocalDataStore cacheRepository;
    @Inject
    SessionCache userSession;
    @Inject
    MenuPopupHelper shareHelper;

    /**
     * Created on the first showSubjectPicker call and then reused, so subjectOptions and
     * subjectRoleMap are filled once per activity instance.
     */
    private OptionsPickerView subjectPicker;
    /**
     * Maps each picker label to the role number that is posted and saved on selection: 1, 2 or 3
     * for a management label, 0 for a subject-teacher label. Its insertion order matches
     * subjectOptions.
     */
    private LinkedHashMap<String, Integer> subjectRoleMap = new LinkedHashMap<>();
    final List<String> subjectOptions = new ArrayList<>();

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        settingsPresenter.attachView(this);
        setTitle("设置");

        // The switch shows the inverse of the preference, so checked means mobile-data download is
        // not allowed, and the listener writes the inverse back. The initial state is set without
        // firing a change event, so opening the screen does not write the preference.
        boolean is4GDown = !userSettings.isAllow4GDownload();
        sb4GDown.setCheckedImmediatelyNoEvent(is4GDown);
        sb4GDown.setOnCheckedChangeListener((buttonView, isChecked) -> {
            userSettings.setIs4GDown(!isChecked);
        });
        settingsPresenter.loadUpdateFile();
        // With no cached teacher the label is left as it is. Role 0 makes the row non-clickable
        // with another text colour and labels it by subject: subject_id "3" gives the
        // English-teacher text, anything else the Chinese-teacher text. For other roles the label
        // follows currentRole: 0 gives the subject label, 1 principal, 2 grade head, 3 subject
        // leader, and any other value leaves the text unchanged.
        final TeacherEntity teacherEntity = SessionCache.getCurrentTeacher();
        if (teacherEntity != null) {
            if (teacherEntity.role == 0) {//普通老师
                rlSubjectChange.setClickable(false);
                tvSubjectChange.setTextColor(getResources().getColor(2131099941));
                if ("3".equals(teacherEntity.subject_id))
                    tvSubjectChange.setText("英语老师");
                else
                    tvSubjectChange.setText("语文老师");
            } else if (teacherEntity.currentRole == 0) {//普通老师执教
                if ("3".equals(teacherEntity.subject_id))
                    tvSubjectChange.setText("英语老师");
                else
                    tvSubjectChange.setText("语文老师");
            } else if (teacherEntity.currentRole == 1) {//管理老师,校长
                tvSubjectChange.setText("校长");
            } else if (teacherEntity.currentRole == 2) {//管理老师,年级主任
                tvSubjectChange.setText("年级主任");
            } else if (teacherEntity.currentRole == 3) {//管理老师,学科组长
                tvSubjectChange.setText("学科组长");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    /**
     * One handler serves six views, each bound through a debouncing listener that forwards the
     * tapped view here.
     */
    @OnClick({R.id.btn_share, R.id.btn_modify_pwd, R.id.btn_check_update, R.id.btn_about, R.id.btn_cache_clear, R.id.rl_subject_change})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_subject_change://科目切换
                showSubjectPicker();
                break;
            case R.id.btn_cache_clear:
                showClearCacheDialog();
                break;
            case R.id.btn_modify_pwd:
                // Needs a cached teacher, otherwise the tap does nothing. An empty username leads
                // to a prompt to bind a phone number, whose first button opens BindMobileActivity
                // with flag 1 and whose second button only closes it. Any other username opens
                // password reset directly.
                if (SessionCache.getCurrentTeacher() == null) return;
                if (TextUtils.isEmpty(SessionCache.getCurrentTeacher().username)) {
                    DialogHelper.buildConfirmDialog(context, "提示", "为了便于您之后找回密码,请先绑定手机号。", "绑定手机号", "取消", true,
                            new DialogHelper.ChoiceCallback() {
                                @Override
                                public void onFirstButton() {
                                    BindMobileActivity.launchWithFlag(SetActivity.this.context, 1);
                                }

                                @Override
                                public void onSecondButton() {

                                }
                            }).show();

                } else {
                    ResetPasswordActivity.start(context);
                }
                break;
            case R.id.btn_check_update:
                settingsPresenter.checkUpgrade(context);
                break;
            case R.id.btn_about:
                AboutActivity.start(context);
                break;
            case R.id.btn_share:
                // The share menu is anchored to the activity's content root view.
                shareHelper.show(context,getWindow().getDecorView().findViewById(android.R.id.content));
                break;
        }
    }

    /**
     * Only the confirm button of the clear-cache prompt acts: it passes the LocalDataStore to the
     * presenter's prepareUpdate. The other button does nothing.
     */
    private void showClearCacheDialog() {
        DialogHelper.buildTwoButtonDialog(context, "", "确定清除缓存？", getString(2131755225),
                getString(2131755095), true, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                settingsPresenter.prepareUpdate(cacheRepository);
            }

            @Override
            public void onSecondButton() {

            }
        }).show();
    }

    /**
     * Options are added in a fixed order: the management entry for role 2, 3 or 1 first, then the
     * subject-teacher entry for subject_id "3" or "1". Example: role 2 with subject_id "3" gives
     * ["年级主任"→2, "英语教师"→0]. A teacher with neither gets no entry of that kind.
     */
    private void showSubjectPicker() {
        final TeacherEntity teacherEntity = SessionCache.getCurrentTeacher();
        if (teacherEntity != null) {
            if (subjectPicker == null) {
                if (teacherEntity.role == 2) {//年级主任
                    subjectOptions.add("年级主任");
                    subjectRoleMap.put("年级主任", 2);
                } else if (teacherEntity.role == 3) {//学科组长
                    subjectOptions.add("学科组长");
                    subjectRoleMap.put("学科组长", 3);
                } else if (teacherEntity.role == 1) {//校长
                    subjectOptions.add("校长");
                    subjectRoleMap.put("校长", 1);
                }

                if ("3".equals(teacherEntity.subject_id)) {
                    subjectOptions.add("英语教师");
                    subjectRoleMap.put("英语教师", 0);
                } else if ("1".equals(teacherEntity.subject_id)) {
                    subjectOptions.add("语文教师");
                    subjectRoleMap.put("语文教师", 0);
                }
                // Only the first-level index is used. It picks the label, which is shown, posted
                // with its mapped number, and saved under the username of the teacher captured
                // when the picker was first built.
                subjectPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String tx = subjectOptions.get(options1);
                    tvSubjectChange.setText(tx);
                    EventBus.getDefault().post(new ExchangeRole(subjectRoleMap.get(tx), tx));
                    userSettings.setCurrentRole(teacherEntity.username, subjectRoleMap.get(tx));
                }).build();
                subjectPicker.setPicker(subjectOptions);
            }

            // The preselected index relies on the build order above: 0 is the management entry for
            // a non-zero currentRole, and 1 is the teacher entry when currentRole is 0.
            if (teacherEntity.currentRole != 0) {
                subjectPicker.setSelectOptions(0);
            } else {
                subjectPicker.setSelectOptions(1);
            }
            subjectPicker.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown runs.
        settingsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Both BookInfoView callbacks write into the cache text view, so whichever arrives last is
     * what is shown.
     */
    @Override
    public void showBookTitle(String title) {
        tvCache.setText(title);
    }

    @Override
    public void showBookAuthor(String author) {
        tvCache.setText(author);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }
}
