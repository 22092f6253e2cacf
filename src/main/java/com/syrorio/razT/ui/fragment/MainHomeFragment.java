/*
 * Runs a teacher's home screen: it receives data from HomePresenter2 through HomeView callbacks
 * and fills the profile header, the feature tiles, the banner carousel and the one-off home
 * popups. Control flows initView (attach presenter, lock tiles) → showTeacher (store the teacher,
 * resolve the active role, redraw, request classes) → showKlasses (cache classes, request dialog
 * config) → showHomeDialog (show the first qualifying popup). showHomeData either opens a web page
 * and defers banner loading to onResume through pendingPopup, or loads banners at once. The shared
 * teacher field, with its currentRole, drives every role-dependent view and click route, so those
 * run only after showTeacher or showBannerLoading has set it. classNames and klasses are filled
 * together so the class picker can index both with one position.
 */
package com.syrorio.razT.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.crashlytics.android.Crashlytics;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.HomePresenter2;
import com.syrorio.razT.view.HomeView;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivity;
import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.CompleteActivity;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MangerAnalysisActivity;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.TestPublishActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.Navigator;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.ExchangeRole;
import raz.syrorio.razcommonlib.entity.HomeDialogEntity;
import raz.syrorio.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.TeacherNotifyEntity;
import raz.syrorio.razcommonlib.entity.base.DialogLeftAndRightBtnPageEntity;

/**
 * Acts both as the presenter's HomeView and as the swipe listener, so a pull-to-refresh goes
 * through onRefresh to presenter.loadTeacherInfo.
 */
public class MainHomeFragment extends BaseFragment implements HomeView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Takes no arguments; all state arrives later through injection and presenter callbacks.
     */
    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    /**
     * Filled by initInjector, attached in initView and detached in onDestroyView.
     */
    @Inject
    HomePresenter2 presenter;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_validate)
    TextView tvValidate;
    @BindView(R.id.iv_validated)
    ImageView ivValidated;
    @BindView(R.id.iv_class_manager)
    ImageView ivClassManager;

    @BindView(R.id.tv_class_manager)
    TextView tvClassManager;
    @BindView(R.id.iv_publish_test)
    ImageView ivPublishTest;
    @BindView(R.id.tv_publish_test)
    TextView tvPublishTest;
    @BindView(R.id.tv_publish_test_intro)
    TextView tvPublishTestIntro;

    /**
     * Its spinner is stopped only by showHomeEmpty; setRefreshing in this class does not touch it.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    ConvenientBanner banner;

    /**
     * Shown or hidden through setRefreshing, not by any refresh logic.
     */
    @BindView(R.id.iv_no_login_stu_point)
    ImageView ivNoLoginStuPoint;

    /**
     * These four tiles start disabled in initView and are enabled together by refreshRoleViews.
     */
    @BindView(R.id.cl_check_task)
    ConstraintLayout clCheckTask;
    @BindView(R.id.cl_class_manager)
    ConstraintLayout clClassManager;
    @BindView(R.id.cl_test_manager)
    ConstraintLayout clTestManager;
    @BindView(R.id.cl_learn_analysis)
    ConstraintLayout clLearnAnalysis;
    /**
     * Not disabled in initView; refreshRoleViews switches its visibility, icon and label by role
     * and subject.
     */
    @BindView(R.id.cl_publish_test)
    ConstraintLayout clPublishTest;

    @Inject
    MenuPopupHelper popupManager;

    @Inject
    EventTracker eventTracker;

    /**
     * Per-user store keyed by teacher username, holding the chosen role, countdown dates and the
     * shown-once flags for each popup.
     */
    @Inject
    AppPreferences userCache;

    /**
     * Passed to SessionCache.bindTeacher when the presenter reports a role exchange.
     */
    @Inject
    LocalDataStore teacherStore;

    /**
     * 轮播图图片链接地址
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * 班级名称的集合
     */
    private ArrayList<String> classNames = new ArrayList<>();

    /**
     * 班级的id信息
     */
    private ArrayList<KlassEntity> klasses = new ArrayList<>();
    /**
     * Null until showTeacher or showBannerLoading assigns it; nearly every other method
     * dereferences it.
     */
    private TeacherEntity teacher;

    /**
     * Only applies when the subject is not "1" and the active role is 0 or lower. Status 1 and 2
     * show the icon with different images, 0 and 3 show the validate text, and null or any other
     * status leaves both views as they were. For example, subject "3", role 0, status 3 makes
     * tv_validate visible. Every other subject or role hides both views.
     */
    private void updateValidateBadge() {
        if (!"1".equals(teacher.subject_id) && teacher.currentRole <= 0) {
            if (teacher.auth_status != null) switch (teacher.auth_status) {
                case 1:
                    tvValidate.setVisibility(View.GONE);
                    ivValidated.setVisibility(View.VISIBLE);
                    ivValidated.setImageResource(2131624100);
                    break;
                case 2:
                    tvValidate.setVisibility(View.GONE);
                    ivValidated.setVisibility(View.VISIBLE);
                    ivValidated.setImageResource(2131624099);
                    break;
                case 0:
                case 3:
                    tvValidate.setVisibility(View.VISIBLE);
                    ivValidated.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvValidate.setVisibility(View.GONE);
            ivValidated.setVisibility(View.GONE);
        }
    }


    /**
     * 上传教师信息给Crashlytics，便于Crash平台查询bug
     * 避免teacher未创建的bug，在{@link #showTeacher(TeacherEntity)}后尝试传递数据
     */
    private void reportUserInfo() {
        // Sends the same identity to both crash reporters: the username as the user id, plus the
        // name and school as extra fields.
        Crashlytics.setUserIdentifier(teacher.username);
        Crashlytics.setString("name", teacher.name);
        Crashlytics.setString("school", teacher.school_name);

        CrashReport.setUserId(teacher.username);
        CrashReport.putUserData(activity, "name", teacher.name);
        CrashReport.putUserData(activity, "school", teacher.school_name);
    }

    /**
     * Each holder keeps the one ImageView made in createView and reloads it in UpdateUI. FIT_XY
     * stretches the image to the banner size fixed in initView.
     */
    public static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            // Shows the placeholder until the image at this URL loads.
            ImageLoader2.display(context, url, imageView, R.mipmap.banner_placeholder, false);
        }
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields (presenter, popupManager, eventTracker, userCache,
        // teacherStore) from the component.
        component.inject(this);
    }

    @Override
    public void initView() {
        // The view is attached before checkUpdate so the presenter's callbacks can reach this
        // fragment.
        presenter.attachView(this);
        presenter.checkUpdate(activity);
        // After this, the banner is sized to full screen width with height = width × 31 / 75; a
        // 1080 px width gives 1080 × 31 / 75 = 446.4, cast to 446.
        refreshLayout.setOnRefreshListener(this);

        //设置banner的具体尺寸
        ImageLoader2.setViewSize(banner, ScreenUtil.screenWidth, (int) (ScreenUtil.screenWidth * 31 / 75.0F));


        //因为首页数据不加载完不能点击
        clCheckTask.setEnabled(false);
        clClassManager.setEnabled(false);
        clTestManager.setEnabled(false);
        clLearnAnalysis.setEnabled(false);
    }
    /**
     * While false, it lets showTeacher call loadJsonData and lets showHomeData call loadBanners.
     */
    private boolean initialRoleHandled = false;

    @Override
    public void showTeacher(TeacherEntity entity) {
        teacher = entity;
        // Requests classes at once; their arrival in showKlasses is what triggers loading of the
        // home dialogs.
        presenter.loadKlasses();

        // A saved value of -1 is treated as "no role chosen yet" for this username; any other
        // value is the role picked earlier.
        int currentRole = userCache.getCurrentRole(teacher.username);

        // 只在从未操作过角色切换时引导双端教师
        if (currentRole == -1 && teacher.role != 0 && teacher.is_b_terminal == 1) {
            // Labels come only from role 1, 2, 3 and subject "3" or "1"; other values pass null to
            // the dialog.
            String identity = null;
            String subject = null;
            if (teacher.role == 1) identity = "校长";
            else if (teacher.role == 2) identity = "年级主任";
            else if (teacher.role == 3) identity = "学科组长";
            if ("3".equals(entity.subject_id)) subject = "英语老师";
            else if ("1".equals(entity.subject_id)) subject = "语文老师";

            // The first button keeps the management role: it saves teacher.role and makes it
            // active. The second saves 0, switching to the plain teacher view; for subject "3" it
            // also requests the JSON data. Both redraw the header, the tiles and the badge before
            // dismissing. The lambdas read the dialog field, which is assigned here before either
            // button can fire.
            dialog = DialogHelper.showFullScreenDialog(activity, identity, subject,
                    v -> {
                        userCache.setCurrentRole(teacher.username, teacher.role);
                        teacher.currentRole = teacher.role;
                        refreshUserProfile();
                        updateValidateBadge();
                        dialog.dismiss();
                    },
                    v -> {
                        userCache.setCurrentRole(teacher.username, 0);
                        if ("3".equals(entity.subject_id)) {
                            presenter.loadJsonData();
                        }
                        teacher.currentRole = 0;
                        refreshUserProfile();
                        updateValidateBadge();
                        dialog.dismiss();
                    });
        }

        // A teacher with no saved choice, or with role 0, uses the base role; otherwise the saved
        // choice wins. Examples: role 2 with saved -1 gives 2, role 2 with saved 0 gives 0, and
        // role 0 with saved 3 gives 0. While the prompt above is open, the base role is used until
        // a button overwrites it.
        if (currentRole == -1 || teacher.role == 0) {
            teacher.currentRole = teacher.role;
        } else {
            teacher.currentRole = currentRole;
        }

        // Only the teacher view of subject "3" requests the JSON data here, and only while
        // initialRoleHandled is false.
        if ("3".equals(entity.subject_id) && teacher.currentRole == 0) {
            if (!initialRoleHandled) {
                presenter.loadJsonData();
            }
        }

        // Runs after currentRole is resolved, so the reporters, the header and the badge all see
        // the final role.
        reportUserInfo();
        refreshUserProfile();
        EventTracker.trackTeacher(activity, teacher);
        updateValidateBadge();

        // 进入首页开始绑定信鸽帐号
        PushUtils.bindXgAccount(activity, entity.username, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // The push binding result is only logged; neither outcome changes the screen.
                Log.w("TPush", "+++ register push success. token:" + data + ",flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "+++ register push fail. token:" + data
                        + ",errCode:" + errCode + ",msg:" + msg);
            }
        });
        //广播完成消息
        framework.rx.event.bus.EventBus.getDefault().post(new CompleteFinishEvent(presenter.view.getClass().getSimpleName()));
    }
    /**
     * The name is set only when non-empty; a name of "unknown" also opens the profile completion
     * screen with its exit flag. The avatar loads whatever the name is.
     */
    private void refreshUserProfile() {
        if (tvName != null && !TextUtils.isEmpty(teacher.name)) {
            tvName.setText(teacher.name);
            if ("unknown".equals(teacher.name) || TextUtils.isEmpty(teacher.name)) {
                CompleteActivity.startWithExit(activity, true);
            }
        }
        ImageLoader2.display(activity, teacher.portrait, ivAvatar, R.mipmap.teacher_avatar_placeholder);
        refreshRoleViews();
    }

    /**
     * Enables the four tiles, then picks one of two layouts. currentRole above 0 gives the manager
     * layout with publish-test and test-report tiles. Otherwise the class manager tile shows;
     * subject "3" hides the publish tile and other subjects turn it into check-homework. Roles 0
     * to 3 append a role label to the school; other values leave the school text unchanged.
     */
    private void refreshRoleViews() {
        clCheckTask.setEnabled(true);
        clClassManager.setEnabled(true);
        clTestManager.setEnabled(true);
        clLearnAnalysis.setEnabled(true);
        if (teacher.currentRole > 0) {
            clPublishTest.setVisibility(View.VISIBLE);
            ivPublishTest.setImageResource(R.mipmap.ic_home_publish_test);
            tvPublishTest.setTextColor(0xFFFF7700);
            tvPublishTest.setText("发布测评");
            tvPublishTestIntro.setVisibility(View.VISIBLE);
            ivClassManager.setImageResource(R.mipmap.ic_home_test_report);
            tvClassManager.setText("测评报告");
            // In this class setRefreshing hides the no-login-student dot; managers never see it.
            setRefreshing(false);
        } else {
            if ("3".equals(teacher.subject_id)) {
                clPublishTest.setVisibility(View.GONE);
            } else {
                clPublishTest.setVisibility(View.VISIBLE);
                ivPublishTest.setImageResource(R.drawable.ic_home_check_task);
                tvPublishTest.setTextColor(0xFF333333);
                tvPublishTest.setText("检查作业");
                tvPublishTestIntro.setVisibility(View.GONE);
            }
            ivClassManager.setImageResource(R.drawable.ic_home_class_manager);
            tvClassManager.setText("班级管理");
            // Only the teacher view asks the presenter about students who have not logged in.
            presenter.checkNoLoginStudent();
        }
        if (tvSchool != null && !TextUtils.isEmpty(teacher.school_name)) {
            if (teacher.currentRole == 0) {
                tvSchool.setText(teacher.school_name + "  教师");
            } else if (teacher.currentRole == 1) {
                tvSchool.setText(teacher.school_name + "  校长");
            } else if (teacher.currentRole == 2) {
                tvSchool.setText(teacher.school_name + "  年级主任");
            } else if (teacher.currentRole == 3) {
                tvSchool.setText(teacher.school_name + "  学科组长");
            }
        }
    }

    @Override
    public void showBanners(List<BannerEntity> banners) {

        // Rebuilds the URL list in the same order as banners, so a carousel position is also an
        // index into banners in the click listener.
        bannerImages.clear();
        for (int i = 0; i < banners.size(); i++) {
            bannerImages.add(banners.get(i).img);
        }

        // The constructor reference acts as the holder factory, one holder per page.
        banner.setPages(BannerImageHolder::new, bannerImages);

        banner.setVisibility(View.VISIBLE);

        //设置指示器
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_normal, R.drawable.banner_indicator_selected});

        //设置指示器的位置
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Turning every 3000 ms and looping need at least two images; with one or zero the
        // carousel stays still.
        if (bannerImages.size() > 1) {
            //每隔3s切换
            banner.startTurning(3000L);
            //能够自动轮播
            banner.setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }

        // Reads the banners list captured by this call. Banners with an empty route do nothing
        // when tapped, and tracking reports a 1-based position, so the first banner is 1.
        banner.setOnItemClickListener(position -> {
            final BannerEntity bannerEntity = banners.get(position);
            if (TextUtils.isEmpty(bannerEntity.route)) {
                return;
            }
            Navigator.openBanner(activity, bannerEntity, userCache);
            eventTracker.trackItemClick(activity, "首页点击banner", position + 1, bannerEntity.name);
        });
    }

    @Override
    public void showBannerLoading() {
        hideLoading();
        // Replaces the teacher with the session copy and resets currentRole to the base role,
        // ignoring the saved choice, before redrawing.
        teacher = SessionCache.getCurrentTeacher();
        teacher.currentRole = teacher.role;
        refreshUserProfile();
    }

    @Override
    public void hideBannerLoading() {
        showLoading();
    }

    @Override
    public void showHomeEmpty() {
        // The only place in this class that stops the swipe spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideHomeLoading() {
        hideLoading();
    }

    @Override
    public void showHomeRetry() {
        // A retry goes the same way as a swipe refresh: teacher info is reloaded.
        presenter.loadTeacherInfo();
    }

    @Override
    public void showHomeMessage(String msg) {
        if (!TextUtils.isEmpty(msg))
            showToast(msg);
        // The null check covers calls that arrive when the banner view is not bound.
        if (banner != null)
            banner.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Detaches before the views are released so the presenter does not call into a torn-down
        // fragment.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingPopup is set by showHomeData when it opens the web page; on return the banners
        // load once and the flag is cleared.
        if (pendingPopup) {
            presenter.loadBanners();
            pendingPopup = false;
        }
    }

    @Override
    public void setRefreshing(boolean isOpen) {
        // Despite its name, it only toggles the no-login-student dot.
        ivNoLoginStuPoint.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void showAwards2(List<AwardEntity> awards) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }


    @OnClick({R.id.tv_validate, R.id.ll_check_task, R.id.cl_check_task, R.id.cl_class_manager, R.id.cl_test_manager,
            R.id.cl_learn_analysis, R.id.cl_publish_test})
    public void click(View view) {
        // Each tap is tracked and then routed by tile. The class manager tile opens the test
        // report for roles above 0, or the class list otherwise. Learning analysis depends on
        // subject and role; for subjects other than "3" and "1" it does nothing. Publish-test
        // opens test publishing for subject "3" and homework checking for subject "1".
        switch (view.getId()) {
            case R.id.tv_validate:
                eventTracker.trackEvent(activity, "首页--点击审核");
                IdentificationSelectorActivity.start(activity);
                break;

            case R.id.cl_main_home_content:
                eventTracker.trackEvent(activity, "首页--点击做任务领园丁豆");
                GardenerBeanActivity.start(activity);
                break;

            case R.id.cl_class_manager:
                if (teacher.currentRole > 0) {
                    eventTracker.trackEvent(activity, "首页--点击测评报告");
                    EvaluationReportActivity.start(activity);
                } else {
                    eventTracker.trackEvent(activity, "首页--点击班级管理");
                    KlassesActivity.start(activity);
                }
                break;

            case R.id.cl_check_task:
                eventTracker.trackEvent(activity, "首页--点击英语检查作业");
                CommendedActivity.start(activity);
                break;

            case R.id.cl_test_manager:
                eventTracker.trackEvent(activity, "首页--点击英语测评管理");
                TestManagerActivity.start(activity);
                break;

            // For subject "3", role 0 opens the class overview analysis and any other role opens
            // the manager analysis.
            case R.id.cl_learn_analysis:
                if ("3".equals(teacher.subject_id)) {
                    if (teacher.currentRole == 0) {
                        eventTracker.trackEvent(activity, "首页--点击英语学情分析");
                        AnalysisClassOverviewActivity.start(activity);
                    } else {
                        MangerAnalysisActivity.start(activity);
                        eventTracker.trackEvent(activity, "首页--点击管理者学情分析");
                    }
                } else if ("1".equals(teacher.subject_id)) {
                    eventTracker.trackEvent(activity, "首页--点击语文学情分析");
                    AnalysisClassCNActivity.start(activity);
                }
                break;

            case R.id.cl_publish_test:
                if ("3".equals(teacher.subject_id)) {
                    eventTracker.trackEvent(activity, "首页--点击发布测评");
                    TestPublishActivity.start(activity);
                } else if ("1".equals(teacher.subject_id)) {
                    eventTracker.trackEvent(activity, "首页--点击语文检查作业");
                    CommendedActivity.start(activity);
                }
                break;
        }
    }

    /**
     * 布置成功后展示奖励，没有奖励时提示布置成功
     */
    @Override
    public void showAwards(List<AwardEntity> awards) {
        // Null or empty awards fall back to a plain success toast.
        if (awards != null && awards.size() > 0) {
            showAwards2(awards);
        } else {
            showToast("布置成功");
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the teacher info through the presenter.
        presenter.loadTeacherInfo();
    }

    /**
     * Holds the role-choice dialog so its own button callbacks can dismiss it.
     */
    Dialog dialog;

    /**
     * 选择班级的对话框
     */
    OptionsPickerView<String> classPicker;

    /**
     * Walks dialog_sort in order and returns after the first popup it shows or requests, so each
     * call produces at most one. Keys that do not match, or whose conditions fail, fall through to
     * the next key. The auth-reminder key is the exception: null data or MainActivity.firstRun
     * being false returns at once and skips every later key.
     */
    @Override
    public void showHomeDialog(HomeDialogEntity homeDialogEntity) {

        int length = homeDialogEntity.dialog_sort.size();

        for (int i = 0; i < length; i++) {
            String key = homeDialogEntity.dialog_sort.get(i);

            if ("auth_remind_dialog".equals(key)) {

                TeacherNotifyEntity authRemindDialog = homeDialogEntity.auth_remind_dialog;
                if (authRemindDialog == null || !MainActivity.firstRun) {
                    return;
                }
                // Shows only when the countdown for this user is not due, the subject is "3" and
                // auth_status is 0. It then records the current time and clears firstRun so the
                // reminder does not repeat right away.
                boolean is_countdown_date = userCache.isCountdownDue(teacher.username);
                if (!is_countdown_date && "3".equals(teacher.subject_id)) {
                    //弹框
                    if (teacher.auth_status != null && teacher.auth_status == 0) {
                        userCache.setCountdownDate(System.currentTimeMillis(), teacher.username);
                        MainActivity.firstRun = false;
                        boolean isError = teacher.auth_status == 3;
                        // The first button opens identity verification; the second only closes.
                        DialogHelper.showStatusDialog(activity, isError, authRemindDialog.content, "", "", new DialogHelper.ChoiceCallback() {
                            @Override
                            public void onFirstButton() {
                                IdentificationSelectorActivity.start(activity);
                            }

                            @Override
                            public void onSecondButton() {

                            }
                        });
                        return;
                    }
                }
            } else if ("web_activity_notify_dialog".equals(key)) {

                BannerEntity activityNotifyDialog = homeDialogEntity.web_activity_notify_dialog;
                // Returns even when showActivityPopup skips the dialog because of its own time
                // gate, so later keys are not tried.
                if (activityNotifyDialog != null && activityNotifyDialog.is_pop == 1) {
                    showActivityPopup(activityNotifyDialog);
                    return;
                }
            } else if ("wake_ears_activity_dialog".equals(key)) {

                DialogLeftAndRightBtnPageEntity wakeEarsActivityDialog = homeDialogEntity.wake_ears_activity_dialog;
                // All must hold: is_pop is 1, the stored flag for this button id and user is true,
                // the teacher view is active and the subject is "3".
                if (wakeEarsActivityDialog != null && wakeEarsActivityDialog.is_pop == 1
                        && userCache.isWeakupEarsShown(wakeEarsActivityDialog.right_btn.id + "", teacher.username)
                        && teacher.currentRole == 0 && "3".equals(teacher.subject_id)) {
                    showWakeEarsDialog(wakeEarsActivityDialog, eventTracker);
                    return;
                }
            } else if ("new_user_gift_dialog".equals(key) && homeDialogEntity.new_user_gift_dialog != null
                    && homeDialogEntity.new_user_gift_dialog.is_pop == 1
                    && !userCache.isSnowbeanDialogShown(SessionCache.getCurrentTeacher().username)) {
                // Only requests the snowbean data here; the popup itself is not shown by this
                // branch.
                presenter.loadHomepageSnowbean();
                return;
            }
        }
    }

    /**
     * 活动弹窗逻辑
     */
    public void showActivityPopup(final BannerEntity activityNotifyDialog) {
        // Shows at most once per time window, gated by isHomeWebEventDue; the current time is
        // recorded right after the dialog is opened. Showing, tapping and closing are each
        // tracked.
        if (activityNotifyDialog.is_pop == 1 && !userCache.isHomeWebEventDue()) {
            eventTracker.trackProperty(activity, "展示活动弹框", "名称", activityNotifyDialog.name);
            DialogHelper.showImageDialog(activity, activityNotifyDialog.img, true, v -> {
                Navigator.openBanner(activity, activityNotifyDialog, userCache);
                eventTracker.trackProperty(activity, "点击活动弹框", "名称", activityNotifyDialog.name);
            }, v -> eventTracker.trackEvent(activity, "活动弹框--点击关闭"));
            userCache.setHomeWebEvent(System.currentTimeMillis());
        }
    }

    /**
     * 唤醒耳朵的弹窗
     */
    public void showWakeEarsDialog(final DialogLeftAndRightBtnPageEntity wakeEarsActivityDialog, final EventTracker eventTracker) {

        //重置活动
        userCache.resetWeakupEarsShown(wakeEarsActivityDialog.right_btn.id + "", SessionCache.getCurrentTeacher().username);
        // The flag reset just above runs before the dialog opens, so it takes effect whichever
        // button is pressed.
        eventTracker.trackEvent(activity, "唤醒你的耳朵--弹窗");

        DialogHelper.showLeftRightDialog(activity, userCache, wakeEarsActivityDialog, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {

                eventTracker.trackEvent(activity, "唤醒你的耳朵--点击弹窗右按钮");

                // Only this route opens the class picker; any other route is opened like a banner.
                if ("WakeEarsMainActivity".equals(wakeEarsActivityDialog.right_btn.route)) {

                    //弹出选择班级的框
                    if (classNames.size() > 0) {
                        // Builds the picker only when classes exist; otherwise an error message
                        // sends the teacher to class management.
                        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
                            //返回的分别是三个级别的选中位置
                            ((TextView) v).setText(classNames.get(options1));
                            eventTracker.trackEvent(activity, "唤醒你的耳朵--布置");
                            // options1 is valid for both lists because showKlasses fills
                            // classNames and klasses in the same order; for example, index 2 pairs
                            // the third name with the third class_code.
                            presenter.bindAccount(klasses.get(options1).class_code, wakeEarsActivityDialog.right_btn.ext_id);
                        });
                        builder.setCancelColor(0xFF999999);
                        builder.setSubmitText("布置");
                        builder.setSubmitColor(0xFFFF9100);
                        classPicker = builder.build();

                        classPicker.setPicker(classNames);

                        classPicker.setOnDismissListener((dialog) -> eventTracker.trackEvent(activity, "唤醒你的耳朵--取消"));
                        classPicker.show();
                    } else {
                        showErrorMessage("暂时没有班级，请您前往班级管理进行创建！");
                    }
                } else {
                    Navigator.openBanner(activity, wakeEarsActivityDialog.right_btn, userCache);
                }
            }

            @Override
            public void onSecondButton() {
                eventTracker.trackEvent(activity, "唤醒你的耳朵--点击弹窗左按钮");
            }
        });
    }

    /**
     * 标识首页活动是否已展示
     */
    private boolean pendingPopup = false;

    @Override
    public void showHomeData(JSONObject object) {
        // The web popup opens only when the object is non-null, is_popup is 1 and no popup has
        // been recorded for this user yet. In that case banners wait for onResume. In every other
        // case banners load now, unless initialRoleHandled is set.
        if (object != null && !userCache.isActivityRankShowed(teacher.username)) {
            if (object.getIntValue("is_popup") == 1) {
                WebActivity.start(activity, object.getString("h5_url"));
                userCache.setActivityRankShowed(System.currentTimeMillis(), teacher.username);
                // 标记暂不加载 banner，稍后再加载
                pendingPopup = true;
                return;
            }
        }
        if (!initialRoleHandled) {
            presenter.loadBanners();
        }
    }

    @Override
    public void showExchangeRole(ExchangeRole exchangeRole) {
        // Applies the role returned by the presenter, rebinds the session teacher with the store,
        // then redraws the role views and the badge.
        teacher.currentRole = exchangeRole.roleId;
        SessionCache.bindTeacher(teacher, teacherStore);

        refreshRoleViews();
        updateValidateBadge();
    }


    @Override
    public void showHomeSnowBean(HomepageSnowbeanEntity homepageSnowbeanEntity) {
        // Skipped when status is "2", when this is not the first run, or when the user has already
        // seen it.
        if ("2".equals(homepageSnowbeanEntity.status) || !MainActivity.firstRun) return;
        if (userCache.isSnowbeanDialogShown(SessionCache.getCurrentTeacher().username)) return;
        DialogHelper.showNewbieRewardDialog(activity, homepageSnowbeanEntity.score, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                GardenerBeanActivity.start(activity);
                // The shown flag is set only by the first button, so closing with the second
                // leaves the popup eligible on a later call.
                userCache.setSnowbeanDialogShown(SessionCache.getCurrentTeacher().username, true);
            }

            @Override
            public void onSecondButton() {
            }
        });
    }

    @Override
    public void showKlasses(List<KlassEntity> klassEntities) {

        // Both lists are cleared and refilled in the same order to keep their indexes aligned for
        // the class picker. The home dialogs are requested only after that, so the wake-ears
        // picker sees the current classes.
        classNames.clear();
        klasses.clear();

        klasses.addAll(klassEntities);

        int length = klassEntities.size();

        for (int i = 0; i < length; i++) {
            classNames.add(klassEntities.get(i).class_name);
        }

        //加载网络弹窗消息
        presenter.loadHomeDialog();
    }
}
