/*
 * Walks the user from province to city to area and then to a list of schools, restarting this
 * screen through startActivity for each level with the level code and the choices so far in Intent
 * extras. readIntent stores those extras, and loadData asks SchoolListPresenter for the data of
 * that level. The SchoolView callbacks install a fresh adapter for the level and wrap it in an
 * LRecyclerViewAdapter. Item clicks read the chosen row and open the next level; on the last level
 * they hand the school to CompleteActivity. The view bound to click() opens a dialog offering to
 * dial a support number.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.SchoolListPresenter;
import com.syrorio.razT.view.SchoolView;
import com.syrorio.classroom.ui.adapter.AreaAdapter;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.SchoolSearchAdapter;
import com.syrorio.classroom.ui.adapter.StringListAdapter3;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.talcloud.razcommonlib.entity.SchoolEntity;

/**
 * 学校选择：按地区逐级进入，最后列出学校
 */
public class SelectSchoolActivity extends BaseTitleRecycleActivity implements SchoolView, BaseItemAdapter.OnItemClickListener {
    @Inject
    SchoolListPresenter presenter;
    @BindView(R.id.search_bar)
    View searchBar;
    @BindView(2131297068)
    EditText searchWordInput;
    @BindView(2131296401)
    ImageView clearSearchWord;
    /**
     * Holds which level this screen shows, one of the FROM_ constants; a missing extra gives 0,
     * which matches no case, so nothing is loaded or opened.
     */
    private int requestArea;
    private String province;
    private String city;
    private int areaCode;
    /**
     * Last trimmed text typed into the search box; showSchools passes it to the adapter only when
     * the results come from a search.
     */
    private String searchKeyword;
    private SchoolEntity selectedSchool;

    /**
     * Opens the province, city or area level; the city level passes a null city because only the
     * province is known yet.
     */
    public static void start(Context context, int requestArea, String province, String city) {
        context.startActivity(new Intent(context, SelectSchoolActivity.class).
                putExtra("requestArea", requestArea).
                putExtra("province", province).
                putExtra("city", city));
    }

    /**
     * Opens the final level, which lists the schools of one area code.
     */
    public static void startByAreaCode(Context context, int areaCode) {
        context.startActivity(new Intent(context, SelectSchoolActivity.class).
                putExtra("requestArea", FROM_ID).
                putExtra("areaCode", areaCode));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntent reads getIntent(), so the new Intent must be stored first or a reused
        // instance would reload the old extras.
        setIntent(intent);
        readIntent();

    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("选择学校");
        stateView = new StateLayoutHelper(context, llRecycleViewContent, lRecyclerView);//缺省页
        stateView.setErrorMessage("暂无学校");
        stateView.setErrorDrawable(getResources().getDrawable(2131624006));
        // Both the empty and the error state retry by running loadData again with the current
        // fields.
        stateView.setEmptyClickListener(v -> loadData());

        stateView.setErrorClickListener(v -> loadData());//重试
    }

    @OnClick(2131297545)
    public void click(View view) {
        switch (view.getId()) {
            case 2131297545:
                DialogHelper.buildTwoButtonDialog(context, null, "是否拨打客服热线，我们会以最快的速度给您审核添加!", "拨打", "取消", true, new Callback()).show();

                break;
        }
    }


    /**
     * Missing int extras default to 0 and missing strings to null; every call ends in loadData.
     */
    private void readIntent() {
        Intent intent = getIntent();
        requestArea = intent.getIntExtra("requestArea", 0);
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        areaCode = intent.getIntExtra("areaCode", 0);
        loadData();
    }

    private void loadData() {
        switch (requestArea) {
            case FROM_PROVINCE:
                presenter.loadProvinces();
                break;
            case FROM_CITY:
                presenter.loadCities(province);
                break;
            case FROM_AREA:
                presenter.loadSchoolsByCity(province, city);
                break;
            case FROM_ID:
                // Only the school level shows the title-bar prompt, and it is set on each load.
                tvTitleRight.setText("找不到？");
                tvTitleRight.setTextColor(getResources().getColor(2131099715));
                presenter.loadSchoolsById(areaCode);
                break;
        }
    }

    @Override
    public void showAreas(List<AreaEntity> areas) {
        setAreaAdapter(areas);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Each level swaps in a new adapter, and setupRecyclerView builds a new wrapper around it, so
     * the notifyDataSetChanged that follows acts on that new wrapper.
     */
    private void setAreaAdapter(List<AreaEntity> areas) {
        adapter = new AreaAdapter(context, areas);
        setupRecyclerView();
    }

    @Override
    public void showSchoolNames(List<String> schoolNames) {
        setNameAdapter(schoolNames);
        wrapperAdapter.notifyDataSetChanged();
    }

    private void setNameAdapter(List<String> schoolNames) {
        adapter = new StringListAdapter3(context, schoolNames);
        setupRecyclerView();
    }

    @Override
    public void showSchools(List<SchoolEntity> schools, boolean isSearch) {
        // Expects the current adapter to be the SchoolSearchAdapter installed by showSchoolPage;
        // with any other adapter the cast below throws ClassCastException.
        adapter.replaceItems(schools);
        ((SchoolSearchAdapter) adapter).setKeyword(isSearch ? searchKeyword : "");
        wrapperAdapter.notifyDataSetChanged();
        if (!isSearch) {
            showEmptyState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showSchoolPage(List<SchoolEntity> schools) {
        setSchoolAdapter(schools);
        wrapperAdapter.notifyDataSetChanged();
    }

    private void setSchoolAdapter(List<SchoolEntity> schools) {
        adapter = new SchoolSearchAdapter(context, schools);
        setupRecyclerView();
    }

    /**
     * Shows the search bar and filters as the user types: each edit sends the trimmed text to
     * presenter.filterSchools and keeps it in searchKeyword. A listener is added on every call.
     */
    @Override
    public void showSchoolEmpty() {

        searchBar.setVisibility(View.VISIBLE);
        searchWordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                searchKeyword = s.toString().trim();
                presenter.filterSchools(searchKeyword);
            }
        });
        // Clearing the text also fires afterTextChanged, which filters with an empty keyword.
        clearSearchWord.setOnClickListener(v -> searchWordInput.setText(""));
    }

    private void setupRecyclerView() {
        // The click listener goes on the inner adapter before wrapping, so clicks reach
        // onItemClick with the wrapper's position.
        adapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        lRecyclerView.setAdapter(wrapperAdapter);
        // Pull-to-refresh and load-more are off because each level loads its whole list in one
        // request.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * The wrapper position is reduced by one before indexing the adapter, so wrapper position 1
     * reads item 0. The row type must match the level: String for province and city, AreaEntity
     * for area and SchoolEntity for school.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (requestArea) {
            case FROM_PROVINCE:
                province = (String) adapter.getItem(position - 1);
                // The chosen province is passed on, and the city stays null until the next level.
                start(context, FROM_CITY, province, null);
                break;
            case FROM_CITY:
                city = (String) adapter.getItem(position - 1);
                start(context, FROM_AREA, province, city);
                break;
            case FROM_AREA:
                AreaEntity area = (AreaEntity) adapter.getItem(position - 1);
                areaCode = area.area_code;
                startByAreaCode(context, areaCode);
                break;
            case FROM_ID:
                selectedSchool = (SchoolEntity) adapter.getItem(position - 1);
                CompleteActivity.startWithSchool(context, selectedSchool);
                break;
        }
    }

    /**
     * Level codes carried in the requestArea extra, in the order the user walks through them.
     */
    private static final int FROM_PROVINCE = 1;
    private static final int FROM_CITY = 2;
    private static final int FROM_AREA = 3;
    private static final int FROM_ID = 4;

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    /**
     * The first button opens the dialer with the number filled in, without placing the call.
     * NEW_TASK lets that dialer activity start in its own task. The second button runs no code.
     */
    class Callback implements DialogHelper.ChoiceCallback {    //拨打电话的回调
        @Override
        public void onFirstButton() {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @Override
        public void onSecondButton() {

        }
    }

}
