/*
 * Wraps a Retrofit-generated MainApi in methods that each either pass their arguments straight
 * through or first build a string-keyed parameter map, then call one MainApi endpoint and return
 * its Observable. Every method subscribes on the RxJava io scheduler and observes on the Android
 * main thread, so network work runs off the UI thread and subscribers receive results on it. Some
 * chains also set unsubscribeOn io, so disposing them runs upstream cancellation on a background
 * thread. loginWithPassword, changePassword and loginByPhone pass passwords through
 * DesCipher.encrypt before putting them in the map. The only shared state is the single MainApi
 * instance built in the constructor.
 */
package com.syrorio.razT.data;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.syrorio.razcommonlib.entity.CompleteEntity;
import raz.syrorio.razcommonlib.entity.CurrentBookRankEntity;
import raz.syrorio.razcommonlib.entity.IntoStudentEntity;
import raz.talcloud.razcommonlib.entity.NoLoginStuEntity;
import raz.talcloud.razcommonlib.entity.RankEntity;
import raz.talcloud.razcommonlib.entity.RankMainEntity;
import raz.talcloud.razcommonlib.entity.SchoolEntity;
import raz.talcloud.razcommonlib.entity.UserToken;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

import com.syrorio.razT.api.MainApi;
import com.syrorio.app.util.DesCipher;

public class ApiRepository {
	/**
	 * Created once in the constructor; every method in this class delegates to it, so it must be
	 * set before any call.
	 */
	MainApi api;

	/**
	 * Injected by the dependency graph; Retrofit.create returns a proxy that turns each annotated
	 * MainApi method into an HTTP call, and with an RxJava adapter the request runs only when the
	 * returned Observable is subscribed.
	 */
	@Inject
	public ApiRepository(Retrofit retrofit) {
		api = retrofit.create(MainApi.class);
	}


	/**
	 * contact and content are always sent; imgs_url is added only when imgUrl is neither null nor
	 * empty, because TextUtils.isEmpty is true for both, so imgUrl "" yields a two-key map.
	 */
	public Observable<ResultEntity> sendFeedback(String mobile, String descripe, String imgUrl) {
		Map<String, String> map = new HashMap<>();
		map.put("contact", mobile);
		map.put("content", descripe);
		if (!TextUtils.isEmpty(imgUrl)) {
			map.put("imgs_url", imgUrl);
		}
		return api.submitFeedback(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Shares getVerifyCode with sendResetSms; only the type value differs, "1" here and "2" there.
	 */
	public Observable<ResultEntity> sendRegisterSms(String mobile) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", mobile);
		map.put("type", "1");
		return api.getVerifyCode(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<TeacherEntity>> getTeacherInfo() {
		return api.getTeacherInfo()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<UserToken>> loginWithPassword(String username, String password) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", username);
		// The password is encrypted with DesCipher before it enters the map, and the username is
		// sent under user_id.
		map.put("password", DesCipher.encrypt(password));
		return api.mobileLogin(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Both the old and the new password are encrypted the same way before sending.
	 */
	public Observable<ResultEntity> changePassword(String oldPass, String pass) {
		Map<String, String> map = new HashMap<>();
		map.put("old_password", DesCipher.encrypt(oldPass));
		map.put("new_password", DesCipher.encrypt(pass));
		return api.changePassword(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * status is passed unchanged to api.setBirthday; unsubscribeOn io moves upstream disposal off
	 * the caller's thread.
	 */
	public Observable<ResultEntity> fetchStatus(String status) {
		return api.setBirthday(status)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * code is sent as stu_username together with class_code through api.resetPassword.
	 */
	public Observable<ResultEntity> joinClass(String code, String classCode) {
		Map<String, String> map = new HashMap<>();
		map.put("stu_username", code);
		map.put("class_code", classCode);
		return api.resetPassword(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Sends phone plus the DesCipher-encrypted password through api.changePasswordStep2.
	 */
	public Observable<ResultEntity> loginByPhone(String mobile, String password) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", mobile);
		map.put("password", DesCipher.encrypt(password));
		return api.changePasswordStep2(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> fetchProfile(String profile) {
		return api.setPortrait(profile)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> fetchClassInfo(String class_id, String cls_info_id) {
		return api.changeClass(class_id, cls_info_id)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Only type 1 adds day=all; any other type, for example 0, sends an empty map.
	 */
	public Observable<ResultEntity<RankMainEntity>> getDayRank(int type) {
		Map<String, String> map = new HashMap<>();
		if (type == 1) {
			map.put("day", "all");
		}
		return api.getDayNumRank(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> verifyPhoneCaptcha(String phone, String captcha) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("captcha", captcha);
		return api.checkVerifyCode(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<AreaEntity>>> getAreaList(String province, String city) {
		Map<String, String> map = new HashMap<>();
		map.put("province", province);
		map.put("city", city);
		return api.getDistricts(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> sendResetSms(String phone) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("type", "2");
		return api.getVerifyCode(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<IntoStudentEntity>>> getIntoStudentList(String username) {
		return api.searchStudent(username)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> fetchStudentCourse(String username) {
		return api.addBeanTask(username)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity> loginWithCaptcha(String phone, String captcha) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("captcha", captcha);
		return api.changePhone(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Applies the same day rule as getDayRank and always adds page as a decimal string, so type 1
	 * and page 3 give {day=all, page=3}, while type 2 and page 3 give {page=3}.
	 */
	public Observable<ResultEntity<PageEntity<RankMainEntity>>> getRankPage(int type, int page) {
		Map<String, String> map = new HashMap<>();
		if (type == 1) {
			map.put("day", "all");
		}
		map.put("page", page + "");
		return api.getDayNumList(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The key is passed unchanged to api.getMedalShare, whose response body carries a String.
	 */
	public Observable<ResultEntity<String>> getConfigValue(String key) {
		return api.getMedalShare(key)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Calls api.verifyTeacherNewWay with no parameters.
	 */
	public Observable<ResultEntity> getBannerList() {
		return api.verifyTeacherNewWay()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The int id goes straight to api.setSex.
	 */
	public Observable<ResultEntity> getBookDetail(int id) {
		return api.setSex(id)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Both ints become strings by concatenation, so bookId 12 and page 2 are sent as book_id "12"
	 * and page "2".
	 */
	public Observable<ResultEntity<PageEntity<RankEntity>>> getBookRank(int bookId, int page) {
		Map<String, String> map = new HashMap<>();
		map.put("book_id", bookId + "");
		map.put("page", page + "");
		return api.getRankList(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<String>>> getGradeList() {
		return api.getProvinces()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<SchoolEntity>>> getSchoolList(int cityId) {
		return api.getSchools(cityId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<CurrentBookRankEntity>> getCurrentBookRank(int bookId) {
		return api.getCurrentRank(bookId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * All three values go into one map under stu_username, class_code and name, and are sent
	 * through api.resetName.
	 */
	public Observable<ResultEntity> updateStudentName(String username, String classCode, String name) {
		Map<String, String> map = new HashMap<>();
		map.put("stu_username", username);
		map.put("class_code", classCode);
		map.put("name", name);
		return api.resetName(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<ResultEntity<List<String>>> getSubjectList(String id) {
		return api.getCities(id)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * inviter is added only when code is non-null and non-empty, and the password goes into the
	 * map exactly as passed in.
	 */
	public Observable<ResultEntity> register(String phone, String pass, String captcha, String code) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("password", pass);
		map.put("captcha", captcha);
		if (!TextUtils.isEmpty(code)) {
			map.put("inviter", code);
		}
		return api.createTeacher(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The three int arguments are sent as decimal strings under subject, school_id and phase.
	 */
	public Observable<ResultEntity<CompleteEntity>> completeProfile(String teaName, String tea_mobile, int tea_subject, int tea_school, int tea_teachgrades) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", teaName);
		map.put("name", tea_mobile);
		map.put("subject", tea_subject + "");
		map.put("school_id", tea_school + "");
		map.put("phase", tea_teachgrades + "");
		return api.updateTeacherInfo(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Collects six identity fields into one map, with real_type sent as a decimal string under
	 * identity_type, and sends them in a single applyCert call.
	 */
	public Observable<ResultEntity> submitIdentity(String realName, String real_idcard, String real_photo, int real_type, String real_docnum, String real_docnumphoto) {
		Map<String, String> map = new HashMap<>();
		map.put("name", realName);
		map.put("id_card", real_idcard);
		map.put("id_card_url", real_photo);
		map.put("identity_type", real_type + "");
		map.put("identity_card", real_docnum);
		map.put("identity_url", real_docnumphoto);
		return api.applyCert(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Takes no parameters and also disposes upstream on the io scheduler.
	 */
	public Observable<ResultEntity<NoLoginStuEntity>> getNoLoginStudent() {
		return api.getNoLoginStudents()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The ints are converted by concatenation, so bookId 5 and is_show 1 are sent as bid "5" and
	 * is_star "1", and classCode is sent under pub_id.
	 */
	public Observable<ResultEntity> setStarBook(String username, String classCode, int bookId, int is_show) {
		Map<String, String> map = new HashMap<>();
		map.put("stu_username", username);
		map.put("pub_id", classCode);
		map.put("bid", bookId + "");
		map.put("is_star", is_show + "");
		return api.starTeacher(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
