/*
 * Declares the Dagger component that performs member injection into the app's activities. It
 * builds on AppComponent: the objects AppComponent exposes through its getters, plus whatever
 * ActivityModule provides, are what these activities can receive. Each activity has its own inject
 * overload taking its concrete type, and passing an activity to that overload makes Dagger fill
 * its @Inject members. An ActivityComponent can only be created once an AppComponent instance is
 * supplied to it as a dependency.
 */
package com.syrorio.razT.di;

import com.syrorio.razT.ui.activity.AboutActivity;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivity;
import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentCNActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentOverviewActivity;
import com.syrorio.razT.ui.activity.BaseImgShareActivity;
import com.syrorio.razT.ui.activity.BindMobileActivity;
import com.syrorio.razT.ui.activity.BookBasketActivity;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.ChEndActivity;
import com.syrorio.razT.ui.activity.ChReadActivity;
import com.syrorio.razT.ui.activity.ChTextActivity;
import com.syrorio.razT.ui.activity.ChangeBindMobileActivity;
import com.syrorio.razT.ui.activity.ClassGroupActivity;
import com.syrorio.razT.ui.activity.ClassGroupCreateActivity;
import com.syrorio.razT.ui.activity.ClassInfoChangeActivity;
import com.syrorio.razT.ui.activity.ClassManagerActivity;
import com.syrorio.razT.ui.activity.ClassStudentDeleteActivity;
import com.syrorio.razT.ui.activity.ClassTestReportActivity;
import com.syrorio.razT.ui.activity.CommenBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendBookPronounceActivity;
import com.syrorio.razT.ui.activity.CommendCompleteDetailActivity;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendQuizWrongActivity;
import com.syrorio.razT.ui.activity.CommendRemindActivity;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.CompleteActivity;
import com.syrorio.razT.ui.activity.CreateKlassActivity;
import com.syrorio.razT.ui.activity.DownLoadActivity;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;
import com.syrorio.razT.ui.activity.ForgetPwdResetActivity;
import com.syrorio.razT.ui.activity.ForgetPwdValidateActivity;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.GroupAddStudentsActivity;
import com.syrorio.razT.ui.activity.GroupChooseActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.IntoStudentActivity;
import com.syrorio.razT.ui.activity.InviteStudentActivity;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MangerAnalysisActivity;
import com.syrorio.razT.ui.activity.MaterialBooksActivity;
import com.syrorio.razT.ui.activity.MedalInfoActivity;
import com.syrorio.razT.ui.activity.MedalsActivity;
import com.syrorio.razT.ui.activity.MyBookActivity;
import com.syrorio.razT.ui.activity.NewBooksActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.OpinionActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.QuizActivity;
import com.syrorio.razT.ui.activity.QuizCNActivity;
import com.syrorio.razT.ui.activity.QuizCNResultActivity;
import com.syrorio.razT.ui.activity.QuizExamineActivity;
import com.syrorio.razT.ui.activity.RankActivity;
import com.syrorio.razT.ui.activity.RankMainActivity;
import com.syrorio.razT.ui.activity.ReadTextPreviewActivity;
import com.syrorio.razT.ui.activity.RegisterActivity;
import com.syrorio.razT.ui.activity.ResetPasswordActivity;
import com.syrorio.razT.ui.activity.SearchActivity;
import com.syrorio.razT.ui.activity.SelectSchoolActivity;
import com.syrorio.razT.ui.activity.SelectTimeActivity;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.SetMaterialActivity;
import com.syrorio.razT.ui.activity.SnowBeanDetailListActivity;
import com.syrorio.razT.ui.activity.SplashActivity;
import com.syrorio.razT.ui.activity.StuObtainedMedalActivity;
import com.syrorio.razT.ui.activity.StuTestHistoryActivity;
import com.syrorio.razT.ui.activity.StudentStudyAnalysisActivity;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.razT.ui.activity.StudentsActivity;
import com.syrorio.razT.ui.activity.StudentsInGroupActivity;
import com.syrorio.razT.ui.activity.SubjectActivity;
import com.syrorio.razT.ui.activity.SubjectSearchActivity;
import com.syrorio.razT.ui.activity.TeacherInfoActivity;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.TestOnceReportActivity;
import com.syrorio.razT.ui.activity.TestPublishActivity;
import com.syrorio.razT.ui.activity.TranslateDialogActivity;
import com.syrorio.razT.ui.activity.ValidateActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.ui.activity.WordCardActivity;
import com.syrorio.razT.ui.activity.WordPractiseActivity;
import com.syrorio.razT.ui.activity.WordPractiseResultActivity;
import com.syrorio.razT.ui.activity.WordSummaryActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;

import com.syrorio.razT.di.module.ActivityModule;

import dagger.Component;

/**
 * Only objects that AppComponent exposes through a getter are reachable from this component;
 * anything else that AppModule or DaoModule binds is invisible here. Build every ActivityComponent
 * on the same AppComponent instance, or activities would see separate copies of its singletons.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(SplashActivity splashActivity);


    void inject(LoginActivity loginActivity);

    void inject(SetActivity setActivity);

    void inject(BindMobileActivity bindMobileActivity);

    /**
     * ForgetPwdValidateActivity and ValidateActivity are separate types with separate overloads,
     * and the parameter name has no bearing on which overload runs.
     */
    void inject(ForgetPwdValidateActivity validateActivity);

    void inject(ForgetPwdResetActivity forgetPwdResetActivity);

    /**
     * Each overload injects only the members declared by that activity type and its superclasses,
     * so this one does not affect ForgetPwdResetActivity.
     */
    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(NotificationActivity notificationActivity);

    void inject(OpinionActivity opinionActivity);

    void inject(SetMaterialActivity setMaterialActivity);

    /**
     * Any TeacherEntityDao this activity receives is the single cached instance that
     * AppComponent's getTeacherDao returns, the same one RazApplication is given.
     */
    void inject(TeacherInfoActivity teacherInfoActivity);


    void inject(CompleteActivity completeActivity);

    void inject(SubjectActivity subjectActivity);

    void inject(RegisterActivity registerActivity);

    void inject(ValidateActivity validateActivity);

    /**
     * Both the school picker and the profile screens can reach the Retrofit instance AppComponent
     * exposes, so any API interfaces they build share its HTTP client.
     */
    void inject(SelectSchoolActivity selectSchoolActivity);

    void inject(InviteStudentActivity inviteStudentActivity);

    void inject(IntoStudentActivity intoStudentActivity);

    /**
     * The overload is chosen at compile time from the argument's static type, so calling
     * inject(this) inside MainActivity picks this method.
     */
    void inject(MainActivity mainActivity);

    void inject(MangerAnalysisActivity mangerAnalysisActivity);

    void inject(KlassesActivity klassesActivity);

    void inject(StuTestHistoryActivity stuTestHistoryActivity);

    void inject(StudentsActivity studentsActivity);

    void inject(SearchActivity searchActivity);

    void inject(SubjectSearchActivity subjectSearchActivity);

    void inject(ClassInfoChangeActivity classInfoChangeActivity);

    void inject(ClassManagerActivity classManagerActivity);

    void inject(ClassStudentDeleteActivity classStudentDeleteActivity);

    void inject(WebActivity webActivity);

    void inject(NewBooksActivity newBooksActivity);

    /**
     * WordPractiseActivity and WordPractiseResultActivity have separate overloads, and injecting
     * one leaves the other's fields untouched.
     */
    void inject(WordPractiseActivity wordPractiseActivity);

    void inject(PhonicsBooksActivity shortReadActivity);

    void inject(MyBookActivity myBook1Activity);

    void inject(ReadTextPreviewActivity readTextPreviewActivity);

    /**
     * QuizActivity and QuizCNActivity are distinct types, so each one needs its own call even if
     * their screens look alike.
     */
    void inject(QuizActivity quizActivity);

    void inject(CommendedActivity commendedActivity);

    void inject(CommenBookDetailActivity commenBookDetailActivity);

    void inject(CommendQuizWrongActivity commendQuizWrongActivity);

    void inject(CommendBookPronounceActivity commendBookPronounceActivity);

    void inject(BookRoomEnglishActivity bookRoomEnglishActivity);

    void inject(BookDetailActivity bookDetailActivity);

    void inject(CommendRemindActivity commendRemindActivity);

    void inject(MaterialBooksActivity materialBooksActivity);

    void inject(FrequencyBooksActivity frequencyBooksActivity);

    void inject(BookRoomChineseActivity bookRoomChineseActivity);

    /**
     * The parameter is named after BookRoomChineseActivity, but this overload is selected by its
     * declared type, BookDetailChineseActivity.
     */
    void inject(BookDetailChineseActivity bookRoomChineseActivity);

    /**
     * A BookBasketEntityDao injected here is the same cached instance AppComponent's
     * getBookBasketDao returns, so basket changes made through it are visible to other holders.
     */
    void inject(BookBasketActivity bookBasketActivity);

    /**
     * A DownloadEntityDao injected here, like every object AppComponent exposes, is created once
     * per AppComponent and then shared.
     */
    void inject(DownLoadActivity downLoadActivity);

    void inject(CommendEnBookDetailActivity commendEnBookDetailActivity);

    void inject(CommendCompleteDetailActivity commendCompleteDetailActivity);

    void inject(CommendSelectKlassActivity commendSelectKlassActivity);

    /**
     * ClassGroupActivity, ClassGroupCreateActivity, GroupChooseActivity, StudentsInGroupActivity
     * and GroupAddStudentsActivity are five independent overloads with no shared injection step.
     */
    void inject(ClassGroupActivity classGroupActivity);

    void inject(ClassGroupCreateActivity classGroupCreateActivity);

    void inject(GroupChooseActivity groupChooseActivity);

    void inject(StudentsInGroupActivity studentsInGroupActivity);

    void inject(GroupAddStudentsActivity groupAddStudentsActivity);

    /**
     * ChReadActivity, ChTextActivity and ChEndActivity each need their own call, because injecting
     * one does not touch the others.
     */
    void inject(ChReadActivity bookCHreadActivity);

    void inject(ChTextActivity chTextActivity);

    void inject(ChEndActivity chEndActivity);

    void inject(WordSummaryActivity wordSummaryActivity);

    void inject(WordCardActivity wordCardActivity);

    void inject(WordPractiseResultActivity wordPractiseResultActivity);

    void inject(AboutActivity aboutActivity);

    void inject(SnowBeanDetailListActivity snowBeanDetailListActivity);

    void inject(ChangeBindMobileActivity changeBindMobileActivity);

    void inject(QuizCNActivity quizCNActivity);

    void inject(QuizCNResultActivity quizCNResultActivity);

    /**
     * RankActivity and RankMainActivity are injected separately, so adding a field to one does not
     * require changes to the other.
     */
    void inject(RankActivity rankActivity);

    void inject(StudentStudyInfoActivity studentStudyInfoActivity);

    void inject(StudentStudyAnalysisActivity studentStudyAnalysisActivity);

    /**
     * TestPublishActivity, TestManagerActivity and TestOnceReportActivity can each receive only
     * what this component or AppComponent provides.
     */
    void inject(TestPublishActivity testPublishActivity);

    void inject(TestManagerActivity testManagerActivity);

    void inject(TestOnceReportActivity testOnceReportActivity);

    void inject(TranslateDialogActivity translateDialogActivity);

    void inject(AnalysisStudentOverviewActivity analysisStudentOverviewActivity);

    void inject(AnalysisStudentCNActivity analysisStudentCNActivity);

    void inject(AnalysisClassOverviewActivity analysisClassOverviewActivity);

    void inject(AnalysisClassCNActivity analysisClassCNActivity);

    void inject(ClassTestReportActivity classTestReportActivity);

    void inject(QuizExamineActivity quizExamineActivity);

    /**
     * MedalsActivity, StuObtainedMedalActivity and MedalInfoActivity each have their own overload,
     * so every medal screen must call inject itself.
     */
    void inject(MedalsActivity medalsActivity);

    void inject(StuObtainedMedalActivity stuObtainedMedalActivity);

    void inject(MedalInfoActivity medalInfoActivity);

    void inject(CreateKlassActivity createKlassActivity);

    void inject(PublishTaskTestActivity publishTaskTestActivity);

    void inject(IdentificationSelectorActivity identificationSelectorActivity);

    /**
     * ListenLookPractiseActivity sits in a subpackage, but the overload is chosen by type alone,
     * exactly as for the other activities.
     */
    void inject(ListenLookPractiseActivity listenLookPractiseActivity);

    void inject(RankMainActivity rankMainActivity);

    void inject(EvaluationReportActivity evaluationReportActivity);

    /**
     * A subclass of BaseImgShareActivity with no overload of its own would resolve to this one and
     * receive only the members declared in BaseImgShareActivity and its superclasses.
     */
    void inject(BaseImgShareActivity baseImgShareActivity);

    void inject(GardenerBeanActivity gardenerBeanActivity);

    /**
     * To inject a new activity, add an overload here with its exact type; otherwise a call from it
     * either fails to compile or binds to a listed superclass's overload.
     */
    void inject(SelectTimeActivity selectTimeActivity);
}
