/*
 * Lets the teacher choose classes, and groups within them, and then either continue to time
 * selection or share an assignment. The intent provides books, a type, a bid, a CommendedEntity
 * and usernames; the presenter loads the classes into the adapter and reports loading, empty and
 * retry through the state helper. Checking a class adds its tag names to selectedNames, the list
 * behind the tag layout, and tapping a checked class's text opens a bottom sheet for picking
 * groups. Pressing next turns the adapter's selected classes into a JSON array of class/group
 * pairs. With a non-zero type that array goes to SelectTimeActivity; with type 0 it goes to the
 * presenter's share call.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.ThemedBottomSheet;
import com.syrorio.razT.presenter.SharePresenter2;
import com.syrorio.razT.view.KlassView2;
import com.syrorio.classroom.ui.adapter.ClassGroupAdapter3;
import com.syrorio.classroom.ui.adapter.KlassSelectAdapter;
import com.syrorio.app.util.ClassGroupFormatter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public class CommendSelectKlassActivity extends BaseLoadingActivity implements KlassView2, KlassSelectAdapter.KlassSelectListener {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.rv_classes)
    RecyclerView rvClasses;
    @BindView(R.id.fl_selected_klass)
    TagFlowLayout flSelectedKlass;
    @BindView(R.id.sv_selected)
    ScrollView svSelected;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @Inject
    SharePresenter2 presenter;

    /**
     * These values come from the intent in initViews; books and the type are used on the
     * time-selection path, bid, commendedEntity and usernames on the share path.
     */
    ArrayList<BookBasketEntity> books;
    int selectType;
    int bid;
    CommendedEntity commendedEntity;
    String usernames;

    StateLayoutHelper stateController;
    KlassSelectAdapter klassAdapter;

    ThemedBottomSheet popupDialog;
    com.zhy.view.flowlayout.TagAdapter<String> tagAdapter;
    ClassGroupAdapter3 classGroupAdapter;

    /**
     * Reloaded from the adapter only when next is pressed; not kept in step with checks.
     */
    List<KlassEntity> selectedKlasses = new ArrayList<>();
    /**
     * The list behind tagAdapter, edited in place; the tag layout redraws only when its adapter is
     * set again.
     */
    List<String> selectedNames = new ArrayList<>();
    /**
     * These are set on every sheet opening because the sheet and its confirm listener are built
     * only once and read them at tap time.
     */
    KlassEntity currentKlass;
    TextView currentTextView;

    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down, so late results are not sent to a finished
        // screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_klass;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }



    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("选择班级");
        books = getIntent().getParcelableArrayListExtra("books");
        selectType = getIntent().getIntExtra("type", 0);
        bid = getIntent().getIntExtra("bid", 0);
        commendedEntity = getIntent().getParcelableExtra("commendedEntity");
        usernames = getIntent().getStringExtra("usernames");

        // Type 0 is the share mode, so only then does the button read "分享作业".
        if (selectType == 0) {
            tvNext.setText("分享作业");
        }
        stateController = new StateLayoutHelper(context, rootView, contentView, -1);
        stateController.setErrorLayout(R.layout.layout_classes_empty);
        stateController.setErrorMessage("还没有创建班级哦");
        // Tapping the empty view and tapping the error view both reload; the retry view opens
        // class creation instead.
        stateController.setEmptyClickListener(view -> {
            requestClasses();
        });
        stateController.setRetryClickListener(view -> {
            CreateKlassActivity.start(context);
        });
        stateController.setErrorClickListener(view -> {
            requestClasses();
        });

        // Each tag is a fresh inflated TextView showing one entry of selectedNames.
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<String>(selectedNames) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) View.inflate(context, R.layout.tag_layout, null);
                tv.setText(item);
                return tv;
            }
        };
        flSelectedKlass.setAdapter(tagAdapter);

        klassAdapter = new KlassSelectAdapter(context);
        rvClasses.setLayoutManager(new LinearLayoutManager(context));
        rvClasses.setAdapter(klassAdapter);

        klassAdapter.setKlassSelectListener(this);

        requestClasses();
    }

    private void requestClasses() {
        presenter.loadKlasses();
    }

    /**
     * Group tags are inserted at the front one by one, so their order flips: groups A then B give
     * "班-B", "班-A" ahead of older tags. A class with no groups is appended as "班-全员".
     */
    private void addSelectedName(KlassEntity item) {
        if (item.currentGroups.size() > 0) {
            for (int i = 0; i < item.currentGroups.size(); i++) {
                selectedNames.add(0,item.class_name + "-" + item.currentGroups.get(i).group_name);
            }

        } else {
            selectedNames.add(item.class_name + "-全员");
        }
    }

    private void removeSelectedName(KlassEntity item)  {
        // Removes every tag whose text starts with the class name and "-". Removing through the iterator
        // keeps the removal valid during iteration.
        try {
            Iterator<String> iter = selectedNames.iterator();
            while (iter.hasNext()) {
                String name = iter.next();
                if (name.startsWith(item.class_name + "-"))
                    iter.remove();
            }
        } catch (ConcurrentModificationException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showKlasses(List<KlassEntity> klasses) {
        klassAdapter.replaceItems(klasses);
    }

    /**
     * Setting the adapter again rebuilds the tags from selectedNames; the scroll is posted so it
     * runs after that layout pass and reaches the bottom.
     */
    @Override
    public void onKlassChecked(int position, KlassEntity item, boolean isChecked) {
        if (isChecked) {
            addSelectedName(item);
        } else {
            removeSelectedName(item);
        }
        flSelectedKlass.setAdapter(tagAdapter);
        svSelected.post(() -> svSelected.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * The group sheet opens only for a checked class; otherwise a hint asks to check the class
     * first.
     */
    @Override
    public void onKlassTextClick(View view, int position, KlassEntity item, boolean isChecked) {

        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        if (isChecked) {
            showGroupPopup(textView, text, item);
        } else {
            showErrorMessage("请先选择班级，再选择分组");
        }

    }

    /**
     * The sheet is built on first use, and later calls only rebind its adapter to the new class.
     */
    private void showGroupPopup(TextView view, String text, KlassEntity item)  {

        this.currentKlass = item;
        this.currentTextView = view;

        if (popupDialog == null) {
            popupDialog = new ThemedBottomSheet(context);
            View sheetView = View.inflate(context, R.layout.dialog_bottom_select_class, null);
            popupDialog.setContentView(sheetView);
            RecyclerView rv_group = sheetView.findViewById(R.id.rv_group);
            classGroupAdapter = new ClassGroupAdapter3(context);
            rv_group.setLayoutManager(new LinearLayoutManager(context));
            rv_group.setAdapter(classGroupAdapter);

            TextView tv_cancel = sheetView.findViewById(R.id.tv_cancel);
            TextView tv_sure = sheetView.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(v -> popupDialog.dismiss());
            tv_sure.setOnClickListener(v -> {
                // Removing and then re-adding replaces this class's tags with ones built from
                // currentKlass.currentGroups as they stand when confirm is tapped, and the class
                // row's text is updated to match.
                removeSelectedName(currentKlass);
                addSelectedName(currentKlass);
                flSelectedKlass.setAdapter(tagAdapter);
                currentTextView.setText(ClassGroupFormatter.format(currentKlass.currentGroups));
                popupDialog.dismiss();
            });

        }
        // Every opening shows this class's own groups, whichever class was shown before.
        classGroupAdapter.setKlass(item);
        classGroupAdapter.replaceItems(item.class_group);
        popupDialog.show();
    }

    /**
     * The loading state is shown with the helper's empty view.
     */
    @Override
    public void showKlassLoading() {
        stateController.showEmpty();
    }

    /**
     * No classes shows the error layout, with its "还没有创建班级哦" message and create-class retry.
     */
    @Override
    public void showKlassEmpty() {
        stateController.showError();
    }

    /**
     * This callback closes the screen.
     */
    @Override
    public void showKlassRetry() {
        finish();
    }


    @Override
    public void hideKlassLoading() {
        stateController.showContent();
    }

    @OnClick({R.id.tv_next})
    public void click(View view) {
        if (view.getId() == R.id.tv_next) {

            // Emptiness is judged from the tags, so nothing is sent while no class is checked.
            if (selectedNames.size() == 0)  {
                showToast("请选择需要布置的班级");
            } else {
                selectedKlasses = klassAdapter.getSelectedKlasses();
                String group_ids = buildGroupsJson(selectedKlasses);
                // A non-zero type goes on to time selection with the books; type 0 shares right
                // away.
                if (selectType != 0) {
                    SelectTimeActivity.start(context, books, group_ids, selectType);
                } else {
                    presenter.shareKlass(
                            bid,
                            buildSingleGroupJson(),
                            group_ids,
                            commendedEntity.pub_id,
                            usernames);
                }
            }
        }
    }

    // JSON array holding only the class and group of the commended entity
    private String buildSingleGroupJson() {
        // For example, class_code 1001 and group_id 7 give [{"class":1001,"group":7}]; both values
        // are inserted without quotes.
        return "[{\"class\":" + commendedEntity.class_code + ",\"group\":" + commendedEntity.group_id + "}]";
    }

    // JSON array of {"class", "group"} pairs for every selected group of the given classes
    private String buildGroupsJson(List<KlassEntity> klasses) {

        // Writes each class's name and code onto its own group objects, so the flattened list
        // still knows which class each group belongs to.
        List<ClassGroupEntity> groups = new ArrayList<>();
        for (KlassEntity entity : klasses) {
            for (ClassGroupEntity group : entity.currentGroups) {
                group.class_name = entity.class_name;
                group.class_code = entity.class_code;
            }
            groups.addAll(entity.currentGroups);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // A class with no current groups adds no pair; with no groups at all the result is "[]".
        for (ClassGroupEntity entity : groups) {
            // A length of 1 means only "[" has been written, so the first object gets no leading
            // comma; e.g. class 1 with groups 5 and 6 gives
            // [{"class":1,"group":5},{"class":1,"group":6}].
            if (builder.length() == 1) {
                builder.append("{");
            } else {
                builder.append(",{");
            }
            builder.append("\"class\":");
            builder.append(entity.class_code);
            builder.append(",\"group\":");
            builder.append(entity.group_id);
            builder.append("}");
        }
        return builder.append("]").toString();
    }
}
