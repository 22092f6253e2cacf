/*
 * Lists the teacher's classes. initViews() attaches the presenter, sets up a state layout for the
 * no-classes case, hides class creation for teachers whose is_b_terminal is 1, wraps the class
 * adapter for a refreshable list with load-more off, and starts the first load. The presenter
 * answers through VerifyView. showKlassList fills the list, and a verify result triggers a reload,
 * after which the matching class, if there is one, is announced on the event bus. Tapping a row
 * opens that class's students.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ClassListPresenter2;
import com.syrorio.razT.view.VerifyView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.KlassAdapter2;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.ReadingEvent;

import framework.rx.event.bus.EventBus;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public class KlassesActivity extends BaseTitleRecycleActivity implements VerifyView,
    OnRefreshListener, BaseItemAdapter.OnItemClickListener {

  @Inject
  ClassListPresenter2 klassPresenter;

  @Inject
  EventTracker eventTracker;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.rl_create_wrapper)
  RelativeLayout rlCreateWrapper;

  /**
   * Holds the last list from the presenter; row positions index into it, so it must match what the
   * adapter shows.
   */
  private List<KlassEntity> klassList;
  /**
   * Set by showVerifyResult() and consumed by the next showKlassList(), which clears it whether or
   * not a matching class is found.
   */
  private boolean pendingJoin;
  private String pendingClassCode;

  private TeacherEntity teacher;

  public static void start(Context context) {
    Intent intent = new Intent(context, KlassesActivity.class);
    context.startActivity(intent);
  }

  @OnClick({R.id.btn_add})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_add:
        eventTracker.trackEvent(context, "班级管理--点击创建班级");
        CreateKlassActivity.start(context);
        break;
    }
  }

  @Override
  public void initInjector() {
    appComponent.inject(this);
  }

  @Override
  protected void initViews() {
    klassPresenter.attachView(this);
    tvTitleTitle.setText("班级管理");
    // The no-classes view offers creating a class as its retry action, while its empty-state click
    // reloads the list.
    stateView = new StateLayoutHelper(context, llRecycleViewContent, llContent);
    stateView.setErrorLayout(R.layout.error_view_klasses);
    stateView.setErrorMessage("还没有创建班级哦");
    stateView.setRetryText("创建班级");
    stateView.setRetryClickListener(view -> {
      CreateKlassActivity.start(context);
      eventTracker.trackEvent(context, "班级管理--点击创建班级");
    });
    stateView.setEmptyClickListener(view -> {
      klassPresenter.loadClasses(true);
    });
    teacher = SessionCache.getCurrentTeacher();
    // Teachers with is_b_terminal equal to 1 get no create button in the page, and showLoading()
    // hides the one in the state view as well.
    if (teacher != null && teacher.is_b_terminal == 1) {
      rlCreateWrapper.setVisibility(View.GONE);
    }
    lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new KlassAdapter2(context);
    adapter.setOnItemClickListener(this);
    // The wrapper is the adapter the list displays, so it is the one notified after items change.
    wrapperAdapter = new LRecyclerViewAdapter(adapter);
    lRecyclerView.setAdapter(wrapperAdapter);
    lRecyclerView.setOnRefreshListener(this);
    lRecyclerView.setLoadMoreEnabled(false);
    klassPresenter.loadClasses(true);
  }

  @Override
  public void showLoading() {
    super.showLoading();
    // Runs after super.showLoading() each time the no-classes view is shown, so the create
    // button stays hidden for these teachers.
    if (teacher != null && teacher.is_b_terminal == 1) {
      stateView.retryButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void showVerifyEmpty() {
    klassPresenter.loadClasses(true);
  }

  @Override
  public void showKlassList(List<KlassEntity> klassList) {
    this.klassList = klassList;
    adapter.replaceItems(klassList);
    wrapperAdapter.notifyDataSetChanged();
    // Only the first class whose class_code equals the stored code is posted; if none match,
    // nothing is posted.
    if (pendingJoin) {
      pendingJoin = false;
      for (KlassEntity klass : klassList) {
        if (klass.class_code.equals(pendingClassCode)) {
          EventBus.getDefault().post(new ReadingEvent(klass));
          break;
        }
      }
    }
  }

  @Override
  public void onRefresh() {
    refreshKlasses();
  }

  @Override
  public void showVerifyResult(boolean verify, String classCode) {
    // The flag and code are stored before reloading so that showKlassList() can act on them when
    // the fresh list arrives.
    pendingJoin = verify;
    pendingClassCode = classCode;
    refreshKlasses();
  }

  @Override
  public void onItemClick(View view, int position) {
    // Positions from the wrapper are offset by one, so position 1 opens klassList.get(0).
    StudentsActivity.start(context, klassList.get(position - 1));
  }

  @Override
  public void refreshKlasses() {
    // Pull-to-refresh and verify results reload with false, while the first load, the empty-state
    // click and showVerifyEmpty() pass true.
    klassPresenter.loadClasses(false);
  }

  @Override
  protected void onDestroy() {
    klassPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_klasses;
  }
}
