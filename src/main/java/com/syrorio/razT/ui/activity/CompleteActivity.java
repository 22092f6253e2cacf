/*
 * Completes registration by collecting the teacher's name, school, phase and subject, then sends
 * them through LoginPresenter. The school arrives as an intent extra in onCreate or onNewIntent. A
 * school with sctype 1 fixes the phase to primary; otherwise the user picks one. Edits to the
 * three text views call updateCommitState through the TextWatcher methods, so the submit button's
 * look follows whether name, school and phase are set. After the presenter reports success, the
 * activity either logs in with the stored phone and password and opens the main page, or, when
 * started with needExit, finishes and posts CompleteFinishEvent.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syrorio.razT.R;
import com.syrorio.razT.presenter.LoginPresenter;
import com.syrorio.razT.view.CompleteView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.CompleteFinishEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import framework.rx.event.bus.EventBus;
import raz.syrorio.razcommonlib.entity.CompleteEntity;
import raz.syrorio.razcommonlib.entity.EventCloseLogin;
import raz.talcloud.razcommonlib.entity.SchoolEntity;
import raz.talcloud.razcommonlib.entity.UserToken;

public class CompleteActivity extends BaseLoadingActivity implements CompleteView, TextWatcher {

	@BindView(R.id.tv_school)
	TextView tvSchool;
	@BindView(R.id.tv_phase)
	TextView tvPhase;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.rl_phase)
	RelativeLayout rlPhase;
	@BindView(R.id.tv_commit)
	TextView tvCommit;
	@BindView(R.id.edt_subject)
	EditText edtSubject;
	@Inject
	SessionCache sessionCache;
	@Inject
	AppPreferences appPreferences;
	@Inject
	LoginPresenter presenter;

	SchoolEntity school;
	/**
	 * 0 means no phase chosen yet; set values are 1, 2 or 4 from readIntent or the phase picker.
	 */
	int phaseId;
	String name;
	OptionsPickerView phasePicker;
	OptionsPickerView subjectPicker;
	private String subjectName;
	int phaseIndex = 0;
	private int subjectIndex;
	/**
	 * Sent to completeRegister: 3 for 英语, 1 for any other subject.
	 */
	private int subjectType = 3;
	String userId;
	/**
	 * Holds the stored password, passed as the second argument of presenter.login.
	 */
	String account;
	/**
	 * Default welcome text; showCompleteResult replaces it with the server's message before it is
	 * passed to MainActivity.
	 */
	private String message = "<font size=\"4\" color=\"0x199cd9\"> 恭喜您已成功注册!可免费试用 </font>" +
			"<font size=\"6\" color=\"0xfd7d08\"> 10 </font>" +
			"<font size=\"4\" color=\"0x199cd9\"> 天,体验全套读本哦!</font>";

	@Override
	public void initInjector() {
		appComponent.inject(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_complete_info;
	}

	@Override
	protected void initViews() {
		presenter.attachView(this);
		tvTitleTitle.setText("完善信息");
		tvName.addTextChangedListener(this);
		tvSchool.addTextChangedListener(this);
		tvPhase.addTextChangedListener(this);
		tvCommit.setClickable(false);

		userId = appPreferences.getPhone();
		account = appPreferences.getPassword();
	}

	/**
	 * Read from the intent only when no school extra is present; it turns back navigation into
	 * opening the main page and skips the login after submit.
	 */
	boolean needExit = false;

	private void readIntent() {
		Intent intent = getIntent();
		school = intent.getParcelableExtra("school");
		if (school != null) {
			tvSchool.setText(school.schoolname);
			// A school with sctype 1 locks the phase to primary (id 1); any other school clears
			// the phase and unlocks the picker.
			if (school.sctype == 1) {
				tvPhase.setText("小学");
				tvPhase.setClickable(false);
				tvPhase.setEnabled(false);
				rlPhase.setClickable(false);
				phaseId = 1;
			} else {
				tvPhase.setText("");
				tvPhase.setClickable(true);
				tvPhase.setEnabled(true);
				rlPhase.setClickable(true);
				phaseId = 0;
			}
			updateCommitState();
		} else {
			needExit = intent.getBooleanExtra("needExit", false);
		}
	}

	private void updateCommitState() {
		name = tvName.getText().toString();
		// Subject is not part of this check; the commit branch of click tests it only on tap.
		if (TextUtils.isEmpty(name) || phaseId == 0 || school == null) {
			tvCommit.setTextColor(getResources().getColor(R.color.color_999999));
			tvCommit.setBackgroundResource(R.drawable.bg_input_disabled);
			tvCommit.setClickable(false);
		} else {
			tvCommit.setTextColor(0xffffffff);
			tvCommit.setBackgroundResource(R.drawable.btn_normal);
			tvCommit.setClickable(true);
		}
	}

	@OnClick({R.id.ll_title_back, R.id.rl_phase, R.id.tv_commit, R.id.tv_school, R.id.tv_phase, R.id.edt_subject})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.ll_title_back:
			case R.id.tv_school:
				// The title back button and the school row both open school selection with code 1
				// and no extra arguments.
				SelectSchoolActivity.start(context, 1, null, null);
				break;
			case R.id.tv_phase:
			case R.id.rl_phase:
				showPhasePicker();
				break;
			case R.id.tv_commit:
				name = tvName.getText().toString();
				if (TextUtils.isEmpty(name)) {
					showToast("请输入姓名");
					return;
				}
				if (school == null) {
					showToast("请选择学校");
					return;
				}
				if (phaseId == 0) {
					showToast("请选择学段");
					return;
				}

				if (TextUtils.isEmpty(subjectName)) {
					showToast("请选择学科");
					return;
				}

				if ("英语".equals(subjectName)) {
					subjectType = 3;
				} else {
					subjectType = 1;
				}
				presenter.completeRegister(userId, name, subjectType, school.id, phaseId);
				break;
			case R.id.edt_subject:
				showSubjectPicker();
				break;
		}
	}

	private void showSubjectPicker() {
		// The subject picker is built once; later calls only reselect and show it.
		if (subjectPicker == null) {
			List<String> data = new ArrayList<>();
			data.add("英语");
			data.add("语文");
			subjectPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
				edtSubject.setText(data.get(options1));
				subjectName = data.get(options1);
			}).build();
			subjectPicker.setPicker(data);
		}
		// A stored index of 0 selects the first entry; any other value selects the entry one
		// before it.
		if (subjectIndex == 0) {
			subjectPicker.setSelectOptions(subjectIndex);
		} else {
			subjectPicker.setSelectOptions(subjectIndex - 1);
		}

		subjectPicker.show();
	}

	private void showPhasePicker() {
		// The phase picker keeps the list built on its first opening, so it reflects the school
		// present at that moment.
		if (phasePicker == null) {
			List<String> data = new ArrayList<>();
			// Primary school is offered only when no school is set or the school's sctype is 0.
			if (school == null || school.sctype == 0) {
				data.add("小学");
			}
			data.add("初中");
			data.add("高中");
			phasePicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
				String s = data.get(options1);
				tvPhase.setText(s);
				phaseIndex = options1;
				// phase ids are powers of two; without primary school the list starts one step later
				if (data.size() == 2) {
					// Two-entry list: 初中 at index 0 gives 2^1 = 2 and 高中 at index 1 gives 2^2 = 4.
					phaseId = (int) Math.pow(2, 1 + phaseIndex);
				} else {
					// Three-entry list: 小学 0 → 1, 初中 1 → 2, 高中 2 → 4, matching the id 1 readIntent
					// sets for primary.
					phaseId = (int) Math.pow(2, phaseIndex);
				}
				updateCommitState();
			}).build();
			phasePicker.setPicker(data);
		}
		// Reopens on the last phase picked.
		phasePicker.setSelectOptions(phaseIndex);

		phasePicker.show();
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, CompleteActivity.class);
		context.startActivity(starter);
	}

	public static void startWithSchool(Context context, SchoolEntity school) {
		Intent starter = new Intent(context, CompleteActivity.class);
		// readIntent checks this extra first, so with a school present needExit stays false.
		starter.putExtra("school", school);
		context.startActivity(starter);
	}

	public static void startWithExit(Context context, boolean needExit) {
		Intent starter = new Intent(context, CompleteActivity.class);
		starter.putExtra("needExit", needExit);
		context.startActivity(starter);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit to name, school or phase re-evaluates the submit button.
		updateCommitState();
	}

	@Override
	public void showCompleteResult(CompleteEntity entity) {
		message = entity.message;
		if (!needExit) {
			// Logs in with the phone and password read from preferences in initViews; the result
			// arrives in showUserToken.
			presenter.login(userId, account);
		} else {
			finish();
			EventBus.getDefault().post(new CompleteFinishEvent());

		}

	}

	@Override
	public void showUserToken(UserToken token) {
		EventBus.getDefault().post(new EventCloseLogin());
		// The session is saved with the current time so the token's expires_in can be measured
		// from it.
		sessionCache.saveSession(token.token, token.expires_in, System.currentTimeMillis());
		appPreferences.setUserPhone(userId);
		appPreferences.setUserToken(token.token);
		// Opens the main page with code 106 and the server's message from showCompleteResult.
		MainActivity.startWithMessage(context, 106, message);
		finish();
	}

	@Override
	public void goBack() {
		// With needExit set, back navigation first opens the main page (code 104), then closes
		// this screen.
		if (needExit) {
			openMainPage();
		}
		super.goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent in readIntent return the new extras instead of those from the
		// first launch.
		setIntent(intent);
		readIntent();
	}

	@Override
	public void onBackPressed() {
		if (needExit) {
			openMainPage();
		}
		super.onBackPressed();
	}

	private void openMainPage() {
		MainActivity.start(context, 104);
	}
}
