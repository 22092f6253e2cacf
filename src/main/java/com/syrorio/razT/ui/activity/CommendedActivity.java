/*
 * Shows the current teacher's assigned homework as a paged list, filtered by a class picked from a
 * drop-down on the title bar, and lets any entry be deleted after a confirm dialog. initViews
 * attaches the presenter, builds the state view and the list, then requests the class list. The
 * presenter's showKlassGrid callback prepends an "all" entry and triggers the first page load.
 * Pages come back through showCommendedList, which replaces or appends items by pageIndex and then
 * advances it. classCode, subjectId and pageIndex are shared fields that every loadData call
 * reads.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.app.customview.dialog.KlassListPopup;
import com.syrorio.razT.customview.recyclerview.DividerItemDecoration;
import com.syrorio.razT.presenter.BookPresenter;
import com.syrorio.razT.view.KlassView;
import com.syrorio.classroom.ui.adapter.CommendedBookAdapter;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.TabEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import framework.rx.event.bus.EventBus;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public class CommendedActivity extends BaseTitleRecycleActivity implements OnRefreshListener, OnLoadMoreListener, KlassView {
    /**
     * Choices shown in the class popup; after showKlassGrid, index 0 is the added "all" entry with
     * no class code.
     */
    List<KlassEntity> klassList = new ArrayList<>();
    /**
     * Page to request next, starting at 1; loadData(true, …) resets it and showCommendedList
     * advances it after each delivered page.
     */
    private int pageIndex = 1;
    private KlassListPopup classPopup;
    /**
     * An empty string requests every class; the popup's item listener sets a specific code.
     */
    private String classCode = "";
    /**
     * Stays empty when no current teacher is cached, so the page request then carries an empty
     * subject.
     */
    String subjectId = "";
    @Inject
    BookPresenter presenter;
    @Inject
    EventTracker userInfoHelper;
    CommendedBookAdapter adapter3;


    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commended;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("检查作业");
        tvTitleRight.setText("全部");
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_triangle_down, 0);

        if (SessionCache.getCurrentTeacher() != null){
            subjectId = SessionCache.getCurrentTeacher().subject_id;
        }

        // Tapping the empty view reloads from page 1 with the loading indicator; the retry action
        // instead posts TabEvent(1) and opens MainActivity with code 107.
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView, -1);
        stateView.setErrorLayout(R.layout.choast_result_nobook);
        stateView.setErrorMessage("还未布置作业\n赶快去布置作业吧！");
        stateView.setEmptyClickListener(v -> {
            loadData(true, true);
        });
        stateView.setRetryClickListener(v -> {
            EventBus.getDefault().post(new TabEvent(1));
            MainActivity.start(this, 107);
        });

        adapter3 = new CommendedBookAdapter(context, SessionCache.getCurrentTeacher(),userInfoHelper);
        adapter3.setOnSubmitClickListener(new CommendedBookAdapter.OnSubmitClickListener<CommendedEntity>() {
            @Override
            public void onSubmitClick(CommendedEntity entity, int position) {
                DialogHelper.buildConfirmDialog(context, null, "您确认要删除该次作业么？删除后作业将无法找回，需要您重新布置。", "确认", "取消", true, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onFirstButton() {
                        // Kept so hideKlassMenu can remove exactly this entry once the presenter
                        // reports that the delete went through.
                        selectedEntity = entity;
                        presenter.submitBook(entity.pub_id, entity.class_code, entity.group_id);
                    }

                    @Override
                    public void onSecondButton() {

                    }
                }).show();
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list view holds the wrapper, so both adapters are notified whenever adapter3's items
        // change.
        wrapperAdapter = new LRecyclerViewAdapter(adapter3);
        // A transparent drawable 10dp tall acts as blank spacing between rows rather than a
        // visible line.
        PaintDrawable drawable = new PaintDrawable(Color.TRANSPARENT);
        drawable.setIntrinsicWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        drawable.setIntrinsicHeight(DeviceUtils.dpToPx(10.0F));
        lRecyclerView.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL, drawable));
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        // Only the class list is requested here; the first page waits until showKlassGrid has
        // delivered the classes.
        presenter.loadBooks();
    }


    @Override
    public void onLoadMore() {
        // Continues from the current pageIndex without the full-screen loading indicator.
        loadData(false, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at page 1 but relies on the list's own refresh indicator.
        loadData(true, false);
    }

    @Override
    public void showCommendedList(List<CommendedEntity> list) {
        // Example: a refresh sets pageIndex to 1, so the list is replaced and pageIndex becomes 2;
        // the next load-more then appends and moves it to 3.
        if (pageIndex == 1) {
            adapter3.replaceItems(list);
        } else {
            adapter3.addItems(list);
        }

        wrapperAdapter.notifyDataSetChanged();
        lRecyclerView.refreshComplete(15);
        pageIndex += 1;
    }

    @Override
    public void showKlassGrid(List<KlassEntity> klasses) {
        KlassEntity klassEntity = new KlassEntity();
        klassEntity.name = "全部";
        // Inserts into the caller's list itself, then keeps that same list, so position 0 in the
        // popup is always this entry.
        klasses.add(0, klassEntity);
        klassList = klasses;
        // Dropping the popup makes the next title tap rebuild it with the new list.
        classPopup = null;
        loadData(true, true);

    }

    private void loadData(boolean clearBefore, boolean showLoading) {
        if (clearBefore) {
            pageIndex = 1;
        }
        presenter.loadBookPage(classCode, pageIndex,subjectId, showLoading);
    }

    @Override
    public void showKlassMenu() {
        // Besides showing the loading state, hides the class filter in the title bar.
        showLoading();
        tvTitleRight.setVisibility(View.GONE);
    }

    private CommendedEntity selectedEntity;

    /**
     * Runs the delete-success path: shows the toast and removes the entry kept in selectedEntity.
     */
    @Override
    public void hideKlassMenu() {
        showToast("删除作业成功！");
        adapter3.getItems().remove(selectedEntity);
        adapter3.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
        // Once the last entry is deleted, falls back to the loading state.
        if(adapter3.getItems().size()==0){
            showLoading();
        }
    }
    @OnClick(R.id.tvTitleRight)
    public void onClick(View view){
        if(view.getId()== R.id.tvTitleRight){
            // The arrow points up while the popup is open; the dismiss listener turns it back
            // down.
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_triangle_up, 0);

            // The popup is built on the first tap and reused afterwards; showKlassGrid drops it so
            // the next tap builds it with the delivered klassList.
            if(classPopup==null){
                classPopup = new KlassListPopup(context, klassList);

                classPopup.setItemListener((view1, position) -> {
                    KlassEntity klassEntity = klassList.get(position);
                    // Entries without a grade name, such as the added "all" entry, show their name
                    // alone.
                    if(TextUtils.isEmpty(klassEntity.grade_name)){
                        tvTitleRight.setText(klassEntity.name);
                    }else{
                        tvTitleRight.setText(klassEntity.grade_name+klassEntity.name);
                    }
                    // the first entry stands for all classes
                    if(position==0){
                        classCode="";
                    }else{
                        classCode = klassEntity.class_code;
                    }

                    // A new filter restarts at page 1 with the loading indicator.
                    loadData(true,true);

                    classPopup.dismiss();




                });
                classPopup.setOnDismissListener(() -> {
                    tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_triangle_down, 0);
                });


            }
            classPopup.showAsDropDown(tvTitleRight);

        }
    }
    public static void start(Context context) {
        context.startActivity(new Intent(context, CommendedActivity.class));
    }

}
