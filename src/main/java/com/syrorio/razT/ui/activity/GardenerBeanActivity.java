/*
 * Shows growth-value totals, medal counts and a task list in two groups, and lets task rewards be
 * claimed one at a time or all at once. showTaskList fills the totals and builds the list from the
 * taskType 3 and 4 categories, kept in unfinishedTasks and finishedTasks, as a header row (TYPE_1)
 * followed by task rows (TYPE_2). A claim updates the counters locally, rewrites the adapter rows,
 * mirrors the status into the two lists and reorders the rows before telling the presenter.
 * allTasksDone decides which group comes first, and the index arithmetic in every helper depends
 * on that layout. needRefresh makes onResume reload after the user returns from another screen.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.robinhood.ticker.TickerView;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.TaskPresenter;
import com.syrorio.razT.view.TaskListView;
import com.syrorio.classroom.ui.adapter.TaskAdapter;
import com.syrorio.razT.ui.bean.WordEvent;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.Navigator;
import com.syrorio.app.util.NetworkUtils;
import com.syrorio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BeanTaskCategoryEntity;
import raz.syrorio.razcommonlib.entity.BeanTaskEntity;
import raz.syrorio.razcommonlib.entity.BeanTaskListEntity;

public class GardenerBeanActivity extends BaseTitleRecycleActivity implements TaskListView, TaskAdapter.OnTaskClickListener {

  @BindView(R.id.bean_task_container)
  RecyclerView beanTaskContainer;
  @BindView(R.id.tv_total_value)
  TextView tvTotalValue;
  @BindView(R.id.sl_total_value)
  ShadowLayout slTotalValue;
  @BindView(R.id.tv_read_medal)
  TextView tvReadMedal;
  @BindView(R.id.tv_unReceive_medal)
  TextView tvUnReceiveMedal;
  @BindView(R.id.tv_receive_status)
  TextView tvReceiveStatus;
  @BindView(R.id.tv_receive_count)
  TextView tvReceiveCount;
  @BindView(R.id.tickerCount)
  TickerView tickerCount;
  @BindView(R.id.cl_root)
  ConstraintLayout clRoot;
  @BindView(R.id.llContent)
  LinearLayout llContent;
  @BindView(R.id.sl_receive_all)
  ShadowLayout slReceiveAll;
  @BindView(R.id.tv_receive_medal_title)
  TextView tvReceiveMedalTitle;
  @BindView(R.id.tv_receive_all)
  TextView tvReceiveAll;

  private TaskAdapter taskAdapter;

  //当前月成长值
  private int monthScore;
  //总成长值
  private int totalBeans;
  //待领取成长值
  private int pendingBeans;
  /**
   * Set before leaving for the medal shop or a task's target screen; onResume clears it and
   * reloads once.
   */
  private boolean needRefresh;
  /**
   * Created on first use in updateReceiveBar and reused on every later call.
   */
  private ConstraintSet constraintSet;

  @Override
  public int getLayoutId() {
    return R.layout.activity_gardener_bean;
  }

  @Inject
  TaskPresenter taskPresenter;
  @Inject
  AppPreferences appPreferences;
  @Inject
  EventTracker eventTracker;

  /**
   * Holds the taskType 3 group in adapter order. When allTasksDone is false, these rows sit at
   * adapter positions 1 to size, right after the first header.
   */
  private List<BeanTaskEntity> unfinishedTasks = new ArrayList<>();
  /**
   * Holds the taskType 4 group. It comes first in the adapter when allTasksDone is true and after
   * the unfinished block otherwise.
   */
  private List<BeanTaskEntity> finishedTasks = new ArrayList<>();
  //是否全部完成
  private boolean allTasksDone = true;

  public static void start(Context context) {
    Intent intent = new Intent(context, GardenerBeanActivity.class);
    context.startActivity(intent);
  }


  @OnClick({R.id.tv_rule, R.id.btn_bean_log, R.id.tv_receive_all, R.id.btn_bean_shop})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.tv_rule:
        eventTracker.trackEvent(context,"做任务领园丁豆--点击获豆规则");
        WebActivity.start(this, "https://reading.example/static/medal/rule_t.html");
        break;
      case R.id.btn_bean_log:
        //查看月成长值
        SnowBeanDetailListActivity.start(this);
        break;
        case R.id.tv_receive_all:
            // The analytics event is sent before the connectivity check, so it is recorded even
            // when offline.
            eventTracker.trackEvent(context,"做任务领园丁豆--点击一键领取");
        if (NetworkUtils.isConnected(this)){
            // Moves all pending value into both counters. For example, monthScore 30, totalBeans
            // 200 and pendingBeans 15 become 45, 215 and 0; the zero makes updateReceiveBar hide
            // the claim bar.
            monthScore = monthScore + pendingBeans;
            totalBeans = totalBeans + pendingBeans;
            tickerCount.setText(String.valueOf(monthScore), true);
            tvTotalValue.setText(String.valueOf(totalBeans));
            pendingBeans = 0;
            updateReceiveBar();
            //1.遍历所有任务,找到status==1的任务
            for (int i = 0; i < taskAdapter.getItemCount(); i++) {
                WordEvent entity = taskAdapter.getItem(i);
                if (entity==null)continue;
                // Header rows (TYPE_1) are skipped; only task rows carry a BeanTaskEntity.
                if (entity.getItemType()==WordEvent.TYPE_2){
                    BeanTaskEntity task = (BeanTaskEntity) entity.getData();
                    //2.判断status==1
                    if (task.status!=1){
                        continue;
                    }
                    //判断类型
                    if (TextUtils.isEmpty(task.description)){
                        // A task without a description goes back to status 0 while taskFinishNum
                        // is below limitNum (2 of 3, for example), otherwise to 2. A task with a
                        // description always becomes 2.
                        if (task.taskFinishNum<task.limitNum){
                            // 是去完成
                            task.status = 0;
                        }else{
                            //3.设置为status==2
                            task.status = 2;
                        }
                    }else {
                        //3.设置为status==2
                        task.status = 2;
                    }
                    if (taskAdapter.getItem(i)!=null){
                        // The row is replaced with a fresh WordEvent around the same task object,
                        // so the adapter and the two lists share the updated entity.
                        taskAdapter.getItems().set(i, new WordEvent(WordEvent.TYPE_2, task));
                    }
                    //更新界面
                    taskAdapter.notifyItemChanged(i);
                    //同步 unfinishedTasks  finishedTasks
                    syncTaskStatus(task, i);
                }
            }
            // Reordering runs only after every status has changed, because it splits rows by
            // status 2.
            reorderTasks();
            // The server call comes after the local update, and the screen does not wait for its
            // result.
            taskPresenter.receiveAllBeans();
        }else{
            ToastUtil.show();
        }
          break;
        case R.id.btn_bean_shop:
            needRefresh = true;
            MedalsActivity.start(context);
            break;
    }
  }

  // 同步任务状态
  private void syncTaskStatus(BeanTaskEntity entity, int index) {
    // Maps an adapter position back to a list entry and copies status and taskFinishNum only when
    // the ids match. When allTasksDone is true the finished group leads, so position minus 1
    // indexes finishedTasks.
    if (allTasksDone) {
      BeanTaskEntity finishEntity = finishedTasks.get(index - 1);
      if (finishEntity.id == entity.id) {
        finishEntity.status = entity.status;
        finishEntity.taskFinishNum = entity.taskFinishNum;
      }
    } else {
      if (index > unfinishedTasks.size()) {
        // Positions past the unfinished block skip both headers, so offset is size+2. With 3
        // unfinished tasks, position 6 maps to finishedTasks[1]. With an empty unfinished group
        // only one header comes first, so the offset becomes 1.
        int offset = unfinishedTasks.size() + 2;
        if (unfinishedTasks.size() == 0) {
          offset--;
        }
        BeanTaskEntity finishEntity = finishedTasks.get(index - offset);
        if (finishEntity.id == entity.id) {
          finishEntity.status = entity.status;
          finishEntity.taskFinishNum = entity.taskFinishNum;

        }
      } else {
        // Positions 1 to size are unfinished-group rows, so position 2 maps to unfinishedTasks[1].
        BeanTaskEntity unfinishedEntity = unfinishedTasks.get(index - 1);
        if (unfinishedEntity.id == entity.id) {
          unfinishedEntity.status = entity.status;
          unfinishedEntity.taskFinishNum = entity.taskFinishNum;
        }
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
      // Reloads only after a screen opened with needRefresh set. A plain resume keeps the locally
      // updated state.
      if (needRefresh){
          needRefresh = false;
          taskPresenter.loadTaskList();
      }
  }

  @Override
  public void initInjector() {
    appComponent.inject(this);
  }

  @Override
  protected void initViews() {
    // The view is attached before the first loadTaskList, so the presenter has a target for
    // showTaskList.
    taskPresenter.attachView(this);
    super.setStatusBarFlags(true, false);
    // The empty and error states both retry with a reload.
    stateView = new StateLayoutHelper(context, llContent, beanTaskContainer);
    stateView.setEmptyClickListener(view -> taskPresenter.loadTaskList());
    stateView.setErrorClickListener(view -> taskPresenter.loadTaskList());
    //成长豆自定义字体
    tickerCount.setTypeface(FontFactory.createTypeface(8));
    tvTotalValue.getPaint().setFakeBoldText(true);
    tvReadMedal.getPaint().setFakeBoldText(true);
    tvUnReceiveMedal.getPaint().setFakeBoldText(true);
    tvReceiveCount.getPaint().setFakeBoldText(true);
    beanTaskContainer.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no items; replaceItems in showTaskList supplies them.
    taskAdapter = new TaskAdapter(this, null);
    taskAdapter.setListener(this);
    beanTaskContainer.setAdapter(taskAdapter);
    taskPresenter.loadTaskList();
  }

  @Override
  public void showTaskList(BeanTaskListEntity beanTaskListEntity) {
    // Server values overwrite the locally adjusted counters, discarding any optimistic change made
    // since the last load.
    monthScore = beanTaskListEntity.monthScore;
    totalBeans = beanTaskListEntity.beanTotal;
    pendingBeans = beanTaskListEntity.waitToGetBean;
    tickerCount.setText(String.valueOf(monthScore));
    tvTotalValue.setText(String.valueOf(totalBeans));
    tvReadMedal.setText(String.valueOf(beanTaskListEntity.receiveMedal));
    // A positive unReceiveMedal shows its count under the pending title; otherwise the count is
    // hidden and the title changes to viewing medals.
    if (beanTaskListEntity.unReceiveMedal>0){
      tvReceiveMedalTitle.setText("待领取");
      tvUnReceiveMedal.setVisibility(View.VISIBLE);
      tvUnReceiveMedal.setText(String.valueOf(beanTaskListEntity.unReceiveMedal));
    }else{
      tvReceiveMedalTitle.setText("查看勋章");
      tvUnReceiveMedal.setVisibility(View.GONE);
    }
    updateReceiveBar();
    List<WordEvent> taskList = new ArrayList<>();
    String groupName1 = "";
    String groupName2 = "";
    //取出组名
    for (BeanTaskCategoryEntity group : beanTaskListEntity.beanTaskList) {
      if (group.taskType==3){
        // Each list is cleared before refilling, so a reload does not duplicate entries.
        unfinishedTasks.clear();
        for (BeanTaskEntity task :
                group.taskList) {
          task.setTaskType(group.taskType);
        }
        unfinishedTasks.addAll(group.taskList);
        groupName1 = group.taskCategory;
      }else if (group.taskType==4){
        finishedTasks.clear();
        for (BeanTaskEntity task :
                group.taskList) {
          task.setTaskType(group.taskType);
        }
        finishedTasks.addAll(group.taskList);
        groupName2 = group.taskCategory;
      }
    }
    List<WordEvent> groupInListUnFinish = new ArrayList<>();
    List<WordEvent> groupInListFinish = new ArrayList<>();
    if (unfinishedTasks.size()>0){
      taskList.add(new WordEvent(WordEvent.TYPE_1,groupName1));
      for (BeanTaskEntity data :
              unfinishedTasks) {
          groupInListUnFinish.add(new WordEvent(WordEvent.TYPE_2, data));
          // Any unfinished-group task with status below 2 clears allTasksDone. This loop never
          // sets it back to true.
          if (data.status<2){
              allTasksDone = false;
          }
      }
    }
    if (finishedTasks.size()>0){
      taskList.add(new WordEvent(WordEvent.TYPE_1,groupName2));
      for (BeanTaskEntity data :
              finishedTasks) {
        groupInListFinish.add(new WordEvent(WordEvent.TYPE_2, data));
      }
    }
    // Both headers are added first, then the task rows are spliced in. When allTasksDone is true,
    // [U, F] swaps to [F, U], the unfinished rows append and the finished rows go in at 1, giving
    // [F, f1, f2, U, u1]. Otherwise the finished rows append and the unfinished rows go in at 1,
    // giving [U, u1, F, f1, f2].
    if (allTasksDone){
        if (taskList.size()==2){
            Collections.swap(taskList,0,1);
        }
        if (groupInListUnFinish.size()>0){
            taskList.addAll(groupInListUnFinish);
        }
        if (groupInListFinish.size()>0){
            taskList.addAll(1,groupInListFinish);
        }
    }else {
        if (groupInListFinish.size()>0){
            taskList.addAll(groupInListFinish);
        }
        if (groupInListUnFinish.size()>0){
            taskList.addAll(1,groupInListUnFinish);
        }
    }
    taskAdapter.replaceItems(taskList);
  }

    private void updateReceiveBar() {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
        }
        //有可领取的 成长值 显示待领取
        if (pendingBeans > 0) {
            slReceiveAll.setVisibility(View.VISIBLE);
            // Cloning the current layout first means only this one connection changes when the set
            // is applied.
            constraintSet.clone(clRoot);
            constraintSet.connect(llContent.getId(), ConstraintSet.TOP, slReceiveAll.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(clRoot);
            clRoot.requestLayout();
            tvReceiveStatus.setText("当前可领取成长值");
            tvReceiveCount.setVisibility(View.VISIBLE);
            tvReceiveCount.setText(String.valueOf(pendingBeans));
            tvReceiveAll.setBackgroundResource(R.drawable.shape_52c77f_radius_13);
            tvReceiveAll.setEnabled(true);
        } else {
            slReceiveAll.setVisibility(View.GONE);
            constraintSet.clone(clRoot);
            constraintSet.connect(llContent.getId(), ConstraintSet.TOP, slTotalValue.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(clRoot);
            clRoot.requestLayout();
        }
    }

    @Override
  public void onTaskClick(BeanTaskEntity beanTaskEntity,int position) {
      String name = "";
      // The tracked label is the task's buttonTitle while its status is 0, and the claim label for
      // any other status.
      if (beanTaskEntity.status==0){
          name += beanTaskEntity.buttonTitle;
      }else{
          name += "领取";
      }
      if (beanTaskEntity.getTaskType()==1){
          eventTracker.trackProperty(context,"做任务领园丁豆--点击"+beanTaskEntity.name,"名称",name);
      }else{
          eventTracker.trackProperty(context,"做任务领园丁豆--点击"+beanTaskEntity.name,"名称",name);
      }
      // A status 0 task opens its redirect link and sets needRefresh so that returning reloads the
      // list. If the route is MainActivity, this screen also finishes.
      if (beanTaskEntity.status==0){
          needRefresh = true;
          Navigator.openBanner(this,beanTaskEntity.redirectLink, appPreferences);
          if ("MainActivity".equals(beanTaskEntity.redirectLink.route)){
              finish();
          }
      }else if (beanTaskEntity.status==1){
          // Status 1 is a claim and runs only online. Any other status does nothing beyond
          // tracking.
          if (NetworkUtils.isConnected(this)){
              if (TextUtils.isEmpty(beanTaskEntity.description)){
                  if (beanTaskEntity.taskFinishNum<beanTaskEntity.limitNum){
                      // 是去完成
                      beanTaskEntity.status = 0;
                  }else{
                      //3.设置为status==2
                      beanTaskEntity.status = 2;
                  }
              }else {
                  //3.设置为status==2
                  beanTaskEntity.status = 2;
              }
              if (taskAdapter.getItem(position)!=null){
                  taskAdapter.getItems().set(position, new WordEvent(WordEvent.TYPE_2, beanTaskEntity));
              }
              taskAdapter.notifyItemChanged(position);
              //成长值 豆豆 待领取 刷新
              monthScore = monthScore+beanTaskEntity.taskReceiveScore;
              totalBeans = totalBeans+beanTaskEntity.taskReceiveScore;
              pendingBeans = pendingBeans-beanTaskEntity.taskReceiveScore;
              tickerCount.setText(String.valueOf(monthScore),true);
              tvTotalValue.setText(String.valueOf(totalBeans));
              updateReceiveBar();
              // The server is told after the local update, and later steps do not wait for the
              // response.
              taskPresenter.receiveBean(beanTaskEntity.id);
              //同步 数据
              syncTaskStatus(beanTaskEntity, position);
              //点击领取行为，需要将条目引到队尾,没有完成的不用移动
              moveTaskToEnd(beanTaskEntity, position);
              //全部移到队尾
              rotateCompletedTasks();
          }else{
              ToastUtil.show();
          }
      }

  }

  /**
   * Once every unfinished-group task has status 2, sets allTasksDone and moves the header and its
   * size rows behind the rest. For example, [U, u1, u2, F, f1] becomes [F, f1, U, u1, u2]. If
   * allTasksDone is already true, or the unfinished group is empty, nothing changes.
   */
  private void rotateCompletedTasks() {
      if (!allTasksDone){
          if (unfinishedTasks.size()==0){
              return;
          }
          int count = 0;
          for (BeanTaskEntity task :
                  unfinishedTasks) {
              if (task.status==2){
                  count++;
              }
          }
          if (count==unfinishedTasks.size()){
              allTasksDone = true;
              List<WordEvent> tempList = new ArrayList<>(taskAdapter.getItems().subList(unfinishedTasks.size()+1, taskAdapter.getItemCount()));
              tempList.addAll(taskAdapter.getItems().subList(0, unfinishedTasks.size()+1));
              taskAdapter.replaceItems(tempList);
          }
      }
  }

  /**
   * Keeps the first header, then splits the unfinished block into claimed rows (status 2) and the
   * rest, putting unclaimed rows first. For example, [U, a(2), b(0), F, f1] becomes [U, b, a, F,
   * f1]. If no unclaimed row remains, marks all done and moves the rows after the block to the
   * front.
   */
  private void reorderTasks() {
      if (taskAdapter.getItemCount()==0 || allTasksDone){
          return;
      }
      List<WordEvent> tempList = new ArrayList<>();
      List<WordEvent> extraList = new ArrayList<>();
      WordEvent groupEntity = taskAdapter.getItem(0);
      if (groupEntity!=null){
          tempList.add(groupEntity);
      }
      // Scans only positions 1 to size, the unfinished block that follows the first header.
      for (int i = 1; i< unfinishedTasks.size()+1; i++){
          WordEvent data = taskAdapter.getItem(i);
          if (data!=null){
              BeanTaskEntity task = (BeanTaskEntity) data.getData();
              if (task.status==2){
                  tempList.add(data);
              }else{
                  extraList.add(data);
              }
          }
      }
      if (extraList.size()==0){
          //如果 全部完成
          allTasksDone = true;
          if (unfinishedTasks.size()>0){
              // Moves the finished group, with its header, ahead of the unfinished header and its
              // rows.
              tempList.addAll(0, taskAdapter.getItems().subList(unfinishedTasks.size()+1, taskAdapter.getItemCount()));
          }else{
              // With an empty unfinished group, the rows after the first header are appended as
              // they are.
              tempList.addAll(taskAdapter.getItems().subList(1, taskAdapter.getItemCount()));
          }
      }else {
          tempList.addAll(1, extraList);
          tempList.addAll(taskAdapter.getItems().subList(unfinishedTasks.size()+1, taskAdapter.getItemCount()));
      }
      taskAdapter.replaceItems(tempList);
  }

    // 点击领取行为，需要将条目引到队尾  只要有未领取的，必不是全部完成
    private void moveTaskToEnd(BeanTaskEntity entity, int index) {
        // Works only when allTasksDone is false, the position lies in the unfinished block and the
        // task now has status 2 or more. The entry moves to the end of unfinishedTasks, and its
        // row moves to position size, the last slot of the block.
        if (!allTasksDone) {
            if (index <= unfinishedTasks.size()) {
                if (entity.status >= 2) {
                    BeanTaskEntity beanTaskEntity = unfinishedTasks.get(index - 1);
                    if (beanTaskEntity.id == entity.id) {
                        unfinishedTasks.remove(beanTaskEntity);
                        unfinishedTasks.add(beanTaskEntity);
                        // The row is read before removal so that it can be reinserted. With 3
                        // tasks, claiming position 1 moves its row to position 3, while claiming
                        // position 3 only refreshes it.
                        WordEvent indexEntity = taskAdapter.getItem(index);
                        if (index == unfinishedTasks.size()) {
                            taskAdapter.notifyItemChanged(index);
                        } else {
                            taskAdapter.removeItem(index);
                            if (indexEntity!=null){
                                taskAdapter.insertItem(unfinishedTasks.size(), indexEntity);
                            }
                        }
                    }
                }
            }
        }
    }
}
