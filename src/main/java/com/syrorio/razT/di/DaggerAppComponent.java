/*
 * Hands each activity type its presenters, helpers and data objects. Every inject(activity)
 * overload passes the activity to a private injectX method, which fills one slot at a time through
 * that activity's injector class. Presenters come from provideX methods that get a bare object
 * from a factory and then fill its own fields through a matching injectX. Network services are
 * built with new around the Retrofit that the AppComponent returns. Other helpers come straight
 * from AppComponent getters, each checked for null. No provider result is cached, so every provide
 * call rebuilds its whole chain and every Retrofit-backed service is a new object.
 */
package com.syrorio.razT.di;

import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.data.ConfigRemote;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.LocalDataStoreFactory;
import com.syrorio.razT.data.LocalDataStoreMembersInjector;
import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.data.NotificationRemote;
import com.syrorio.razT.data.WordRepository;
import com.syrorio.razT.di.module.ActivityModule;
import com.syrorio.razT.di.module.ActivityFactory;
import com.syrorio.razT.presenter.AccountFragment;
import com.syrorio.razT.presenter.AccountFragmentFactory;
import com.syrorio.razT.presenter.AccountFragmentInjector;
import com.syrorio.razT.presenter.AccountPresenterFactory;
import com.syrorio.razT.presenter.AccountPresenterInjector;
import com.syrorio.razT.presenter.AvatarPresenter;
import com.syrorio.razT.presenter.AvatarPresenterFactory;
import com.syrorio.razT.presenter.AvatarPresenterMembersInjector;
import com.syrorio.razT.presenter.BeanDetailPresenter;
import com.syrorio.razT.presenter.BeanDetailPresenterFactory;
import com.syrorio.razT.presenter.BeanDetailPresenterMembersInjector;
import com.syrorio.razT.presenter.BookDetailPresenter;
import com.syrorio.razT.presenter.BookDetailPresenter2;
import com.syrorio.razT.presenter.BookDetailPresenter2_Factory;
import com.syrorio.razT.presenter.BookDetailPresenterFactory;
import com.syrorio.razT.presenter.BookDetailPresenterInjector;
import com.syrorio.razT.presenter.BookDetailPresenterMembersInjector;
import com.syrorio.razT.presenter.BookGridPresenter;
import com.syrorio.razT.presenter.BookListPresenter;
import com.syrorio.razT.presenter.BookListPresenterFactory;
import com.syrorio.razT.presenter.BookListPresenterFieldInjector;
import com.syrorio.razT.presenter.BookPagePresenter;
import com.syrorio.razT.presenter.BookPagePresenterFactory;
import com.syrorio.razT.presenter.BookPagePresenterInjector;
import com.syrorio.razT.presenter.BookPresenter;
import com.syrorio.razT.presenter.BookPresenter_Factory;
import com.syrorio.razT.presenter.BookPresenter_MembersInjector;
import com.syrorio.razT.presenter.CatListPresenter;
import com.syrorio.razT.presenter.CatListPresenterFactory;
import com.syrorio.razT.presenter.CatListPresenterInjector;
import com.syrorio.razT.presenter.CatListPresenterMembersInjector;
import com.syrorio.razT.presenter.ChEndPresenterFieldInjector;
import com.syrorio.razT.presenter.ChapterPresenter;
import com.syrorio.razT.presenter.ChapterPresenter_Factory;
import com.syrorio.razT.presenter.ClassCreatePresenterFactory;
import com.syrorio.razT.presenter.ClassCreatePresenterInjector;
import com.syrorio.razT.presenter.ClassGroupPresenter;
import com.syrorio.razT.presenter.ClassGroupPresenter2;
import com.syrorio.razT.presenter.ClassGroupPresenter2Factory;
import com.syrorio.razT.presenter.ClassGroupPresenter2_MembersInjector;
import com.syrorio.razT.presenter.ClassGroupPresenterFactory;
import com.syrorio.razT.presenter.ClassGroupPresenterFieldInjector;
import com.syrorio.razT.presenter.ClassListPresenter;
import com.syrorio.razT.presenter.ClassListPresenter2;
import com.syrorio.razT.presenter.ClassListPresenter2_MembersInjector;
import com.syrorio.razT.presenter.ClassListPresenterFactory;
import com.syrorio.razT.presenter.ClassListPresenterFactory2;
import com.syrorio.razT.presenter.ClassListRepositoryInjector;
import com.syrorio.razT.presenter.ClassOverviewPresenter;
import com.syrorio.razT.presenter.ClassOverviewPresenterFactory;
import com.syrorio.razT.presenter.ClassOverviewPresenterInjector;
import com.syrorio.razT.presenter.ClassTestReportPresenter;
import com.syrorio.razT.presenter.ClassTestReportPresenterFactory;
import com.syrorio.razT.presenter.ClassTestReportPresenterMembersInjector;
import com.syrorio.razT.presenter.CommenBookDetailPresenter;
import com.syrorio.razT.presenter.CommenBookDetailPresenter_Factory;
import com.syrorio.razT.presenter.CommendBookPresenter;
import com.syrorio.razT.presenter.CommendBookPresenter2;
import com.syrorio.razT.presenter.CommendBookPresenter2Factory;
import com.syrorio.razT.presenter.CommendBookPresenterFactory;
import com.syrorio.razT.presenter.CommendBookPresenterFieldInjector;
import com.syrorio.razT.presenter.CommendRepositoryInjector;
import com.syrorio.razT.presenter.CommentPresenter;
import com.syrorio.razT.presenter.CommentPresenterFactory;
import com.syrorio.razT.presenter.CommentPresenterInjector;
import com.syrorio.razT.presenter.ConfigFieldInjector;
import com.syrorio.razT.presenter.CourseBookPresenterInjector;
import com.syrorio.razT.presenter.CoursePresenter;
import com.syrorio.razT.presenter.CoursePresenter_Factory;
import com.syrorio.razT.presenter.CoursePresenter_MembersInjector;
import com.syrorio.razT.presenter.DualFieldInjector;
import com.syrorio.razT.presenter.DurationPresenter;
import com.syrorio.razT.presenter.DurationPresenterFactory;
import com.syrorio.razT.presenter.DurationPresenterMembersInjector;
import com.syrorio.razT.presenter.ErrorBookFragmentInjector;
import com.syrorio.razT.presenter.ErrorTypeFragmentInjector;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.ErrorTypePresenterFactory;
import com.syrorio.razT.presenter.ErrorTypePresenterFieldInjector;
import com.syrorio.razT.presenter.EventPresenter;
import com.syrorio.razT.presenter.GroupAddStudentsPresenter;
import com.syrorio.razT.presenter.GroupCreatePresenterFactory;
import com.syrorio.razT.presenter.GroupStudentPresenter;
import com.syrorio.razT.presenter.GroupStudentPresenterFactory;
import com.syrorio.razT.presenter.GroupStudentRepositoryInjector;
import com.syrorio.razT.presenter.ListPresenter;
import com.syrorio.razT.presenter.ListPresenterFactory;
import com.syrorio.razT.presenter.ListPresenterFieldInjector;
import com.syrorio.razT.presenter.ListenLookPresenter;
import com.syrorio.razT.presenter.ListenLookPresenterFactory;
import com.syrorio.razT.presenter.LoginPresenter;
import com.syrorio.razT.presenter.LoginPresenter2;
import com.syrorio.razT.presenter.LoginPresenter2Factory;
import com.syrorio.razT.presenter.LoginPresenter3;
import com.syrorio.razT.presenter.LoginPresenterFactory;
import com.syrorio.razT.presenter.LoginPresenterFactory2;
import com.syrorio.razT.presenter.LoginPresenterMembersInjector;
import com.syrorio.razT.presenter.LoginPresenterMembersInjector2;
import com.syrorio.razT.presenter.MainPresenter;
import com.syrorio.razT.presenter.MainPresenter_Factory;
import com.syrorio.razT.presenter.ManagerGradePresenter;
import com.syrorio.razT.presenter.MaterialBooksPresenter;
import com.syrorio.razT.presenter.MaterialBooksPresenterFactory;
import com.syrorio.razT.presenter.MaterialBooksPresenterInjector;
import com.syrorio.razT.presenter.MaterialPresenter2;
import com.syrorio.razT.presenter.MaterialPresenter2Factory;
import com.syrorio.razT.presenter.MaterialPresenter2MembersInjector;
import com.syrorio.razT.presenter.MedalPresenter;
import com.syrorio.razT.presenter.MedalPresenterFactory;
import com.syrorio.razT.presenter.MedalRepositoryInjector;
import com.syrorio.razT.presenter.MedalsPresenter;
import com.syrorio.razT.presenter.MedalsPresenter_Factory;
import com.syrorio.razT.presenter.MedalsPresenter_MembersInjector;
import com.syrorio.razT.presenter.NotificationPresenter;
import com.syrorio.razT.presenter.NotificationPresenter_Factory;
import com.syrorio.razT.presenter.NotificationPresenter_MembersInjector;
import com.syrorio.razT.presenter.PageListPresenter;
import com.syrorio.razT.presenter.PageListPresenterFactory;
import com.syrorio.razT.presenter.PageListPresenterMembersInjector;
import com.syrorio.razT.presenter.PasswordPresenter;
import com.syrorio.razT.presenter.PasswordPresenterFactory;
import com.syrorio.razT.presenter.PasswordPresenterFieldInjector;
import com.syrorio.razT.presenter.PhoneLoginPresenter;
import com.syrorio.razT.presenter.PhoneLoginPresenterFactory;
import com.syrorio.razT.presenter.PhoneLoginPresenterMembersInjector;
import com.syrorio.razT.presenter.PhonicsPresenter;
import com.syrorio.razT.presenter.PhonicsPresenter2;
import com.syrorio.razT.presenter.PhonicsPresenter2Factory;
import com.syrorio.razT.presenter.PhonicsPresenter2MembersInjector;
import com.syrorio.razT.presenter.PhonicsPresenterFactory;
import com.syrorio.razT.presenter.ProfileFragmentFactory;
import com.syrorio.razT.presenter.ProfileFragmentInjector;
import com.syrorio.razT.presenter.ProgressModelFactory;
import com.syrorio.razT.presenter.ProgressModelInjector;
import com.syrorio.razT.presenter.ProgressPresenterFactory;
import com.syrorio.razT.presenter.ProgressPresenterInjector;
import com.syrorio.razT.presenter.PublishPresenter;
import com.syrorio.razT.presenter.PublishTestPresenter;
import com.syrorio.razT.presenter.PublishTestPresenter_Factory;
import com.syrorio.razT.presenter.PublishTestPresenter_MembersInjector;
import com.syrorio.razT.presenter.QuizStatusPresenter;
import com.syrorio.razT.presenter.QuizStatusPresenter_Factory;
import com.syrorio.razT.presenter.QuizStatusPresenter_MembersInjector;
import com.syrorio.razT.presenter.RankPresenter2;
import com.syrorio.razT.presenter.RankPresenter2Factory;
import com.syrorio.razT.presenter.RankPresenter2MembersInjector;
import com.syrorio.razT.presenter.ReadCommitPresenter;
import com.syrorio.razT.presenter.ReadCommitPresenterFactory;
import com.syrorio.razT.presenter.ReadingEventPresenter;
import com.syrorio.razT.presenter.ReadingPresenterInjector;
import com.syrorio.razT.presenter.ReadingPresenterInjector2;
import com.syrorio.razT.presenter.ReadingPresenter_Factory;
import com.syrorio.razT.presenter.ReadingProgressPresenter;
import com.syrorio.razT.presenter.ReadingProgressPresenterFactory;
import com.syrorio.razT.presenter.ReadingProgressPresenterInjector;
import com.syrorio.razT.presenter.RegisterPresenter;
import com.syrorio.razT.presenter.RegisterPresenter_Factory;
import com.syrorio.razT.presenter.RegisterPresenter_MembersInjector;
import com.syrorio.razT.presenter.RepoFieldInjector;
import com.syrorio.razT.presenter.ReportCurtPresenter;
import com.syrorio.razT.presenter.ReportCurtPresenter_Factory;
import com.syrorio.razT.presenter.ReportCurtPresenter_MembersInjector;
import com.syrorio.razT.presenter.ReportPresenter;
import com.syrorio.razT.presenter.ReportPresenterFactory;
import com.syrorio.razT.presenter.ReportPresenterInjector;
import com.syrorio.razT.presenter.ResultPresenter;
import com.syrorio.razT.presenter.ResultPresenter_Factory;
import com.syrorio.razT.presenter.SchoolListPresenter;
import com.syrorio.razT.presenter.SchoolListPresenterFactory;
import com.syrorio.razT.presenter.SchoolListRepositoryInjector;
import com.syrorio.razT.presenter.SearchPresenter;
import com.syrorio.razT.presenter.SessionFragmentFactory;
import com.syrorio.razT.presenter.SessionFragmentInjector;
import com.syrorio.razT.presenter.SettingsPresenterInjector;
import com.syrorio.razT.presenter.SharePresenter;
import com.syrorio.razT.presenter.SharePresenter2;
import com.syrorio.razT.presenter.SharePresenter2MembersInjector;
import com.syrorio.razT.presenter.SharePresenterFactory;
import com.syrorio.razT.presenter.SharePresenterFactory2;
import com.syrorio.razT.presenter.SharePresenter_MembersInjector;
import com.syrorio.razT.presenter.SimplePresenterFactory;
import com.syrorio.razT.presenter.StudentListPresenter2;
import com.syrorio.razT.presenter.StudentListPresenter2_MembersInjector;
import com.syrorio.razT.presenter.StudentListPresenterFactory2;
import com.syrorio.razT.presenter.StudentOverviewPresenter;
import com.syrorio.razT.presenter.StudentOverviewPresenter_Factory;
import com.syrorio.razT.presenter.StudentOverviewPresenter_MembersInjector;
import com.syrorio.razT.presenter.StudentPresenter;
import com.syrorio.razT.presenter.StudentPresenter2;
import com.syrorio.razT.presenter.StudentPresenterFactory;
import com.syrorio.razT.presenter.StudentPresenterInjector;
import com.syrorio.razT.presenter.StudentPresenterMembersInjector;
import com.syrorio.razT.presenter.StudentStudyAnalysisPresenter;
import com.syrorio.razT.presenter.StudentStudyAnalysisPresenterMembersInjector;
import com.syrorio.razT.presenter.StudentStudyAnalysisPresenter_Factory;
import com.syrorio.razT.presenter.StudyInfoPresenter;
import com.syrorio.razT.presenter.StudyInfoPresenterFactory;
import com.syrorio.razT.presenter.StudyInfoPresenterFieldInjector;
import com.syrorio.razT.presenter.SubmitPresenter;
import com.syrorio.razT.presenter.SubmitPresenter_Factory;
import com.syrorio.razT.presenter.SubmitResultPresenter;
import com.syrorio.razT.presenter.SubmitResultPresenterFactory;
import com.syrorio.razT.presenter.SubmitResultPresenter_MembersInjector;
import com.syrorio.razT.presenter.TaskListPresenter;
import com.syrorio.razT.presenter.TaskListPresenter_Factory;
import com.syrorio.razT.presenter.TaskListPresenter_MembersInjector;
import com.syrorio.razT.presenter.TaskPresenter;
import com.syrorio.razT.presenter.TaskPresenterFactory;
import com.syrorio.razT.presenter.TaskPresenter_MembersInjector;
import com.syrorio.razT.presenter.TeacherRepositoryInjector;
import com.syrorio.razT.presenter.TestPagePresenter;
import com.syrorio.razT.presenter.TestPagePresenterFactory;
import com.syrorio.razT.presenter.TestPagePresenter_MembersInjector;
import com.syrorio.razT.presenter.TestReportPresenter;
import com.syrorio.razT.presenter.TestReportPresenter_Factory;
import com.syrorio.razT.presenter.TestReportPresenter_MembersInjector;
import com.syrorio.razT.presenter.TripleFieldInjector;
import com.syrorio.razT.presenter.UnsubmittedStudentPresenter;
import com.syrorio.razT.presenter.UnsubmittedStudentPresenterFactory;
import com.syrorio.razT.presenter.UpdatePresenter;
import com.syrorio.razT.presenter.UserInfoPresenter;
import com.syrorio.razT.presenter.UserInfoPresenterMembersInjector;
import com.syrorio.razT.presenter.UserInfoPresenter_Factory;
import com.syrorio.razT.presenter.ValidatePresenter;
import com.syrorio.razT.presenter.ValidatePresenterFactory;
import com.syrorio.razT.presenter.WordCardPresenter;
import com.syrorio.razT.presenter.WordCardPresenterFactory;
import com.syrorio.razT.presenter.WordCardPresenterInjector;
import com.syrorio.razT.presenter.WordPractisePresenter;
import com.syrorio.razT.presenter.WordPractisePresenterFactory;
import com.syrorio.razT.presenter.WordPresenter;
import com.syrorio.razT.presenter.WordPresenterFactory;
import com.syrorio.razT.ui.activity.AboutActivity;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivity;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivityInjector;
import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivity;
import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivityInjector;
import com.syrorio.razT.ui.activity.AnalysisStudentCNActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentCNActivityInjector;
import com.syrorio.razT.ui.activity.AnalysisStudentOverviewActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentOverviewActivityInjector;
import com.syrorio.razT.ui.activity.BaseImgShareActivity;
import com.syrorio.razT.ui.activity.BaseImgShareActivityInjector;
import com.syrorio.razT.ui.activity.BindMobileActivity;
import com.syrorio.razT.ui.activity.BindMobileActivityInjector;
import com.syrorio.razT.ui.activity.BookBasketActivity;
import com.syrorio.razT.ui.activity.BookBasketActivityInjector;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailActivityInjector;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivityInjector;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivityInjector;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivityInjector;
import com.syrorio.razT.ui.activity.ChEndActivity;
import com.syrorio.razT.ui.activity.ChEndActivityInjector;
import com.syrorio.razT.ui.activity.ChReadActivity;
import com.syrorio.razT.ui.activity.ChReadActivityInjector;
import com.syrorio.razT.ui.activity.ChTextActivity;
import com.syrorio.razT.ui.activity.ChTextActivityInjector;
import com.syrorio.razT.ui.activity.ChangeBindMobileActivity;
import com.syrorio.razT.ui.activity.ChangeBindMobileActivityInjector;
import com.syrorio.razT.ui.activity.ClassGroupActivity;
import com.syrorio.razT.ui.activity.ClassGroupActivityInjector;
import com.syrorio.razT.ui.activity.ClassGroupCreateActivity;
import com.syrorio.razT.ui.activity.ClassGroupCreateActivityInjector;
import com.syrorio.razT.ui.activity.ClassInfoChangeActivity;
import com.syrorio.razT.ui.activity.ClassInfoChangeActivityInjector;
import com.syrorio.razT.ui.activity.ClassManagerActivity;
import com.syrorio.razT.ui.activity.ClassManagerActivityInjector;
import com.syrorio.razT.ui.activity.ClassStudentDeleteActivity;
import com.syrorio.razT.ui.activity.ClassStudentDeleteActivityInjector;
import com.syrorio.razT.ui.activity.ClassTestReportActivity;
import com.syrorio.razT.ui.activity.ClassTestReportActivityInjector;
import com.syrorio.razT.ui.activity.CommenBookDetailActivity;
import com.syrorio.razT.ui.activity.CommenBookDetailActivityInjector;
import com.syrorio.razT.ui.activity.CommendBookPronounceActivity;
import com.syrorio.razT.ui.activity.CommendBookPronounceActivityInjector;
import com.syrorio.razT.ui.activity.CommendCompleteDetailActivity;
import com.syrorio.razT.ui.activity.CommendCompleteDetailActivityInjector;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivityInjector;
import com.syrorio.razT.ui.activity.CommendQuizWrongActivity;
import com.syrorio.razT.ui.activity.CommendQuizWrongActivity_MembersInjector;
import com.syrorio.razT.ui.activity.CommendRemindActivity;
import com.syrorio.razT.ui.activity.CommendRemindActivityInjector;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivityInjector;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.CommendedActivityInjector;
import com.syrorio.razT.ui.activity.CompleteActivity;
import com.syrorio.razT.ui.activity.CompleteActivityInjector;
import com.syrorio.razT.ui.activity.CreateKlassActivity;
import com.syrorio.razT.ui.activity.CreateKlassActivityInjector;
import com.syrorio.razT.ui.activity.DownLoadActivity;
import com.syrorio.razT.ui.activity.DownLoadActivityInjector;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;
import com.syrorio.razT.ui.activity.EvaluationReportActivityInjector;
import com.syrorio.razT.ui.activity.ForgetPwdResetActivity;
import com.syrorio.razT.ui.activity.ForgetPwdResetActivityInjector;
import com.syrorio.razT.ui.activity.ForgetPwdValidateActivity;
import com.syrorio.razT.ui.activity.ForgetPwdValidateActivityInjector;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.FrequencyBooksActivityInjector;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivityInjector;
import com.syrorio.razT.ui.activity.GroupAddStudentsActivity;
import com.syrorio.razT.ui.activity.GroupAddStudentsActivityInjector;
import com.syrorio.razT.ui.activity.GroupChooseActivity;
import com.syrorio.razT.ui.activity.GroupChooseActivityInjector;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivityInjector;
import com.syrorio.razT.ui.activity.IntoStudentActivity;
import com.syrorio.razT.ui.activity.IntoStudentActivityInjector;
import com.syrorio.razT.ui.activity.InviteStudentActivity;
import com.syrorio.razT.ui.activity.InviteStudentActivityInjector;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.KlassesActivityInjector;
import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.LoginActivityInjector;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MainActivityInjector;
import com.syrorio.razT.ui.activity.MangerAnalysisActivity;
import com.syrorio.razT.ui.activity.MangerAnalysisActivityInjector;
import com.syrorio.razT.ui.activity.MaterialBooksActivity;
import com.syrorio.razT.ui.activity.MaterialBooksActivityInjector;
import com.syrorio.razT.ui.activity.MedalInfoActivity;
import com.syrorio.razT.ui.activity.MedalInfoActivityInjector;
import com.syrorio.razT.ui.activity.MedalsActivity;
import com.syrorio.razT.ui.activity.MedalsActivityInjector;
import com.syrorio.razT.ui.activity.MyBookActivity;
import com.syrorio.razT.ui.activity.MyBookActivity_MembersInjector;
import com.syrorio.razT.ui.activity.NewBooksActivity;
import com.syrorio.razT.ui.activity.NewBooksActivity_MembersInjector;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.NotificationActivityInjector;
import com.syrorio.razT.ui.activity.OpinionActivity;
import com.syrorio.razT.ui.activity.OpinionActivityInjector;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivityInjector;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivityInjector;
import com.syrorio.razT.ui.activity.QuizActivity;
import com.syrorio.razT.ui.activity.QuizActivityInjector;
import com.syrorio.razT.ui.activity.QuizCNActivity;
import com.syrorio.razT.ui.activity.QuizCNActivityInjector;
import com.syrorio.razT.ui.activity.QuizCNResultActivity;
import com.syrorio.razT.ui.activity.QuizExamineActivity;
import com.syrorio.razT.ui.activity.RankActivity;
import com.syrorio.razT.ui.activity.RankActivityInjector;
import com.syrorio.razT.ui.activity.RankMainActivity;
import com.syrorio.razT.ui.activity.ReadTextPreviewActivity;
import com.syrorio.razT.ui.activity.ReadTextPreviewActivityInjector;
import com.syrorio.razT.ui.activity.RegisterActivity;
import com.syrorio.razT.ui.activity.RegisterActivityInjector;
import com.syrorio.razT.ui.activity.ResetPasswordActivity;
import com.syrorio.razT.ui.activity.ResetPasswordActivityInjector;
import com.syrorio.razT.ui.activity.SearchActivity;
import com.syrorio.razT.ui.activity.SearchActivityInjector;
import com.syrorio.razT.ui.activity.SelectSchoolActivity;
import com.syrorio.razT.ui.activity.SelectSchoolActivityInjector;
import com.syrorio.razT.ui.activity.SelectTimeActivity;
import com.syrorio.razT.ui.activity.SelectTimeActivityInjector;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.SetActivityInjector;
import com.syrorio.razT.ui.activity.SetMaterialActivity;
import com.syrorio.razT.ui.activity.SetMaterialActivityInjector;
import com.syrorio.razT.ui.activity.SnowBeanDetailListActivity;
import com.syrorio.razT.ui.activity.SnowBeanDetailListActivityInjector;
import com.syrorio.razT.ui.activity.SplashActivity;
import com.syrorio.razT.ui.activity.SplashActivityInjector;
import com.syrorio.razT.ui.activity.StuObtainedMedalActivity;
import com.syrorio.razT.ui.activity.StuTestHistoryActivity;
import com.syrorio.razT.ui.activity.StuTestHistoryActivityInjector;
import com.syrorio.razT.ui.activity.StudentStudyAnalysisActivity;
import com.syrorio.razT.ui.activity.StudentStudyAnalysisActivityInjector;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivityInjector;
import com.syrorio.razT.ui.activity.StudentsActivity;
import com.syrorio.razT.ui.activity.StudentsActivityInjector;
import com.syrorio.razT.ui.activity.StudentsInGroupActivity;
import com.syrorio.razT.ui.activity.StudentsInGroupActivityInjector;
import com.syrorio.razT.ui.activity.SubjectActivity;
import com.syrorio.razT.ui.activity.SubjectActivityInjector;
import com.syrorio.razT.ui.activity.SubjectSearchActivity;
import com.syrorio.razT.ui.activity.SubjectSearchActivity_MembersInjector;
import com.syrorio.razT.ui.activity.TeacherInfoActivity;
import com.syrorio.razT.ui.activity.TeacherInfoActivity_MembersInjector;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.TestManagerActivityInjector;
import com.syrorio.razT.ui.activity.TestOnceReportActivity;
import com.syrorio.razT.ui.activity.TestOnceReportActivityInjector;
import com.syrorio.razT.ui.activity.TestPublishActivity;
import com.syrorio.razT.ui.activity.TestPublishActivityInjector;
import com.syrorio.razT.ui.activity.TranslateDialogActivity;
import com.syrorio.razT.ui.activity.TranslateDialogActivityInjector;
import com.syrorio.razT.ui.activity.ValidateActivity;
import com.syrorio.razT.ui.activity.ValidateActivityInjector;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.ui.activity.WebActivityInjector;
import com.syrorio.razT.ui.activity.WordCardActivity;
import com.syrorio.razT.ui.activity.WordPractiseActivity;
import com.syrorio.razT.ui.activity.WordPractiseActivityInjector;
import com.syrorio.razT.ui.activity.WordPractiseResultActivity;
import com.syrorio.razT.ui.activity.WordPractiseResultActivityInjector;
import com.syrorio.razT.ui.activity.WordSummaryActivity;
import com.syrorio.razT.ui.activity.WordSummaryActivityInjector;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivityMembersInjector;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.EventTrackerFactory;
import com.syrorio.app.util.EventTrackerMembersInjector;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.z0.OssUploader;
import com.syrorio.razT.util.z0.OssUploaderFactory;
import com.syrorio.razT.util.z0.OssUploaderMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zlc.season.rxdownload2.RxDownload;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

import retrofit2.Retrofit;

/**
 * The only state is the AppComponent reference, so one component can serve any number of inject
 * calls. Each call builds its own services, and two calls share only what the AppComponent getters
 * return. Slots are filled in the order written inside each injectX method. If a null check fails
 * partway through, the slots set before it stay set on the activity, and the later ones are left
 * alone.
 */
public final class DaggerAppComponent implements ActivityComponent {
   /**
    * Assigned once in initialize and read by nearly every provide and inject method below.
    * Builder.build refuses an unset AppComponent, so this is non-null once construction ends. Its
    * getters run at each inject call, not at build time, so a getter that returns null surfaces as
    * a NullPointerException inside inject, never inside build.
    */
   private AppComponent netModule;

  /**
   * A SharePresenter2 is built by its factory, then filled with a ClassGroupService and a
   * BookService. Both TestPublishActivity and CommendSelectKlassActivity take one, each a new
   * instance.
   */
  private SharePresenter2 provideSessionFragment(){
     // SharePresenterFactory2.create supplies the bare object. injectSessionFragment then sets
     // both repositories before it is returned, so callers never see a half-filled SharePresenter2
     // unless a null check throws.
     return this.injectSessionFragment(SharePresenterFactory2.create());
  }

  private CommentPresenter provideTestManagerPresenter(){
     // CommentPresenterFactory.newInstance supplies the bare object. injectTestManagerPresenter
     // then gives it a ClassTestRemote, which costs one getRetrofit call. TestManagerActivity is
     // the only caller in this component.
     return this.injectTestManagerPresenter(CommentPresenterFactory.newInstance());
  }

  private BookPresenter provideCommendedPresenter(){
     // BookPresenter_Factory supplies the bare object. injectCommendedPresenter then sets a
     // BookService and then a ClassGroupService, so each call makes two getRetrofit calls and
     // builds two new services. CommendedActivity is the only caller.
     return this.injectCommendedPresenter(BookPresenter_Factory.newInstance());
  }

  private TestReportPresenter provideTestOnceReportPresenter(){
     // TestReportPresenter_Factory supplies the bare object, and a new ClassTestRemote is set on
     // it. TestOnceReportActivity is the only caller.
     return this.injectTestOnceReportPresenter(TestReportPresenter_Factory.newInstance());
  }

  private ErrorTypePresenter provideChContentPresenter(){
     // The returned ErrorTypePresenter holds one new BookService. Five activity injections call
     // this, and each call pays its own getRetrofit, so nothing passes between those screens
     // through this presenter.
     return this.injectChContentPresenter(ErrorTypePresenterFactory.create());
  }

  private ManagerGradePresenter provideTestPublishPresenter(){
     // This returns a ManagerGradePresenter, built by SessionFragmentFactory.create and given a
     // ClassTestRemote by injectTestPublishPresenter. TestPublishActivity is the only caller, and
     // it uses the result in its presenter slot.
     return this.injectTestPublishPresenter(SessionFragmentFactory.create());
  }

  private LoginPresenter provideLoginPresenter(){
     // LoginPresenterFactory.newInstance supplies the bare object. CourseBookPresenterInjector
     // then sets its ApiRepository. CompleteActivity is the only caller.
     return this.injectLoginPresenter(LoginPresenterFactory.newInstance());
  }

  private ClassTestRemote provideNetworkClient(){
     // The Retrofit is fetched from the AppComponent on every call and never kept. If the getter
     // starts returning another instance, later injections pick it up, while objects built earlier
     // keep the one they got.
     Retrofit retrofit=this.netModule.getRetrofit();
     // If getRetrofit returned null, this throws a NullPointerException with the message shown. No
     // ClassTestRemote is built, and the injection that asked for it stops there.
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // A new ClassTestRemote on each call. Eight presenter injections in this component ask for
     // one, and each gets its own object.
     return new ClassTestRemote(checkedRetrofit);
  }

  private ClassListPresenter provideClassListPresenter(){
     // ClassListPresenterFactory.create supplies the bare object, and injectClassListPresenter
     // gives it a ClassGroupService. CreateKlassActivity is the only caller.
     return this.injectClassListPresenter(ClassListPresenterFactory.create());
  }

  private WordPresenter provideWordPresenter(){
     // WordPresenterFactory.newInstance supplies the bare object. ProgressPresenterInjector then
     // sets a WordRepository from provideRetrofitService2. TranslateDialogActivity is the only
     // caller.
     return this.injectWordPresenter(WordPresenterFactory.newInstance());
  }

  private ReportCurtPresenter provideReportCurtPresenter(){
     // ReportCurtPresenter_Factory supplies the bare object, and a new ClassTestRemote is set on
     // it. EvaluationReportActivity is the only caller.
     return this.injectReportCurtPresenter(ReportCurtPresenter_Factory.newInstance());
  }

  private ApiRepository provideRetrofitService(){
     // Same pattern as provideNetworkClient: fetch the Retrofit, check it for null, then wrap it.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // ApiRepository is the service asked for most often among the login, account and class
     // presenters. Each request builds a new one. Some presenters request it twice and so hold two
     // separate objects; see provideDeviceInfo.
     return new ApiRepository(checkedRetrofit);
  }

  private HomeService provideHomeService(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // HomeService is built here only for injectSharePresenter, which puts it in the klass
     // repository slot.
     return new HomeService(checkedRetrofit);
  }

  /**
   * Worked count: ValidatePresenterFactory.create receives one ApiRepository as its argument.
   * injectValidatePresenter then sets a second one through TeacherRepositoryInjector. So each call
   * makes two getRetrofit calls and leaves the presenter with two distinct ApiRepository objects.
   * ValidateActivity and IdentificationSelectorActivity both call this, and each gets its own
   * pair.
   */
  private ValidatePresenter provideDeviceInfo(){ return this.injectValidatePresenter(ValidatePresenterFactory.create(this.provideRetrofitService())); }

  /**
   * Same double build as provideDeviceInfo. One ApiRepository goes into
   * LoginPresenter2Factory.newInstance, and another is set afterwards by
   * LoginPresenterMembersInjector, so each call makes two getRetrofit calls.
   * ForgetPwdResetActivity is the only caller.
   */
  private LoginPresenter2 provideLoginPresenter2(){ return this.injectLoginPresenter2(LoginPresenter2Factory.newInstance(this.provideRetrofitService())); }

  private SharePresenter provideSharePresenter(){
     // SharePresenterFactory.provideInstance supplies the bare object. injectSharePresenter then
     // sets three services (ClassGroupService, HomeService, BookService), which means three
     // getRetrofit calls. WebActivity is the only caller.
     return this.injectSharePresenter(SharePresenterFactory.provideInstance());
  }

  /**
   * LoginPresenterFactory2.create supplies the bare object. LoginPresenterMembersInjector2 then
   * sets one ApiRepository on it. ForgetPwdValidateActivity is the only caller.
   */
  private LoginPresenter3 provideLoginPresenter3(){ return this.injectLoginPresenter3(LoginPresenterFactory2.create()); }

  private ChapterPresenter provideChapterPresenter(){
     // ChapterPresenter_Factory supplies the bare object. ConfigFieldInjector then sets a
     // WordRepository on it. WordPractiseActivity is the only caller.
     return this.injectChapterPresenter(ChapterPresenter_Factory.newInstance());
  }

  /**
   * PhonicsPresenter2Factory.newInstance supplies the bare object, and it is given one
   * BookService. FrequencyBooksActivity is the only caller.
   */
  private PhonicsPresenter2 providePhonicsPresenter2(){ return this.injectPhonicsPresenter2(PhonicsPresenter2Factory.newInstance()); }

  private WordPractisePresenter provideWordPractisePresenter(){
     // WordPractisePresenterFactory.create supplies the bare object. CatListPresenterInjector then
     // sets a BookService on it. WordPractiseResultActivity is the only caller.
     return this.injectWordPractisePresenter(WordPractisePresenterFactory.create());
  }

  /**
   * TaskPresenterFactory.create supplies the bare object, and it is given a MedalRemote.
   * GardenerBeanActivity is the only caller.
   */
  private TaskPresenter provideTaskPresenter(){ return this.injectTaskPresenter(TaskPresenterFactory.create()); }

  private WordRepository provideRetrofitService2(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // Three presenters take a WordRepository: WordPresenter, BookDetailPresenter and
     // ChapterPresenter. Each gets a new one.
     return new WordRepository(checkedRetrofit);
  }

  private ClassGroupService provideClassGroupService(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // ClassGroupService goes to the class, group and student presenters, and to both share
     // presenters. A presenter that holds it next to other services, such as PublishPresenter,
     // still gets its own copy.
     return new ClassGroupService(checkedRetrofit);
  }

  private DurationPresenter provideDurationPresenter(){
     // DurationPresenterFactory.newInstance supplies the bare object, and it is given one
     // BookService. WordSummaryActivity is the only caller.
     return this.injectDurationPresenter(DurationPresenterFactory.newInstance());
  }

  private GroupAddStudentsPresenter provideGroupAddStudentsPresenter(){
     // ProfileFragmentFactory.create supplies the GroupAddStudentsPresenter.
     // ProfileFragmentInjector then sets its ClassGroupService. GroupAddStudentsActivity is the
     // only caller.
     return this.injectGroupAddStudentsPresenter(ProfileFragmentFactory.create());
  }

  private EventTracker provideLogger(){
     // The most used provider in this component. Every EventTracker it returns has been given a
     // new ConfigRemote through injectEventTracker, so each slot that takes a tracker costs one
     // getRetrofit call.
     return this.injectEventTracker(EventTrackerFactory.create());
  }

  private ClassGroupPresenter provideClassGroupPresenter(){
     // ClassGroupPresenterFactory.newInstance supplies the bare object, and it is given a
     // ClassGroupService. GroupChooseActivity is the only caller.
     return this.injectClassGroupPresenter(ClassGroupPresenterFactory.newInstance());
  }

  private StudentPresenter provideStudentPresenter(){
     // This returns a StudentPresenter built by ClassCreatePresenterFactory.create.
     // ClassCreatePresenterInjector then sets an ApiRepository on it. IntoStudentActivity is the
     // only caller.
     return this.injectStudentPresenter(ClassCreatePresenterFactory.create());
  }

  private ClassListPresenter2 provideClassListPresenter2(){
     // ClassListPresenterFactory2.provideInstance supplies the bare object, and it is given a
     // ClassGroupService. KlassesActivity is the only caller.
     return this.injectClassListPresenter2(ClassListPresenterFactory2.provideInstance());
  }

  private ResultPresenter provideResultPresenter(){
     // ResultPresenter_Factory supplies the bare object. RepoFieldInjector then sets an
     // ApiRepository on it. BaseImgShareActivity is the only caller.
     return this.injectResultPresenter(ResultPresenter_Factory.newInstance());
  }

  private ListenLookPresenter provideListenLookPresenter(){
     // ListenLookPresenterFactory.create supplies the bare object. ReadingPresenterInjector2 sets
     // a BookService and then a LocalDataStore, so one call reads five AppComponent getters
     // besides the Retrofit.
     return this.injectListenLookPresenter(ListenLookPresenterFactory.create());
  }

  private PhoneLoginPresenter providePhoneLoginPresenter(){
     // PhoneLoginPresenterFactory.newInstance supplies the bare object, and it is given an
     // ApiRepository. LoginActivity puts it in its login presenter slot.
     return this.injectPhoneLoginPresenter(PhoneLoginPresenterFactory.newInstance());
  }

  private MainPresenter provideMainPresenter(){
     // MainPresenter_Factory supplies the bare object. injectMainPresenter gives it an
     // ApiRepository and then the util manager, so a null from getUtilManager throws after the
     // repository is already set.
     return this.injectMainPresenter(MainPresenter_Factory.newInstance());
  }

  private MaterialBooksPresenter provideMaterialBooksPresenter(){
     // MaterialBooksPresenterFactory.create supplies the bare object, and it is given a
     // MaterialRemote. MaterialBooksActivity is the only caller.
     return this.injectMaterialBooksPresenter(MaterialBooksPresenterFactory.create());
  }

  private MaterialRemote provideMaterialRemote(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // MaterialRemote goes only to MaterialBooksPresenter and MaterialPresenter2. Each gets its
     // own.
     return new MaterialRemote(checkedRetrofit);
  }

  private MedalPresenter provideMedalPresenter(){
     // MedalPresenterFactory.provideInstance supplies the bare object, and MedalRepositoryInjector
     // sets a MedalRemote on it. MedalInfoActivity is the only caller.
     return this.injectMedalPresenter(MedalPresenterFactory.provideInstance());
  }

  private MedalsPresenter provideMedalsPresenter(){
     // MedalsPresenter_Factory supplies the bare object, and it is given a MedalRemote.
     // MedalsActivity is the only caller.
     return this.injectMedalsPresenter(MedalsPresenter_Factory.newInstance());
  }

  private BookPagePresenter provideBookPagePresenter(){
     // BookPagePresenterFactory.newInstance supplies the bare object, and it is given a
     // BookService. NewBooksActivity is the only caller.
     return this.injectBookPagePresenter(BookPagePresenterFactory.newInstance());
  }

  private NotificationPresenter provideNotificationPresenter(){
     // NotificationPresenter_Factory supplies the bare object, and it is given the
     // NotificationRemote built just below. NotificationActivity is the only caller.
     return this.injectNotificationPresenter(NotificationPresenter_Factory.newInstance());
  }

  /**
   * The only way to get a component. The returned Builder needs activityModule and appComponent
   * set, in either order, before build. Calling a setter twice keeps the last value.
   */
  public static Builder builder(){
     return new Builder();
  }

  private NotificationRemote provideNotificationRemote(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // NotificationRemote goes only to NotificationPresenter.
     return new NotificationRemote(checkedRetrofit);
  }

  /**
   * No Retrofit is involved. The uploader's single field comes from getOssClient, checked for
   * null. It is taken by ListenLookPractiseActivity, TeacherInfoActivity, OpinionActivity and
   * ValidateActivity, and each injection goes through the factory again.
   */
  private OssUploader provideOssUploader(){ return this.injectOssUploader(OssUploaderFactory.newInstance()); }

  private AccountFragment provideAccountFragment(){
     // AccountFragmentFactory.create supplies the bare object, and AccountFragmentInjector sets an
     // ApiRepository on it. OpinionActivity puts the result in its opinion presenter slot.
     return this.injectAccountFragment(AccountFragmentFactory.create());
  }

  /**
   * ListPresenterFactory.newInstance supplies the bare object, and it is given an AnalysisService.
   * AnalysisClassCNActivity is the only caller.
   */
  private ListPresenter provideListPresenter(){ return this.injectListPresenter(ListPresenterFactory.newInstance()); }

  /**
   * PhonicsPresenterFactory.newInstance supplies the bare object. ReadingPresenterInjector then
   * sets a BookService on it. PhonicsBooksActivity is the only caller.
   */
  private PhonicsPresenter providePhonicsPresenter(){ return this.injectPhonicsPresenter(PhonicsPresenterFactory.newInstance()); }

  private ClassOverviewPresenter provideClassOverviewPresenter(){
     // ClassOverviewPresenterFactory.create supplies the bare object, and it is given an
     // AnalysisService. AnalysisClassOverviewActivity and MangerAnalysisActivity both use it, each
     // with a separate service.
     return this.injectClassOverviewPresenter(ClassOverviewPresenterFactory.create());
  }

  private PublishPresenter providePublishPresenter(){
     // This returns a PublishPresenter built by GroupCreatePresenterFactory.create.
     // TripleFieldInjector then fills it with three services, so each call makes three getRetrofit
     // calls. PublishTaskTestActivity is the only caller.
     return this.injectPublishPresenter(GroupCreatePresenterFactory.create());
  }

  private AnalysisService provideAnalysisService(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // AnalysisService goes to StudyInfoPresenter, ClassOverviewPresenter,
     // StudentStudyAnalysisPresenter, ListPresenter and StudentOverviewPresenter. Each gets a new
     // one.
     return new AnalysisService(checkedRetrofit);
  }

  private SubmitResultPresenter provideSubmitResultPresenter(){
     // SubmitResultPresenterFactory.provideInstance supplies the bare object, and it is given a
     // BookService. QuizCNActivity puts it in its presenter slot.
     return this.injectSubmitResultPresenter(SubmitResultPresenterFactory.provideInstance());
  }

  private StudentOverviewPresenter provideStudentOverviewPresenter(){
     // StudentOverviewPresenter_Factory supplies the bare object, and it is given an
     // AnalysisService. AnalysisStudentCNActivity is the only caller.
     return this.injectStudentOverviewPresenter(StudentOverviewPresenter_Factory.newInstance());
  }

  /**
   * SubmitPresenter gets a BookService and then a LocalDataStore through DualFieldInjector. A call
   * therefore needs both the Retrofit and the five LocalDataStore getters to be non-null.
   * QuizActivity is the only caller.
   */
  private SubmitPresenter provideSubmitPresenter(){ return this.injectSubmitPresenter(SubmitPresenter_Factory.newInstance()); }

  /**
   * ReportPresenterFactory.newInstance supplies the bare object, and it is given an ApiRepository.
   * BindMobileActivity is the only caller.
   */
  private ReportPresenter provideReportPresenter(){ return this.injectReportPresenter(ReportPresenterFactory.newInstance()); }

  /**
   * RankPresenter2Factory.newInstance supplies the bare object, and it is given an ApiRepository.
   * RankActivity is the only caller.
   */
  private RankPresenter2 provideRankPresenter2(){ return this.injectRankPresenter2(RankPresenter2Factory.newInstance()); }

  private BookDetailPresenter2 provideBookDetailPresenter2(){
     // BookDetailPresenter2_Factory supplies the bare object. ErrorTypeFragmentInjector then sets
     // a BookService on it. BookDetailChineseActivity is the only caller.
     return this.injectBookDetailPresenter2(BookDetailPresenter2_Factory.newInstance());
  }

  /**
   * Each call goes through LocalDataStoreFactory and then injects all five fields again from
   * AppComponent getters. Any slot that takes a LocalDataStore, including those inside presenters,
   * triggers the full set of getter calls.
   */
  private LocalDataStore provideLocalDataStore(){ return this.injectLocalDataStore(LocalDataStoreFactory.newLocalDataStore()); }

  /**
   * BookListPresenterFactory.newInstance supplies the bare object, and
   * BookListPresenterFieldInjector sets a BookService on it. MyBookActivity is the only caller.
   */
  private BookListPresenter provideBookListPresenter(){ return this.injectBookListPresenter(BookListPresenterFactory.newInstance()); }

  private WordCardPresenter provideWordCardPresenter(){
     // WordCardPresenterFactory.create supplies the bare object, and it is given a BookService.
     // ReadTextPreviewActivity is the only caller.
     return this.injectWordCardPresenter(WordCardPresenterFactory.create());
  }

  private CatListPresenter provideCatListPresenter(){
     // CatListPresenterFactory.create supplies the bare object, and it is given a BookService.
     // BookRoomChineseActivity is the only caller.
     return this.injectCatListPresenter(CatListPresenterFactory.create());
  }

  private RegisterPresenter provideRegisterPresenter(){
     // RegisterPresenter_Factory supplies the bare object, and it is given an ApiRepository.
     // RegisterActivity is the only caller.
     return this.injectRegisterPresenter(RegisterPresenter_Factory.newInstance());
  }

  private BookDetailPresenter provideBookDetailPresenter(){
     // BookDetailPresenterFactory.newInstance supplies the bare object. injectBookDetailPresenter
     // then sets four fields: a LocalDataStore, a BookService, the util manager and a
     // WordRepository. BookDetailActivity is the only caller.
     return this.injectBookDetailPresenter(BookDetailPresenterFactory.newInstance());
  }

  /**
   * Same double build as provideDeviceInfo. One ApiRepository is the factory argument, and
   * PasswordPresenterFieldInjector sets a second, so each call makes two getRetrofit calls.
   * ResetPasswordActivity is the only caller.
   */
  private PasswordPresenter providePasswordPresenter(){ return this.injectPasswordPresenter(PasswordPresenterFactory.create(this.provideRetrofitService())); }

  private CoursePresenter provideCoursePresenter(){
     // CoursePresenter_Factory supplies the bare object, and it is given a BookService.
     // BookRoomEnglishActivity is the only caller.
     return this.injectCoursePresenter(CoursePresenter_Factory.newInstance());
  }

  private SearchPresenter provideSearchPresenter(){
     // This returns a SearchPresenter built by AccountPresenterFactory.create.
     // AccountPresenterInjector then sets a BookService on it. SearchActivity is the only caller.
     return this.injectSearchPresenter(AccountPresenterFactory.create());
  }

  private BookService provideBookService(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // BookService is the most requested Retrofit-backed service in this component. Some single
     // injections build more than one of it; ListenLookPractiseActivity, ChReadActivity and
     // QuizActivity each end up with two.
     return new BookService(checkedRetrofit);
  }

  private SchoolListPresenter provideSchoolListPresenter(){
     // SchoolListPresenterFactory.provideInstance supplies the bare object, and
     // SchoolListRepositoryInjector sets an ApiRepository on it. SelectSchoolActivity is the only
     // caller.
     return this.injectSchoolListPresenter(SchoolListPresenterFactory.provideInstance());
  }

  private BookGridPresenter provideChEndPresenter(){
     // This returns a BookGridPresenter built by ProgressPresenterFactory.create.
     // ChEndPresenterFieldInjector then sets a BookService on it. ChEndActivity is the only
     // caller.
     return this.injectChEndPresenter(ProgressPresenterFactory.create());
  }

  private PublishTestPresenter providePublishTestPresenter(){
     // PublishTestPresenter gets a BookService and then a ClassTestRemote, which is two
     // getRetrofit calls. SelectTimeActivity puts it in its select time presenter slot.
     return this.injectPublishTestPresenter(PublishTestPresenter_Factory.newInstance());
  }

  private ReadCommitPresenter provideReadCommitPresenter(){
     // ReadCommitPresenterFactory.newInstance supplies the bare object, and
     // BookDetailPresenterInjector sets a BookService on it. ChReadActivity is the only caller.
     return this.injectReadCommitPresenter(ReadCommitPresenterFactory.newInstance());
  }

  /**
   * MaterialPresenter2Factory.create supplies the bare object, and it is given a MaterialRemote.
   * SetMaterialActivity is the only caller.
   */
  private MaterialPresenter2 provideMaterialPresenter2(){ return this.injectMaterialPresenter2(MaterialPresenter2Factory.create()); }

  private GroupStudentPresenter provideGroupStudentPresenter(){
     // GroupStudentPresenterFactory.create supplies the bare object, and it is given a
     // ClassGroupService. ClassGroupCreateActivity puts it in its create presenter slot.
     return this.injectGroupStudentPresenter(GroupStudentPresenterFactory.create());
  }

  /**
   * This returns an UpdatePresenter built by ProgressModelFactory.create. ProgressModelInjector
   * sets an ApiRepository and then the util manager. SetActivity is the only caller.
   */
  private UpdatePresenter provideUpdatePresenter(){ return this.injectUpdatePresenter(ProgressModelFactory.create()); }

  private ClassGroupPresenter2 provideClassGroupPresenter2(){
     // ClassGroupPresenter2Factory.provideInstance supplies the bare object, and it is given a
     // ClassGroupService. ClassGroupActivity is the only caller.
     return this.injectClassGroupPresenter2(ClassGroupPresenter2Factory.provideInstance());
  }

  private BeanDetailPresenter provideBeanDetailPresenter(){
     // BeanDetailPresenterFactory.newInstance supplies the bare object, and it is given a
     // MedalRemote. SnowBeanDetailListActivity is the only caller.
     return this.injectBeanDetailPresenter(BeanDetailPresenterFactory.newInstance());
  }

  private UserInfoPresenter provideUserInfoPresenter(){
     // UserInfoPresenter_Factory supplies the bare object, and it is given an ApiRepository.
     // ClassInfoChangeActivity puts it in its class info change presenter slot.
     return this.injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance());
  }

  private MedalRemote provideMedalRemote(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // MedalRemote goes to StudyInfoPresenter, TaskPresenter, BeanDetailPresenter, MedalsPresenter
     // and MedalPresenter. Each gets a new one.
     return new MedalRemote(checkedRetrofit);
  }

  private StudentPresenter2 provideStudentPresenter2(){
     // StudentPresenterFactory.create supplies a StudentPresenter2, and
     // StudentPresenterMembersInjector sets a ClassGroupService on it. ClassStudentDeleteActivity
     // is the only caller.
     return this.injectStudentPresenter2(StudentPresenterFactory.create());
  }

  private ConfigRemote provideConfigRemote(){
     // Same fetch-and-check step as the other Retrofit-backed services.
     Retrofit retrofit=this.netModule.getRetrofit();
     Retrofit checkedRetrofit= Preconditions.checkNotNull(retrofit,"Cannot return null from a non-@Nullable component method");
     // ConfigRemote is built only for injectEventTracker. That is why every tracker slot in the
     // activity injections costs one getRetrofit call.
     return new ConfigRemote(checkedRetrofit);
  }

  private ClassTestReportPresenter provideClassTestReportPresenter(){
     // ClassTestReportPresenterFactory.newInstance supplies the bare object, and it is given a
     // ClassTestRemote. ClassTestReportActivity is the only caller.
     return this.injectClassTestReportPresenter(ClassTestReportPresenterFactory.newInstance());
  }

  private TestPagePresenter provideTestPagePresenter(){
     // TestPagePresenterFactory.create supplies the bare object, and it is given a
     // ClassTestRemote. StuTestHistoryActivity puts it in its history presenter slot.
     return this.injectTestPagePresenter(TestPagePresenterFactory.create());
  }

  private StudentListPresenter2 provideStudentListPresenter2(){
     // StudentListPresenterFactory2.create supplies the bare object, and it is given a
     // BookService. CommendCompleteDetailActivity is the only caller.
     return this.injectStudentListPresenter2(StudentListPresenterFactory2.create());
  }

  private StudentStudyAnalysisPresenter provideStudentStudyAnalysisPresenter(){
     // StudentStudyAnalysisPresenter gets an AnalysisService and then a ClassGroupService, which
     // is two getRetrofit calls. StudentStudyAnalysisActivity is the only caller.
     return this.injectStudentStudyAnalysisPresenter(StudentStudyAnalysisPresenter_Factory.newInstance());
  }

  private CommenBookDetailPresenter provideCommenBookDetailPresenter(){
     // CommenBookDetailPresenter_Factory supplies the bare object, and ErrorBookFragmentInjector
     // sets a BookService on it. CommenBookDetailActivity is the only caller.
     return this.injectCommenBookDetailPresenter(CommenBookDetailPresenter_Factory.newInstance());
  }

  private StudyInfoPresenter provideStudyInfoPresenter(){
     // StudyInfoPresenter gets an AnalysisService and then a MedalRemote, so each call builds two
     // services. StudentStudyInfoActivity is the only caller.
     return this.injectStudyInfoPresenter(StudyInfoPresenterFactory.newInstance());
  }

  private CommendBookPresenter provideCommendBookPresenter(){
     // CommendBookPresenterFactory.newInstance supplies the bare object, and it is given a
     // BookService. CommendBookPronounceActivity is the only caller.
     return this.injectCommendBookPresenter(CommendBookPresenterFactory.newInstance());
  }

  private ReadingProgressPresenter provideReadingProgressPresenter(){
     // ReadingProgressPresenterFactory.create supplies the bare object, and it is given an
     // ApiRepository. StudentsActivity puts it in its students presenter slot.
     return this.injectReadingProgressPresenter(ReadingProgressPresenterFactory.create());
  }

  private CommendBookPresenter2 provideCommendBookPresenter2(){
     // CommendBookPresenter2Factory.provideInstance supplies the bare object, and
     // CommendRepositoryInjector sets a BookService on it. CommendEnBookDetailActivity is the only
     // caller.
     return this.injectCommendBookPresenter2(CommendBookPresenter2Factory.provideInstance());
  }

  /**
   * TaskListPresenter_Factory supplies the bare object, and it is given a BookService.
   * SubjectActivity puts it in its subject presenter slot.
   */
  private TaskListPresenter provideTaskListPresenter(){ return this.injectTaskListPresenter(TaskListPresenter_Factory.newInstance()); }

  /**
   * QuizStatusPresenter_Factory supplies the bare object, and it is given a BookService.
   * CommendQuizWrongActivity is the only caller.
   */
  private QuizStatusPresenter provideQuizStatusPresenter(){ return this.injectQuizStatusPresenter(QuizStatusPresenter_Factory.newInstance()); }

  private PageListPresenter providePageListPresenter(){
     // PageListPresenterFactory.create supplies the bare object, and it is given a BookService.
     // SubjectSearchActivity puts it in its search presenter slot.
     return this.injectPageListPresenter(PageListPresenterFactory.create());
  }

  private UnsubmittedStudentPresenter provideUnsubmittedStudentPresenter(){
     // UnsubmittedStudentPresenterFactory.create supplies the bare object, and
     // StudentPresenterInjector sets a BookService on it. CommendRemindActivity is the only
     // caller.
     return this.injectUnsubmittedStudentPresenter(UnsubmittedStudentPresenterFactory.create());
  }

  /**
   * AvatarPresenterFactory.create supplies the bare object, and it is given an ApiRepository.
   * TeacherInfoActivity is the only caller.
   */
  private AvatarPresenter provideAvatarPresenter(){ return this.injectAvatarPresenter(AvatarPresenterFactory.create()); }

  /**
   * Private, so a component can only come from Builder.build. By the time this runs, build has
   * already refused a builder with either field unset.
   */
  private DaggerAppComponent(Builder builder){
     this.initialize(builder);
  }

  private void initialize(final Builder builder){
     // The scoped provider of the activity module is built but not kept.
     DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
     // Only the reference is copied, not the builder. Calling appComponent again on the same
     // Builder after build does not change this component, though a later build would use the new
     // value.
     this.netModule=builder.netModule;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance){
     // SplashActivity gets a single slot. It needs no Retrofit, so the only failure here is a null
     // from getUtilManager.
     SplashActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  @Override
  public void inject(final SplashActivity activity){
     // Each inject overload just delegates. The activity is filled in place and the injectX return
     // value is dropped.
     this.injectSplashActivity(activity);
     }

  @Override
  public void inject(final ResetPasswordActivity activity){
     this.injectResetPasswordActivity(activity);
     }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance){
     // The password presenter here already holds two ApiRepository objects (see
     // providePasswordPresenter), so this injection costs two getRetrofit calls.
     ResetPasswordActivityInjector.injectResetPasswordPresenter(instance,this.providePasswordPresenter());
     return instance;
  }

  @Override
  public void inject(final TranslateDialogActivity activity){
     this.injectTranslateDialogActivity(activity);
     }

  private TranslateDialogActivity injectTranslateDialogActivity(TranslateDialogActivity instance){
     // One slot, filled with a WordPresenter that holds a new WordRepository.
     TranslateDialogActivityInjector.injectPresenter(instance,this.provideWordPresenter());
     return instance;
  }

  @Override
  public void inject(final LoginActivity activity){
     this.injectLoginActivity(activity);
     }

  private LoginActivity injectLoginActivity(LoginActivity instance){
     // Slots are filled in this order. If getSettingsManager returns null, nothing is set on the
     // activity. If only getUtilManager fails, the dialog helper slot is already set.
     LoginActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     LoginActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     // The login presenter slot receives a PhoneLoginPresenter with its own ApiRepository.
     LoginActivityInjector.injectLoginPresenter(instance,this.providePhoneLoginPresenter());
     return instance;
  }

  @Override
  public void inject(final MainActivity activity){
     this.injectMainActivity(activity);
     }

  @Override
  public void inject(final SetActivity activity){
     this.injectSetActivity(activity);
     }

  @Override
  public void inject(final BookDetailActivity activity){
     this.injectBookDetailActivity(activity);
     }

  @Override
  public void inject(final ListenLookPractiseActivity activity){
     this.injectListenLookPractiseActivity(activity);
     }

  @Override
  public void inject(final QuizActivity activity){
     this.injectQuizActivity(activity);
     }

  @Override
  public void inject(final SearchActivity activity){
     this.injectSearchActivity(activity);
     }

  @Override
  public void inject(final DownLoadActivity activity){
     this.injectDownLoadActivity(activity);
     }

  @Override
  public void inject(final TeacherInfoActivity activity){
     this.injectTeacherInfoActivity(activity);
     }

  @Override
  public void inject(final MyBookActivity activity){
     this.injectMyBookActivity(activity);
     }

  private MainActivity injectMainActivity(MainActivity instance){
     // Worked count for this injection: getRetrofit is called twice, once for the MainPresenter's
     // ApiRepository and once for the tracker's ConfigRemote. getUtilManager is also called twice,
     // once here and once inside injectMainPresenter.
     MainActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     MainActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     MainActivityInjector.injectMainPresenter(instance,this.provideMainPresenter());
     // The toast helper slot receives the EventTracker from provideLogger.
     MainActivityInjector.injectToastHelper(instance,this.provideLogger());
     return instance;
  }

  @Override
  public void inject(final OpinionActivity activity){
     this.injectOpinionActivity(activity);
     }

  @Override
  public void inject(final BindMobileActivity activity){
     this.injectBindMobileActivity(activity);
     }

  @Override
  public void inject(final ForgetPwdValidateActivity activity){
     this.injectForgetPwdValidateActivity(activity);
     }

  @Override
  public void inject(final ForgetPwdResetActivity activity){
     this.injectForgetPwdResetActivity(activity);
     }

  @Override
  public void inject(final ChangeBindMobileActivity activity){
     this.injectChangeBindMobileActivity(activity);
     }

  @Override
  public void inject(final WebActivity activity){
     this.injectWebActivity(activity);
     }

  @Override
  public void inject(final RankActivity activity){
     this.injectRankActivity(activity);
     }

  @Override
  public void inject(final SubjectActivity activity){
     this.injectSubjectActivity(activity);
     }

  @Override
  public void inject(final SubjectSearchActivity activity){
     this.injectSubjectSearchActivity(activity);
     }

  @Override
  public void inject(final CommendSelectKlassActivity activity){
     this.injectCommendSelectKlassActivity(activity);
     }

  private SetActivity injectSetActivity(SetActivity instance){
     // Worked count: getUtilManager is called three times in this injection, here, inside
     // injectUpdatePresenter and inside injectLocalDataStore. getRetrofit is called once, for the
     // UpdatePresenter's ApiRepository.
     SetActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     SetActivityInjector.injectSetPresenter(instance,this.provideUpdatePresenter());
     SetActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     // The dialog helper slot takes getSettingsManager, and the popup helper slot on the next line
     // takes getDialogHelper. Each is checked for null on its own.
     SetActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     SetActivityInjector.injectPopupHelper(instance, Preconditions.checkNotNull(this.netModule.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  @Override
  public void inject(final SelectTimeActivity activity){
     this.injectSelectTimeActivity(activity);
     }

  @Override
  public void inject(final CommendedActivity activity){
     this.injectCommendedActivity(activity);
     }

  @Override
  public void inject(final RegisterActivity activity){
     this.injectRegisterActivity(activity);
     }

  @Override
  public void inject(final CompleteActivity activity){
     this.injectCompleteActivity(activity);
     }

  @Override
  public void inject(final SelectSchoolActivity activity){
     this.injectSelectSchoolActivity(activity);
     }

  @Override
  public void inject(final ValidateActivity activity){
     this.injectValidateActivity(activity);
     }

  @Override
  public void inject(final KlassesActivity activity){
     this.injectKlassesActivity(activity);
     }

  @Override
  public void inject(final StudentsActivity activity){
     this.injectStudentsActivity(activity);
     }

  @Override
  public void inject(final CreateKlassActivity activity){
     this.injectCreateKlassActivity(activity);
     }

  @Override
  public void inject(final InviteStudentActivity activity){
     this.injectInviteStudentActivity(activity);
     }

  @Override
  public void inject(final CommenBookDetailActivity activity){
     this.injectCommenBookDetailActivity(activity);
     }

  @Override
  public void inject(final StudentStudyInfoActivity activity){
     this.injectStudentStudyInfoActivity(activity);
     }

  @Override
  public void inject(final AnalysisClassOverviewActivity activity){
     this.injectAnalysisClassOverviewActivity(activity);
     }

  @Override
  public void inject(final AnalysisStudentOverviewActivity activity){
     this.injectAnalysisStudentOverviewActivity(activity);
     }

  private BookDetailActivity injectBookDetailActivity(BookDetailActivity instance){
      // Worked count: this injection builds two LocalDataStore objects, one inside the presenter
      // and one for the helper slot. It makes three getRetrofit calls (BookService,
      // WordRepository, ConfigRemote) and four getUtilManager calls (the presenter, the util slot
      // and each LocalDataStore).
      BookDetailActivityInjector.injectPresenter(instance, this.provideBookDetailPresenter());
      BookDetailActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
      BookDetailActivityInjector.injectHelper(instance, this.provideLocalDataStore());
      // The downloader slot is filled from getPrefsHelper, checked for null like the other
      // getters.
      BookDetailActivityInjector.injectDownloader(instance, Preconditions.checkNotNull(this.netModule.getPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
      // The util2 slot takes getSettingsManager, separate from the util slot above, which took
      // getUtilManager.
      BookDetailActivityInjector.injectUtil2(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
      BookDetailActivityInjector.injectTracker(instance,this.provideLogger());
     return instance;
  }

  @Override
  public void inject(final PhonicsBooksActivity activity){
     this.injectPhonicsBooksActivity(activity);
     }

  @Override
  public void inject(final BookBasketActivity activity){
     this.injectBookBasketActivity(activity);
     }

  @Override
  public void inject(final FrequencyBooksActivity activity){
     this.injectFrequencyBooksActivity(activity);
     }

  @Override
  public void inject(final ClassManagerActivity activity){
     this.injectClassManagerActivity(activity);
     }

  @Override
  public void inject(final ClassGroupActivity activity){
     this.injectClassGroupActivity(activity);
     }

  @Override
  public void inject(final ClassStudentDeleteActivity activity){
     this.injectClassStudentDeleteActivity(activity);
     }

  @Override
  public void inject(final ClassGroupCreateActivity activity){
     this.injectClassGroupCreateActivity(activity);
     }

  @Override
  public void inject(final StudentStudyAnalysisActivity activity){
     this.injectStudentStudyAnalysisActivity(activity);
     }

  @Override
  public void inject(final NotificationActivity activity){
     this.injectNotificationActivity(activity);
     }

  @Override
  public void inject(final TestPublishActivity activity){
     this.injectTestPublishActivity(activity);
     }

  @Override
  public void inject(final EvaluationReportActivity activity){
     this.injectEvaluationReportActivity(activity);
     }

  @Override
  public void inject(final MangerAnalysisActivity activity){
     this.injectMangerAnalysisActivity(activity);
     }

  @Override
  public void inject(final BookRoomEnglishActivity activity){
     this.injectBookRoomEnglishActivity(activity);
     }

  @Override
  public void inject(final BookRoomChineseActivity activity){
     this.injectBookRoomChineseActivity(activity);
     }

  @Override
  public void inject(final BookDetailChineseActivity activity){
     this.injectBookDetailChineseActivity(activity);
     }

  /**
   * The dialog helper slot receives an EventTracker. ListenLookPresenter and ErrorTypePresenter
   * each get their own BookService, so this injection builds two BookService objects plus a
   * ConfigRemote.
   */
  private ListenLookPractiseActivity injectListenLookPractiseActivity(ListenLookPractiseActivity instance){
     // Worked count: three getRetrofit calls, one each for the ListenLookPresenter's BookService,
     // the tracker's ConfigRemote and the ErrorTypePresenter's BookService. The presenter also
     // pulls a LocalDataStore, so the five data getters run once here.
     ListenLookPractiseActivityMembersInjector.injectPresenter(instance, this.provideListenLookPresenter());
     ListenLookPractiseActivityMembersInjector.injectStepController(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     // The study helper slot receives the OssUploader, whose OssClient is checked for null inside
     // injectOssUploader.
     ListenLookPractiseActivityMembersInjector.injectStudyHelper(instance, this.provideOssUploader());
     ListenLookPractiseActivityMembersInjector.injectDialogHelper(instance, this.provideLogger());
     ListenLookPractiseActivityMembersInjector.injectLogger(instance, this.provideChContentPresenter());
     return instance;
  }

  @Override
  public void inject(final AnalysisClassCNActivity activity){
     this.injectAnalysisClassCNActivity(activity);
     }

  @Override
  public void inject(final AnalysisStudentCNActivity activity){
     this.injectAnalysisStudentCNActivity(activity);
     }

  @Override
  public void inject(final NewBooksActivity activity){
     this.injectNewBooksActivity(activity);
     }

  @Override
  public void inject(final ChTextActivity activity){
     this.injectChTextActivity(activity);
     }

  @Override
  public void inject(final ChReadActivity activity){
     this.injectChReadActivity(activity);
     }

  @Override
  public void inject(final ChEndActivity activity){
     this.injectChEndActivity(activity);
     }

  @Override
  public void inject(final QuizCNActivity activity){
     this.injectQuizCNActivity(activity);
     }

  @Override
  public void inject(final CommendEnBookDetailActivity activity){
     this.injectCommendEnBookDetailActivity(activity);
     }

  @Override
  public void inject(final CommendQuizWrongActivity activity){
     this.injectCommendQuizWrongActivity(activity);
     }

  @Override
  public void inject(final WordSummaryActivity activity){
     this.injectWordSummaryActivity(activity);
     }

  /**
   * The quiz helper slot receives a ErrorTypePresenter, separate from the SubmitPresenter, which
   * brings its own BookService and LocalDataStore.
   */
  private QuizActivity injectQuizActivity(QuizActivity instance){
     // Worked count: three getRetrofit calls, one each for the SubmitPresenter's BookService, the
     // tracker's ConfigRemote and the ErrorTypePresenter's BookService. The SubmitPresenter's
     // LocalDataStore adds the five data getter calls.
     QuizActivityInjector.injectPresenter(instance, this.provideSubmitPresenter());
     QuizActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     QuizActivityInjector.injectTracker(instance, this.provideLogger());
     QuizActivityInjector.injectQuizHelper(instance,this.provideChContentPresenter());
     return instance;
  }

  @Override
  public void inject(final WordPractiseActivity activity){
     this.injectWordPractiseActivity(activity);
     }

  @Override
  public void inject(final WordPractiseResultActivity activity){
     this.injectWordPractiseResultActivity(activity);
     }

  @Override
  public void inject(final GardenerBeanActivity activity){
     this.injectGardenerBeanActivity(activity);
     }

  @Override
  public void inject(final SnowBeanDetailListActivity activity){
     this.injectSnowBeanDetailListActivity(activity);
     }

  @Override
  public void inject(final IdentificationSelectorActivity activity){
     this.injectIdentificationSelectorActivity(activity);
     }

  @Override
  public void inject(final ClassInfoChangeActivity activity){
     this.injectClassInfoChangeActivity(activity);
     }

  @Override
  public void inject(final ReadTextPreviewActivity activity){
     this.injectReadTextPreviewActivity(activity);
     }

  @Override
  public void inject(final SetMaterialActivity activity){
     this.injectSetMaterialActivity(activity);
     }

  private SearchActivity injectSearchActivity(SearchActivity instance){
     // SearchPresenter holds one BookService. The app data store slot on the following lines gets
     // a LocalDataStore separate from any other screen's.
     SearchActivityInjector.injectSearchPresenter(instance,this.provideSearchPresenter());
     SearchActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     SearchActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     return instance;
  }

  @Override
  public void inject(final MaterialBooksActivity activity){
     this.injectMaterialBooksActivity(activity);
     }

  @Override
  public void inject(final CommendRemindActivity activity){
     this.injectCommendRemindActivity(activity);
     }

  @Override
  public void inject(final TestManagerActivity activity){
     this.injectTestManagerActivity(activity);
     }

  @Override
  public void inject(final TestOnceReportActivity activity){
     this.injectTestOnceReportActivity(activity);
     }

  @Override
  public void inject(final StuTestHistoryActivity activity){
     this.injectStuTestHistoryActivity(activity);
     }

  @Override
  public void inject(final ClassTestReportActivity activity){
     this.injectClassTestReportActivity(activity);
     }

  private DownLoadActivity injectDownLoadActivity(DownLoadActivity instance){
     // The helper slot is a new LocalDataStore, so the five data getters must all be non-null
     // before the presenter slot is reached.
     DownLoadActivityInjector.injectHelper(instance, this.provideLocalDataStore());
     // EventPresenter is created with new and set as is. Nothing in this component injects its
     // fields, and it needs no Retrofit.
     DownLoadActivityInjector.injectPresenter(instance,new EventPresenter());
     return instance;
  }

  @Override
  public void inject(final CommendBookPronounceActivity activity){
     this.injectCommendBookPronounceActivity(activity);
     }

  @Override
  public void inject(final PublishTaskTestActivity activity){
     this.injectPublishTaskTestActivity(activity);
     }

  private TeacherInfoActivity injectTeacherInfoActivity(TeacherInfoActivity instance){
     // The user manager slot takes getSettingsManager. The uploader two lines below needs
     // getOssClient to be non-null.
     TeacherInfoActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     TeacherInfoActivity_MembersInjector.injectPresenter(instance,this.provideAvatarPresenter());
     TeacherInfoActivity_MembersInjector.injectOssUploader(instance,this.provideOssUploader());
     return instance;
  }

  @Override
  public void inject(final GroupChooseActivity activity){
     this.injectGroupChooseActivity(activity);
     }

  @Override
  public void inject(final StudentsInGroupActivity activity){
     this.injectStudentsInGroupActivity(activity);
     }

  @Override
  public void inject(final CommendCompleteDetailActivity activity){
     this.injectCommendCompleteDetailActivity(activity);
     }

  @Override
  public void inject(final GroupAddStudentsActivity activity){
     this.injectGroupAddStudentsActivity(activity);
     }

  @Override
  public void inject(final IntoStudentActivity activity){
     this.injectIntoStudentActivity(activity);
     }

  @Override
  public void inject(final MedalsActivity activity){
     this.injectMedalsActivity(activity);
     }

  private MyBookActivity injectMyBookActivity(MyBookActivity instance){
     // The presenter comes first, so a null Retrofit throws before any slot on the activity is
     // set.
     MyBookActivity_MembersInjector.injectPresenter(instance,this.provideBookListPresenter());
     MyBookActivity_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     // The book presenter slot receives getPrefsHelper from the AppComponent, not a presenter
     // built here.
     MyBookActivity_MembersInjector.injectBookPresenter(instance, Preconditions.checkNotNull(this.netModule.getPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
     // The book basket manager slot is a LocalDataStore built by provideLocalDataStore.
     MyBookActivity_MembersInjector.injectBookBasketManager(instance, this.provideLocalDataStore());
     return instance;
  }

  @Override
  public void inject(final MedalInfoActivity activity){
     this.injectMedalInfoActivity(activity);
     }

  @Override
  public void inject(final BaseImgShareActivity activity){
     this.injectBaseImgShareActivity(activity);
     }

  private PasswordPresenter injectPasswordPresenter(PasswordPresenter instance){
     // The field set here is the second ApiRepository this presenter gets; the first was passed
     // into its factory in providePasswordPresenter.
     PasswordPresenterFieldInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private WordPresenter injectWordPresenter(WordPresenter instance){
     // ProgressPresenterInjector is the helper that fills WordPresenter, and it sets the
     // WordRepository.
     ProgressPresenterInjector.injectService(instance, this.provideRetrofitService2());
     return instance;
  }

  private PhoneLoginPresenter injectPhoneLoginPresenter(PhoneLoginPresenter instance){
     // One ApiRepository, so a PhoneLoginPresenter costs one getRetrofit call.
     PhoneLoginPresenterMembersInjector.injectRepository(instance,this.provideRetrofitService());
     return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance){
     // The account repository is set before the preference store. If getUtilManager is null, the
     // presenter is dropped with only the repository filled.
     SettingsPresenterInjector.injectAccountRepository(instance, this.provideRetrofitService());
     SettingsPresenterInjector.injectPreferenceStore(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private EventTracker injectEventTracker(EventTracker instance){
     // Runs for every provideLogger call, so every EventTracker handed out by this component has a
     // ConfigRemote set before it reaches an activity.
     EventTrackerMembersInjector.injectRepository(instance,this.provideConfigRemote());
     return instance;
  }

  private OpinionActivity injectOpinionActivity(OpinionActivity instance){
     // The opinion presenter slot receives an AccountFragment built by provideAccountFragment.
     OpinionActivityInjector.injectOpinionPresenter(instance, this.provideAccountFragment());
     OpinionActivityInjector.injectOssUploader(instance, this.provideOssUploader());
     return instance;
  }

  private UpdatePresenter injectUpdatePresenter(UpdatePresenter instance){
     // ProgressModelInjector fills UpdatePresenter: first the ApiRepository, then the util manager
     // as settings.
     ProgressModelInjector.injectRepository(instance,this.provideRetrofitService());
     ProgressModelInjector.injectSettings(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private BindMobileActivity injectBindMobileActivity(BindMobileActivity instance){
     // The presenter slot receives a ReportPresenter with one ApiRepository. The util slot takes
     // getSettingsManager.
     BindMobileActivityInjector.injectPresenter(instance, this.provideReportPresenter());
     BindMobileActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private LocalDataStore injectLocalDataStore(LocalDataStore instance){
     // The five getters run in this order: teacher DAO, util manager, listen look DAO, book basket
     // DAO, download DAO. A null from any of them throws a NullPointerException, and the
     // half-filled store is never returned.
     LocalDataStoreMembersInjector.injectTeacherDao(instance, Preconditions.checkNotNull(this.netModule.getTeacherDao(), "Cannot return null from a non-@Nullable component method"));
     LocalDataStoreMembersInjector.injectUserInfoProvider(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     LocalDataStoreMembersInjector.injectListenLookPracticeDao(instance, Preconditions.checkNotNull(this.netModule.getListenLookDao(), "Cannot return null from a non-@Nullable component method"));
     LocalDataStoreMembersInjector.injectBookBasketDao(instance, Preconditions.checkNotNull(this.netModule.getBookBasketDao(), "Cannot return null from a non-@Nullable component method"));
     LocalDataStoreMembersInjector.injectDownloadDao(instance, Preconditions.checkNotNull(this.netModule.getDownloadDao(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private ForgetPwdValidateActivity injectForgetPwdValidateActivity(ForgetPwdValidateActivity instance){
     // The forget password presenter slot receives a LoginPresenter3.
     ForgetPwdValidateActivityInjector.injectForgetPwdPresenter(instance, this.provideLoginPresenter3());
     return instance;
  }

  private ForgetPwdResetActivity injectForgetPwdResetActivity(ForgetPwdResetActivity instance){
     // The presenter slot receives a LoginPresenter2, which already holds two ApiRepository
     // objects.
     ForgetPwdResetActivityInjector.injectPresenter(instance, this.provideLoginPresenter2());
     return instance;
  }

  private ChangeBindMobileActivity injectChangeBindMobileActivity(ChangeBindMobileActivity instance){
     // Only one slot, from getSettingsManager, so this injection builds no service and calls no
     // Retrofit.
     ChangeBindMobileActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private WebActivity injectWebActivity(WebActivity instance){
     // Worked count: four getRetrofit calls, one for the tracker's ConfigRemote and three for the
     // SharePresenter's ClassGroupService, HomeService and BookService.
     WebActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     WebActivityInjector.injectTracker(instance, this.provideLogger());
     WebActivityInjector.injectPresenter(instance, this.provideSharePresenter());
     return instance;
  }

  private RankActivity injectRankActivity(RankActivity instance){
     // One slot, a RankPresenter2 with its own ApiRepository.
     RankActivityInjector.injectPresenter(instance, this.provideRankPresenter2());
     return instance;
  }

  private SubjectActivity injectSubjectActivity(SubjectActivity instance){
     // The subject presenter slot receives a TaskListPresenter with a BookService.
     SubjectActivityInjector.injectSubjectPresenter(instance, this.provideTaskListPresenter());
     return instance;
  }

  private SubjectSearchActivity injectSubjectSearchActivity(SubjectSearchActivity instance){
     // The user manager slot takes getSettingsManager. The search presenter slot receives a
     // PageListPresenter.
     SubjectSearchActivity_MembersInjector.injectUserManager(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     SubjectSearchActivity_MembersInjector.injectSearchPresenter(instance, this.providePageListPresenter());
     return instance;
  }

  private BookDetailPresenter injectBookDetailPresenter(BookDetailPresenter instance){
     // The field names here differ from what is passed. The book repository field gets a
     // LocalDataStore, the word repository field a BookService, the audio player field the util
     // manager, and the word card repository field a WordRepository.
     BookDetailPresenterMembersInjector.injectBookRepository(instance, this.provideLocalDataStore());
     BookDetailPresenterMembersInjector.injectWordRepository(instance, this.provideBookService());
     BookDetailPresenterMembersInjector.injectAudioPlayer(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     BookDetailPresenterMembersInjector.injectWordCardRepository(instance, this.provideRetrofitService2());
     return instance;
  }

  /**
   * The presenter slot receives a SharePresenter2; each injection builds a new fragment with its
   * own two services.
   */
  private CommendSelectKlassActivity injectCommendSelectKlassActivity(CommendSelectKlassActivity instance){
     // Each call hands this activity a SharePresenter2 with a new ClassGroupService and
     // BookService.
     CommendSelectKlassActivityInjector.injectPresenter(instance, this.provideSessionFragment());
     return instance;
  }

  private SelectTimeActivity injectSelectTimeActivity(SelectTimeActivity instance){
     // Worked count: three getRetrofit calls, one for the tracker's ConfigRemote and two for the
     // PublishTestPresenter's BookService and ClassTestRemote.
     SelectTimeActivityInjector.injectToastHelper(instance, this.provideLogger());
     SelectTimeActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     SelectTimeActivityInjector.injectSelectTimePresenter(instance, this.providePublishTestPresenter());
     return instance;
  }

  private ListenLookPresenter injectListenLookPresenter(ListenLookPresenter instance){
     // The repository is set before the LocalDataStore, so a null Retrofit throws before any DAO
     // getter runs.
     ReadingPresenterInjector2.injectRepository(instance, this.provideBookService());
     ReadingPresenterInjector2.injectSettings(instance, this.provideLocalDataStore());
     return instance;
  }

  private OssUploader injectOssUploader(OssUploader instance){
     // The uploader's only field. A null from getOssClient throws here, before the uploader is
     // returned.
     OssUploaderMembersInjector.injectOssClient(instance, Preconditions.checkNotNull(this.netModule.getOssClient(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private CommendedActivity injectCommendedActivity(CommendedActivity instance){
     // BookPresenter needs two services, and the tracker a third, so this injection makes three
     // getRetrofit calls.
     CommendedActivityInjector.injectPresenter(instance, this.provideCommendedPresenter());
     CommendedActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance){
     // RegisterPresenter holds one ApiRepository. The preference helper slot takes getUtilManager.
     RegisterActivityInjector.injectRegisterPresenter(instance, this.provideRegisterPresenter());
     RegisterActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private ErrorTypePresenter injectChContentPresenter(ErrorTypePresenter instance){
     // Every ErrorTypePresenter handed out gets its own BookService here.
     ErrorTypePresenterFieldInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private SubmitPresenter injectSubmitPresenter(SubmitPresenter instance){
     // The config field receives a BookService and the dao field receives a LocalDataStore.
     DualFieldInjector.injectConfig(instance, this.provideBookService());
     DualFieldInjector.injectDao(instance, this.provideLocalDataStore());
     return instance;
  }

  private CompleteActivity injectCompleteActivity(CompleteActivity instance){
     // The util slot takes getSettingsManager and the util2 slot takes getUtilManager, both
     // checked before the presenter is built.
     CompleteActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     CompleteActivityInjector.injectUtil2(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     CompleteActivityInjector.injectPresenter(instance, this.provideLoginPresenter());
     return instance;
  }

  private SearchPresenter injectSearchPresenter(SearchPresenter instance){
     // The api field receives a BookService.
     AccountPresenterInjector.injectApi(instance, this.provideBookService());
     return instance;
  }

  private AvatarPresenter injectAvatarPresenter(AvatarPresenter instance){
     // AvatarPresenter holds a single ApiRepository.
     AvatarPresenterMembersInjector.injectRepository(instance,this.provideRetrofitService());
     return instance;
  }

  private BookListPresenter injectBookListPresenter(BookListPresenter instance){
     // BookListPresenter holds a single BookService.
     BookListPresenterFieldInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance){
     // AccountFragment holds a single ApiRepository.
     AccountFragmentInjector.injectAccountRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private ReportPresenter injectReportPresenter(ReportPresenter instance){
     ReportPresenterInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private LoginPresenter3 injectLoginPresenter3(LoginPresenter3 instance){
     LoginPresenterMembersInjector2.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private LoginPresenter2 injectLoginPresenter2(LoginPresenter2 instance){
     LoginPresenterMembersInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private SharePresenter injectSharePresenter(SharePresenter instance){
     // The user repository field gets a ClassGroupService, the klass repository field a
     // HomeService and the share repository field a BookService. Each one is built new here.
     SharePresenter_MembersInjector.injectUserRepository(instance, this.provideClassGroupService());
     SharePresenter_MembersInjector.injectKlassRepository(instance, this.provideHomeService());
     SharePresenter_MembersInjector.injectShareRepository(instance, this.provideBookService());
     return instance;
  }

  private SelectSchoolActivity injectSelectSchoolActivity(SelectSchoolActivity instance){
     SelectSchoolActivityInjector.injectSelectSchoolPresenter(instance, this.provideSchoolListPresenter());
     return instance;
  }

  private ValidateActivity injectValidateActivity(ValidateActivity instance){
     // The presenter slot takes a ValidatePresenter holding two ApiRepository objects. The util
     // slot on the next line takes an OssUploader.
     ValidateActivityInjector.injectPresenter(instance, this.provideDeviceInfo());
     ValidateActivityInjector.injectUtil(instance, this.provideOssUploader());
     return instance;
  }

  private RankPresenter2 injectRankPresenter2(RankPresenter2 instance){
     // RankPresenter2 holds a single ApiRepository.
     RankPresenter2MembersInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private TaskListPresenter injectTaskListPresenter(TaskListPresenter instance){
     // TaskListPresenter holds a single BookService.
     TaskListPresenter_MembersInjector.injectBookService(instance, this.provideBookService());
     return instance;
  }

  private KlassesActivity injectKlassesActivity(KlassesActivity instance){
     // The klasses presenter slot receives a ClassListPresenter2. The toast helper slot receives
     // an EventTracker.
     KlassesActivityInjector.injectKlassesPresenter(instance, this.provideClassListPresenter2());
     KlassesActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private PageListPresenter injectPageListPresenter(PageListPresenter instance){
     // PageListPresenter holds a single BookService.
     PageListPresenterMembersInjector.injectApi(instance, this.provideBookService());
     return instance;
  }

  private SharePresenter2 injectSessionFragment(SharePresenter2 instance){
     // The ClassGroupService is set before the BookService, so two getRetrofit calls happen in
     // that order.
     SharePresenter2MembersInjector.injectRepository(instance, this.provideClassGroupService());
     SharePresenter2MembersInjector.injectSecondRepository(instance, this.provideBookService());
     return instance;
  }

  private StudentsActivity injectStudentsActivity(StudentsActivity instance){
     // The students presenter slot receives a ReadingProgressPresenter. The toast helper slot
     // receives an EventTracker.
     StudentsActivityInjector.injectStudentsPresenter(instance, this.provideReadingProgressPresenter());
     StudentsActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private CreateKlassActivity injectCreateKlassActivity(CreateKlassActivity instance){
     // The presenter slot receives a ClassListPresenter with one ClassGroupService.
     CreateKlassActivityInjector.injectPresenter(instance, this.provideClassListPresenter());
     return instance;
  }

  private InviteStudentActivity injectInviteStudentActivity(InviteStudentActivity instance){
     // Only the dialog helper slot, from getSettingsManager. No service is built.
     InviteStudentActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     return instance;
  }

  private PublishTestPresenter injectPublishTestPresenter(PublishTestPresenter instance){
     // The BookService comes first. A null Retrofit therefore throws while building it, and the
     // test result slot is never reached.
     PublishTestPresenter_MembersInjector.injectPublishRepository(instance, this.provideBookService());
     PublishTestPresenter_MembersInjector.injectTestResultRepository(instance, this.provideNetworkClient());
     return instance;
  }

  private BookPresenter injectCommendedPresenter(BookPresenter instance){
     // The BookService is set before the ClassGroupService.
     BookPresenter_MembersInjector.injectBookService(instance, this.provideBookService());
     BookPresenter_MembersInjector.injectClassGroupService(instance, this.provideClassGroupService());
     return instance;
  }

  private CommenBookDetailActivity injectCommenBookDetailActivity(CommenBookDetailActivity instance){
     // The presenter holds one BookService, and the tracker adds one more getRetrofit call.
     CommenBookDetailActivityInjector.injectCommenBookDetailPresenter(instance, this.provideCommenBookDetailPresenter());
     CommenBookDetailActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance){
     // RegisterPresenter holds a single ApiRepository.
     RegisterPresenter_MembersInjector.injectApiRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private LoginPresenter injectLoginPresenter(LoginPresenter instance){
     // CourseBookPresenterInjector is the helper that fills LoginPresenter, and it sets the
     // ApiRepository.
     CourseBookPresenterInjector.injectUserService(instance, this.provideRetrofitService());
     return instance;
  }

  private SchoolListPresenter injectSchoolListPresenter(SchoolListPresenter instance){
     // SchoolListPresenter holds a single ApiRepository.
     SchoolListRepositoryInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private StudentStudyInfoActivity injectStudentStudyInfoActivity(StudentStudyInfoActivity instance){
     StudentStudyInfoActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     // The event bus slot receives getPrefsHelper from the AppComponent.
     StudentStudyInfoActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.netModule.getPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
     StudentStudyInfoActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     // The presenter is filled last. By this point getUtilManager has been called twice, once for
     // the activity and once inside the LocalDataStore.
     StudentStudyInfoActivityInjector.injectStudentStudyInfoPresenter(instance, this.provideStudyInfoPresenter());
     return instance;
  }

  private ValidatePresenter injectValidatePresenter(ValidatePresenter instance){
     // The second ApiRepository for this presenter. provideDeviceInfo already passed the first
     // into the factory.
     TeacherRepositoryInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private ClassListPresenter2 injectClassListPresenter2(ClassListPresenter2 instance){
     // ClassListPresenter2 holds a single ClassGroupService.
     ClassListPresenter2_MembersInjector.injectClassRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private ReadingProgressPresenter injectReadingProgressPresenter(ReadingProgressPresenter instance){
     // ReadingProgressPresenter holds a single ApiRepository.
     ReadingProgressPresenterInjector.injectService(instance, this.provideRetrofitService());
     return instance;
  }

  private ClassListPresenter injectClassListPresenter(ClassListPresenter instance){
     // ClassListPresenter holds a single ClassGroupService.
     ClassListRepositoryInjector.injectRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private CommenBookDetailPresenter injectCommenBookDetailPresenter(CommenBookDetailPresenter instance){
     // ErrorBookFragmentInjector is the helper that fills CommenBookDetailPresenter, and it sets
     // the BookService.
     ErrorBookFragmentInjector.injectErrorTypeRepository(instance, this.provideBookService());
     return instance;
  }

  private StudyInfoPresenter injectStudyInfoPresenter(StudyInfoPresenter instance){
     // The AnalysisService is set before the MedalRemote.
     StudyInfoPresenterFieldInjector.injectRepository(instance, this.provideAnalysisService());
     StudyInfoPresenterFieldInjector.injectSecondaryRepository(instance, this.provideMedalRemote());
     return instance;
  }

  private ClassOverviewPresenter injectClassOverviewPresenter(ClassOverviewPresenter instance){
     // ClassOverviewPresenter holds a single AnalysisService.
     ClassOverviewPresenterInjector.injectService(instance, this.provideAnalysisService());
     return instance;
  }

  private AnalysisClassOverviewActivity injectAnalysisClassOverviewActivity(AnalysisClassOverviewActivity instance){
     // The presenter brings one AnalysisService and the tracker one ConfigRemote, so this
     // injection makes two getRetrofit calls.
     AnalysisClassOverviewActivityInjector.injectPresenter(instance, this.provideClassOverviewPresenter());
     AnalysisClassOverviewActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private PhonicsPresenter injectPhonicsPresenter(PhonicsPresenter instance){
     // ReadingPresenterInjector is the helper that fills PhonicsPresenter, and it sets the
     // BookService.
     ReadingPresenterInjector.injectApi(instance, this.provideBookService());
     return instance;
  }

  private PhonicsPresenter2 injectPhonicsPresenter2(PhonicsPresenter2 instance){
     // PhonicsPresenter2 holds a single BookService.
     PhonicsPresenter2MembersInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private AnalysisStudentOverviewActivity injectAnalysisStudentOverviewActivity(AnalysisStudentOverviewActivity instance){
     // The presenter comes straight from SimplePresenterFactory.create. No members injector in
     // this component runs on it, so the tracker is the only service built here.
     AnalysisStudentOverviewActivityInjector.injectPresenter(instance, SimplePresenterFactory.create());
     AnalysisStudentOverviewActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private ClassGroupPresenter2 injectClassGroupPresenter2(ClassGroupPresenter2 instance){
     // ClassGroupPresenter2 holds a single ClassGroupService.
     ClassGroupPresenter2_MembersInjector.injectKlassRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private StudentPresenter2 injectStudentPresenter2(StudentPresenter2 instance){
     // StudentPresenter2 holds a single ClassGroupService.
     StudentPresenterMembersInjector.injectRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private PhonicsBooksActivity injectPhonicsBooksActivity(PhonicsBooksActivity instance){
     // The PhonicsPresenter is built first, then a LocalDataStore fills the book basket manager
     // slot.
     PhonicsBooksActivityInjector.injectPresenter(instance, this.providePhonicsPresenter());
     PhonicsBooksActivityInjector.injectBookBasketManager(instance, this.provideLocalDataStore());
     return instance;
  }

  private GroupStudentPresenter injectGroupStudentPresenter(GroupStudentPresenter instance){
     // GroupStudentPresenter holds a single ClassGroupService.
     GroupStudentRepositoryInjector.injectRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private StudentStudyAnalysisPresenter injectStudentStudyAnalysisPresenter(StudentStudyAnalysisPresenter instance){
     // The AnalysisService is set before the ClassGroupService.
     StudentStudyAnalysisPresenterMembersInjector.injectStudentStudyRepository(instance, this.provideAnalysisService());
     StudentStudyAnalysisPresenterMembersInjector.injectProfileRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private BookBasketActivity injectBookBasketActivity(BookBasketActivity instance){
     // The helper slot is a LocalDataStore, so the five data getters run before the presenter is
     // set.
     BookBasketActivityInjector.injectHelper(instance, this.provideLocalDataStore());
     // The presenter comes straight from ReadingPresenter_Factory.newInstance. This component sets
     // none of its fields.
     BookBasketActivityInjector.injectPresenter(instance, ReadingPresenter_Factory.newInstance());
     return instance;
  }

  private FrequencyBooksActivity injectFrequencyBooksActivity(FrequencyBooksActivity instance){
     // PhonicsPresenter2 is built first and then a LocalDataStore, so a null Retrofit throws
     // before any DAO getter runs.
     FrequencyBooksActivityInjector.injectFrequencyBooksPresenter(instance, this.providePhonicsPresenter2());
     FrequencyBooksActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     return instance;
  }

  private NotificationPresenter injectNotificationPresenter(NotificationPresenter instance){
     // NotificationPresenter holds a single NotificationRemote.
     NotificationPresenter_MembersInjector.injectNotificationRemote(instance, this.provideNotificationRemote());
     return instance;
  }

  private ClassManagerActivity injectClassManagerActivity(ClassManagerActivity instance){
     // ReadingEventPresenter is created with new and not passed through any members injector. Only
     // the EventTracker on the next line comes from this component's graph.
     ClassManagerActivityInjector.injectClassManagerPresenter(instance, new ReadingEventPresenter());
     ClassManagerActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private ManagerGradePresenter injectTestPublishPresenter(ManagerGradePresenter instance){
     // SessionFragmentInjector is the helper that fills ManagerGradePresenter, and its session
     // store field receives a ClassTestRemote.
     SessionFragmentInjector.injectSessionStore(instance, this.provideNetworkClient());
     return instance;
  }

  private ReportCurtPresenter injectReportCurtPresenter(ReportCurtPresenter instance){
     // ReportCurtPresenter holds a single ClassTestRemote.
     ReportCurtPresenter_MembersInjector.injectClassTestRemote(instance, this.provideNetworkClient());
     return instance;
  }

  private ClassGroupActivity injectClassGroupActivity(ClassGroupActivity instance){
     // The class group presenter slot receives a ClassGroupPresenter2 with one ClassGroupService.
     ClassGroupActivityInjector.injectClassGroupPresenter(instance, this.provideClassGroupPresenter2());
     return instance;
  }

  private CoursePresenter injectCoursePresenter(CoursePresenter instance){
     // CoursePresenter holds a single BookService.
     CoursePresenter_MembersInjector.injectBookService(instance, this.provideBookService());
     return instance;
  }

  private ClassStudentDeleteActivity injectClassStudentDeleteActivity(ClassStudentDeleteActivity instance){
     // The delete presenter slot receives a StudentPresenter2.
     ClassStudentDeleteActivityInjector.injectClassStudentDeletePresenter(instance, this.provideStudentPresenter2());
     return instance;
  }

  private CatListPresenter injectCatListPresenter(CatListPresenter instance){
     // CatListPresenter holds a single BookService.
     CatListPresenterMembersInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private BookDetailPresenter2 injectBookDetailPresenter2(BookDetailPresenter2 instance){
     // ErrorTypeFragmentInjector is the helper that fills BookDetailPresenter2, and it sets the
     // BookService.
     ErrorTypeFragmentInjector.injectErrorTypeRepository(instance, this.provideBookService());
     return instance;
  }

  private ClassGroupCreateActivity injectClassGroupCreateActivity(ClassGroupCreateActivity instance){
     // The create presenter slot receives a GroupStudentPresenter.
     ClassGroupCreateActivityInjector.injectClassGroupCreatePresenter(instance, this.provideGroupStudentPresenter());
     return instance;
  }

  private ListPresenter injectListPresenter(ListPresenter instance){
     // ListPresenter holds a single AnalysisService.
     ListPresenterFieldInjector.injectRepository(instance, this.provideAnalysisService());
     return instance;
  }

  private StudentStudyAnalysisActivity injectStudentStudyAnalysisActivity(StudentStudyAnalysisActivity instance){
     // One slot: a StudentStudyAnalysisPresenter holding an AnalysisService and a
     // ClassGroupService.
     StudentStudyAnalysisActivityInjector.injectStudentStudyAnalysisPresenter(instance, this.provideStudentStudyAnalysisPresenter());
     return instance;
  }

  private StudentOverviewPresenter injectStudentOverviewPresenter(StudentOverviewPresenter instance){
     // StudentOverviewPresenter holds a single AnalysisService.
     StudentOverviewPresenter_MembersInjector.injectAnalysisService(instance, this.provideAnalysisService());
     return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance){
     // One slot: a NotificationPresenter with its own NotificationRemote.
     NotificationActivityInjector.injectPresenter(instance, this.provideNotificationPresenter());
     return instance;
  }

  /**
   * Worked count: four getRetrofit calls in one injection. One for the presenter's
   * ClassTestRemote, two for the SharePresenter2's services, and one for the tracker's
   * ConfigRemote.
   */
  private TestPublishActivity injectTestPublishActivity(TestPublishActivity instance){
     // The presenter slot receives a ManagerGradePresenter and the model slot a SharePresenter2.
     // Neither shares a service with the other.
     TestPublishActivityInjector.injectPresenter(instance, this.provideTestPublishPresenter());
     TestPublishActivityInjector.injectModel(instance, this.provideSessionFragment());
     TestPublishActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private BookPagePresenter injectBookPagePresenter(BookPagePresenter instance){
     // BookPagePresenter holds a single BookService.
     BookPagePresenterInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private ReadCommitPresenter injectReadCommitPresenter(ReadCommitPresenter instance){
     // BookDetailPresenterInjector is the helper that fills ReadCommitPresenter, and it sets the
     // BookService.
     BookDetailPresenterInjector.injectApi(instance, this.provideBookService());
     return instance;
  }

  private BookGridPresenter injectChEndPresenter(BookGridPresenter instance){
     // ChEndPresenterFieldInjector is the helper that fills BookGridPresenter, and it sets the
     // BookService.
     ChEndPresenterFieldInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private SubmitResultPresenter injectSubmitResultPresenter(SubmitResultPresenter instance){
     // SubmitResultPresenter holds a single BookService.
     SubmitResultPresenter_MembersInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private EvaluationReportActivity injectEvaluationReportActivity(EvaluationReportActivity instance){
     // The util slot takes getSettingsManager before the presenter, so a null there stops the
     // injection before any ClassTestRemote is built.
     EvaluationReportActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getSettingsManager(), "Cannot return null from a non-@Nullable component method"));
     EvaluationReportActivityInjector.injectPresenter(instance, this.provideReportCurtPresenter());
     return instance;
  }

  private CommendBookPresenter2 injectCommendBookPresenter2(CommendBookPresenter2 instance){
     // CommendRepositoryInjector is the helper that fills CommendBookPresenter2, and it sets the
     // BookService.
     CommendRepositoryInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private QuizStatusPresenter injectQuizStatusPresenter(QuizStatusPresenter instance){
     // QuizStatusPresenter holds a single BookService.
     QuizStatusPresenter_MembersInjector.injectBookService(instance, this.provideBookService());
     return instance;
  }

  private DurationPresenter injectDurationPresenter(DurationPresenter instance){
     // DurationPresenter holds a single BookService.
     DurationPresenterMembersInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private ChapterPresenter injectChapterPresenter(ChapterPresenter instance){
     // ConfigFieldInjector is the helper that fills ChapterPresenter, and it sets the
     // WordRepository.
     ConfigFieldInjector.injectRepository(instance, this.provideRetrofitService2());
     return instance;
  }

  private WordPractisePresenter injectWordPractisePresenter(WordPractisePresenter instance){
     // CatListPresenterInjector is the helper that fills WordPractisePresenter, and it sets the
     // BookService.
     CatListPresenterInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private MangerAnalysisActivity injectMangerAnalysisActivity(MangerAnalysisActivity instance){
     // The analysis presenter slot receives a ClassOverviewPresenter. It is a separate instance
     // from the one AnalysisClassOverviewActivity gets.
     MangerAnalysisActivityInjector.injectMangerAnalysisPresenter(instance, this.provideClassOverviewPresenter());
     MangerAnalysisActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private TaskPresenter injectTaskPresenter(TaskPresenter instance){
     // TaskPresenter holds a single MedalRemote.
     TaskPresenter_MembersInjector.injectMedalRemote(instance, this.provideMedalRemote());
     return instance;
  }

  private BookRoomEnglishActivity injectBookRoomEnglishActivity(BookRoomEnglishActivity instance){
     // The CoursePresenter is built first, then a LocalDataStore fills the app data store slot.
     BookRoomEnglishActivityInjector.injectBookRoomEnglishPresenter(instance, this.provideCoursePresenter());
     BookRoomEnglishActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     return instance;
  }

  private BeanDetailPresenter injectBeanDetailPresenter(BeanDetailPresenter instance){
     // BeanDetailPresenter holds a single MedalRemote.
     BeanDetailPresenterMembersInjector.injectRepository(instance, this.provideMedalRemote());
     return instance;
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance){
     // UserInfoPresenter holds a single ApiRepository.
     UserInfoPresenterMembersInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private BookRoomChineseActivity injectBookRoomChineseActivity(BookRoomChineseActivity instance){
     // Worked count: two getRetrofit calls (the CatListPresenter's BookService and the tracker's
     // ConfigRemote) and two getUtilManager calls (the LocalDataStore and the preference helper
     // slot).
     BookRoomChineseActivityInjector.injectBookRoomChinesePresenter(instance, this.provideCatListPresenter());
     BookRoomChineseActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     BookRoomChineseActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     BookRoomChineseActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private WordCardPresenter injectWordCardPresenter(WordCardPresenter instance){
     // WordCardPresenter holds a single BookService.
     WordCardPresenterInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private MaterialPresenter2 injectMaterialPresenter2(MaterialPresenter2 instance){
     // MaterialPresenter2 holds a single MaterialRemote.
     MaterialPresenter2MembersInjector.injectMaterialRemote(instance, this.provideMaterialRemote());
     return instance;
  }

  private MaterialBooksPresenter injectMaterialBooksPresenter(MaterialBooksPresenter instance){
     // MaterialBooksPresenter holds a single MaterialRemote.
     MaterialBooksPresenterInjector.injectService(instance, this.provideMaterialRemote());
     return instance;
  }

  private UnsubmittedStudentPresenter injectUnsubmittedStudentPresenter(UnsubmittedStudentPresenter instance){
     // StudentPresenterInjector is the helper that fills UnsubmittedStudentPresenter, and it sets
     // the BookService.
     StudentPresenterInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private CommentPresenter injectTestManagerPresenter(CommentPresenter instance){
     // CommentPresenter holds a single ClassTestRemote.
     CommentPresenterInjector.injectRepository(instance, this.provideNetworkClient());
     return instance;
  }

  private TestReportPresenter injectTestOnceReportPresenter(TestReportPresenter instance){
     // TestReportPresenter holds a single ClassTestRemote.
     TestReportPresenter_MembersInjector.injectClassTestRemote(instance, this.provideNetworkClient());
     return instance;
  }

  private BookDetailChineseActivity injectBookDetailChineseActivity(BookDetailChineseActivity instance){
     // Worked count: two getRetrofit calls (the presenter's BookService and the tracker's
     // ConfigRemote) and two getUtilManager calls (the preference helper slot and the
     // LocalDataStore). The event bus slot takes getPrefsHelper.
     BookDetailChineseActivityInjector.injectBookDetailPresenter(instance, this.provideBookDetailPresenter2());
     BookDetailChineseActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.netModule.getPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
     BookDetailChineseActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     BookDetailChineseActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     BookDetailChineseActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private TestPagePresenter injectTestPagePresenter(TestPagePresenter instance){
     // TestPagePresenter holds a single ClassTestRemote.
     TestPagePresenter_MembersInjector.injectClassTestRemote(instance, this.provideNetworkClient());
     return instance;
  }

  private ClassTestReportPresenter injectClassTestReportPresenter(ClassTestReportPresenter instance){
     // ClassTestReportPresenter holds a single ClassTestRemote.
     ClassTestReportPresenterMembersInjector.injectRepository(instance, this.provideNetworkClient());
     return instance;
  }

  private CommendBookPresenter injectCommendBookPresenter(CommendBookPresenter instance){
     // CommendBookPresenter holds a single BookService.
     CommendBookPresenterFieldInjector.injectRepository(instance, this.provideBookService());
     return instance;
  }

  private PublishPresenter injectPublishPresenter(PublishPresenter instance){
     // The three services are set in this order: ClassGroupService, BookService, ClassTestRemote.
     // A null Retrofit throws at the first one, before any field is set.
     TripleFieldInjector.injectFirst(instance, this.provideClassGroupService());
     TripleFieldInjector.injectSecond(instance, this.provideBookService());
     TripleFieldInjector.injectThird(instance, this.provideNetworkClient());
     return instance;
  }

  private ClassGroupPresenter injectClassGroupPresenter(ClassGroupPresenter instance){
     // ClassGroupPresenter holds a single ClassGroupService.
     ClassGroupPresenterFieldInjector.injectRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private StudentListPresenter2 injectStudentListPresenter2(StudentListPresenter2 instance){
     // StudentListPresenter2 holds a single BookService.
     StudentListPresenter2_MembersInjector.injectBookService(instance, this.provideBookService());
     return instance;
  }

  private GroupAddStudentsPresenter injectGroupAddStudentsPresenter(GroupAddStudentsPresenter instance){
     // ProfileFragmentInjector is the helper that fills GroupAddStudentsPresenter, and it sets the
     // ClassGroupService.
     ProfileFragmentInjector.injectProfileRepository(instance, this.provideClassGroupService());
     return instance;
  }

  private StudentPresenter injectStudentPresenter(StudentPresenter instance){
     // ClassCreatePresenterInjector is the helper that fills StudentPresenter, and it sets the
     // ApiRepository.
     ClassCreatePresenterInjector.injectService(instance, this.provideRetrofitService());
     return instance;
  }

  private AnalysisClassCNActivity injectAnalysisClassCNActivity(AnalysisClassCNActivity instance){
     // One slot: a ListPresenter with its own AnalysisService.
     AnalysisClassCNActivityInjector.injectPresenter(instance, this.provideListPresenter());
     return instance;
  }

  private MedalsPresenter injectMedalsPresenter(MedalsPresenter instance){
     // MedalsPresenter holds a single MedalRemote.
     MedalsPresenter_MembersInjector.injectMedalRemote(instance, this.provideMedalRemote());
     return instance;
  }

  private MedalPresenter injectMedalPresenter(MedalPresenter instance){
     // MedalRepositoryInjector is the helper that fills MedalPresenter, and it sets the
     // MedalRemote.
     MedalRepositoryInjector.injectRepository(instance, this.provideMedalRemote());
     return instance;
  }

  private AnalysisStudentCNActivity injectAnalysisStudentCNActivity(AnalysisStudentCNActivity instance){
     // One slot: a StudentOverviewPresenter with its own AnalysisService.
     AnalysisStudentCNActivityInjector.injectPresenter(instance, this.provideStudentOverviewPresenter());
     return instance;
  }

  private ResultPresenter injectResultPresenter(ResultPresenter instance){
     // RepoFieldInjector is the helper that fills ResultPresenter, and it sets the ApiRepository.
     RepoFieldInjector.injectRepository(instance, this.provideRetrofitService());
     return instance;
  }

  private NewBooksActivity injectNewBooksActivity(NewBooksActivity instance){
     // The BookPagePresenter comes first, then a LocalDataStore for the book basket manager slot.
     NewBooksActivity_MembersInjector.injectPresenter(instance, this.provideBookPagePresenter());
     NewBooksActivity_MembersInjector.injectBookBasketManager(instance, this.provideLocalDataStore());
     return instance;
  }

  /**
   * ChTextActivity, ChReadActivity, QuizCNActivity, QuizActivity and ListenLookPractiseActivity
   * each get their own ErrorTypePresenter with its own BookService.
   */
  private ChTextActivity injectChTextActivity(ChTextActivity instance){
     // The preference helper is checked first, so a null util manager stops the injection before
     // the ErrorTypePresenter builds its BookService.
     ChTextActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     ChTextActivityInjector.injectChContentPresenter(instance, this.provideChContentPresenter());
     return instance;
  }

  /**
   * Two BookService objects are built here, one for ReadCommitPresenter and one for
   * ErrorTypePresenter, plus a ConfigRemote for the tracker.
   */
  private ChReadActivity injectChReadActivity(ChReadActivity instance){
     ChReadActivityInjector.injectChReadPresenter(instance, this.provideReadCommitPresenter());
     ChReadActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     ChReadActivityInjector.injectToastHelper(instance, this.provideLogger());
     ChReadActivityInjector.injectChContentPresenter(instance, this.provideChContentPresenter());
     return instance;
  }

  private ChEndActivity injectChEndActivity(ChEndActivity instance){
     // One slot: a BookGridPresenter with its own BookService.
     ChEndActivityInjector.injectChEndPresenter(instance, this.provideChEndPresenter());
     return instance;
  }

  private QuizCNActivity injectQuizCNActivity(QuizCNActivity instance){
     // Worked count: three getRetrofit calls, one each for the SubmitResultPresenter's
     // BookService, the tracker's ConfigRemote and the ErrorTypePresenter's BookService.
     QuizCNActivityInjector.injectUtil(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     QuizCNActivityInjector.injectPresenter(instance, this.provideSubmitResultPresenter());
     QuizCNActivityInjector.injectTracker(instance, this.provideLogger());
     QuizCNActivityInjector.injectQuizHelper(instance, this.provideChContentPresenter());
     return instance;
  }

  private CommendEnBookDetailActivity injectCommendEnBookDetailActivity(CommendEnBookDetailActivity instance){
     // Worked count: two getRetrofit calls (the CommendBookPresenter2's BookService and the
     // tracker's ConfigRemote) and two getUtilManager calls (the preference helper slot and the
     // LocalDataStore). The event bus slot takes getPrefsHelper.
     CommendEnBookDetailActivityInjector.injectCommendEnBookDetailPresenter(instance, this.provideCommendBookPresenter2());
     CommendEnBookDetailActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     CommendEnBookDetailActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     CommendEnBookDetailActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.netModule.getPrefsHelper(), "Cannot return null from a non-@Nullable component method"));
     CommendEnBookDetailActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private CommendQuizWrongActivity injectCommendQuizWrongActivity(CommendQuizWrongActivity instance){
     // One slot: a QuizStatusPresenter with its own BookService.
     CommendQuizWrongActivity_MembersInjector.injectPresenter(instance, this.provideQuizStatusPresenter());
     return instance;
  }

  private WordSummaryActivity injectWordSummaryActivity(WordSummaryActivity instance){
     // The word summary presenter slot receives a DurationPresenter.
     WordSummaryActivityInjector.injectWordSummaryPresenter(instance, this.provideDurationPresenter());
     return instance;
  }

  private WordPractiseActivity injectWordPractiseActivity(WordPractiseActivity instance){
     // The presenter slot receives a ChapterPresenter with its own WordRepository.
     WordPractiseActivityInjector.injectPresenter(instance, this.provideChapterPresenter());
     return instance;
  }

  private WordPractiseResultActivity injectWordPractiseResultActivity(WordPractiseResultActivity instance){
     // The presenter slot receives a WordPractisePresenter with its own BookService.
     WordPractiseResultActivityInjector.injectPresenter(instance, this.provideWordPractisePresenter());
     return instance;
  }

  private GardenerBeanActivity injectGardenerBeanActivity(GardenerBeanActivity instance){
     // The gardener bean presenter slot receives a TaskPresenter. With the tracker, this injection
     // makes two getRetrofit calls.
     GardenerBeanActivityInjector.injectGardenerBeanPresenter(instance, this.provideTaskPresenter());
     GardenerBeanActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     GardenerBeanActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private SnowBeanDetailListActivity injectSnowBeanDetailListActivity(SnowBeanDetailListActivity instance){
     // The snow bean presenter slot receives a BeanDetailPresenter with one MedalRemote.
     SnowBeanDetailListActivityInjector.injectSnowBeanPresenter(instance, this.provideBeanDetailPresenter());
     return instance;
  }

  private IdentificationSelectorActivity injectIdentificationSelectorActivity(IdentificationSelectorActivity instance){
     // The identification presenter slot receives a ValidatePresenter from the same provider that
     // ValidateActivity uses, but as a separate instance with its own pair of ApiRepository
     // objects.
     IdentificationSelectorActivityInjector.injectIdentificationPresenter(instance, this.provideDeviceInfo());
     return instance;
  }

  private ClassInfoChangeActivity injectClassInfoChangeActivity(ClassInfoChangeActivity instance){
     // The presenter brings one ApiRepository and the tracker one ConfigRemote, so this injection
     // makes two getRetrofit calls.
     ClassInfoChangeActivityInjector.injectClassInfoChangePresenter(instance, this.provideUserInfoPresenter());
     ClassInfoChangeActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private ReadTextPreviewActivity injectReadTextPreviewActivity(ReadTextPreviewActivity instance){
     // The read text presenter slot receives a WordCardPresenter.
     ReadTextPreviewActivityInjector.injectReadTextPresenter(instance, this.provideWordCardPresenter());
     return instance;
  }

  private SetMaterialActivity injectSetMaterialActivity(SetMaterialActivity instance){
     SetMaterialActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     // The preference helper is checked first. The MaterialPresenter2 and the tracker each add one
     // getRetrofit call.
     SetMaterialActivityInjector.injectSetMaterialPresenter(instance, this.provideMaterialPresenter2());
     SetMaterialActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private MaterialBooksActivity injectMaterialBooksActivity(MaterialBooksActivity instance){
     // Worked count: getUtilManager is called twice (this slot and the LocalDataStore).
     // getRetrofit is called twice (the presenter's MaterialRemote and the tracker's
     // ConfigRemote).
     MaterialBooksActivityInjector.injectPreferenceHelper(instance, Preconditions.checkNotNull(this.netModule.getUtilManager(), "Cannot return null from a non-@Nullable component method"));
     MaterialBooksActivityInjector.injectAppDataStore(instance, this.provideLocalDataStore());
     MaterialBooksActivityInjector.injectMaterialBooksPresenter(instance, this.provideMaterialBooksPresenter());
     MaterialBooksActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private CommendRemindActivity injectCommendRemindActivity(CommendRemindActivity instance){
     // The presenter slot receives an UnsubmittedStudentPresenter. With the tracker, this
     // injection makes two getRetrofit calls.
     CommendRemindActivityInjector.injectPresenter(instance, this.provideUnsubmittedStudentPresenter());
     CommendRemindActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private TestManagerActivity injectTestManagerActivity(TestManagerActivity instance){
     // The presenter slot receives a CommentPresenter holding a ClassTestRemote.
     TestManagerActivityInjector.injectPresenter(instance, this.provideTestManagerPresenter());
     TestManagerActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private TestOnceReportActivity injectTestOnceReportActivity(TestOnceReportActivity instance){
     // The presenter slot receives a TestReportPresenter holding a ClassTestRemote.
     TestOnceReportActivityInjector.injectPresenter(instance, this.provideTestOnceReportPresenter());
     TestOnceReportActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private StuTestHistoryActivity injectStuTestHistoryActivity(StuTestHistoryActivity instance){
     // The history presenter slot receives a TestPagePresenter.
     StuTestHistoryActivityInjector.injectStuTestHistoryPresenter(instance, this.provideTestPagePresenter());
     return instance;
  }

  private ClassTestReportActivity injectClassTestReportActivity(ClassTestReportActivity instance){
     // One slot: a ClassTestReportPresenter with its own ClassTestRemote.
     ClassTestReportActivityInjector.injectClassTestReportPresenter(instance, this.provideClassTestReportPresenter());
     return instance;
  }

  private CommendBookPronounceActivity injectCommendBookPronounceActivity(CommendBookPronounceActivity instance){
     // The pronounce presenter slot receives a CommendBookPresenter.
     CommendBookPronounceActivityInjector.injectCommendBookPronouncePresenter(instance, this.provideCommendBookPresenter());
     return instance;
  }

  private PublishTaskTestActivity injectPublishTaskTestActivity(PublishTaskTestActivity instance){
     // PublishPresenter needs three services and the tracker one more, so this injection makes
     // four getRetrofit calls.
     PublishTaskTestActivityInjector.injectPresenter(instance, this.providePublishPresenter());
     PublishTaskTestActivityInjector.injectTracker(instance, this.provideLogger());
     return instance;
  }

  private GroupChooseActivity injectGroupChooseActivity(GroupChooseActivity instance){
     // The group choose presenter slot receives a ClassGroupPresenter.
     GroupChooseActivityInjector.injectGroupChoosePresenter(instance, this.provideClassGroupPresenter());
     return instance;
  }

  private StudentsInGroupActivity injectStudentsInGroupActivity(StudentsInGroupActivity instance){
     // Only a tracker is set, so this injection makes one getRetrofit call and builds no
     // presenter.
     StudentsInGroupActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private CommendCompleteDetailActivity injectCommendCompleteDetailActivity(CommendCompleteDetailActivity instance){
     // The complete detail presenter slot receives a StudentListPresenter2.
     CommendCompleteDetailActivityInjector.injectCommendCompleteDetailPresenter(instance, this.provideStudentListPresenter2());
     return instance;
  }

  private GroupAddStudentsActivity injectGroupAddStudentsActivity(GroupAddStudentsActivity instance){
     // The GroupAddStudentsPresenter and the tracker each make one getRetrofit call.
     GroupAddStudentsActivityInjector.injectGroupAddStudentsPresenter(instance, this.provideGroupAddStudentsPresenter());
     GroupAddStudentsActivityInjector.injectToastHelper(instance, this.provideLogger());
     return instance;
  }

  private IntoStudentActivity injectIntoStudentActivity(IntoStudentActivity instance){
     // The into student presenter slot receives a StudentPresenter holding an ApiRepository.
     IntoStudentActivityInjector.injectIntoStudentPresenter(instance, this.provideStudentPresenter());
     return instance;
  }

  private MedalsActivity injectMedalsActivity(MedalsActivity instance){
     // One slot: a MedalsPresenter with its own MedalRemote.
     MedalsActivityInjector.injectMedalsPresenter(instance, this.provideMedalsPresenter());
     return instance;
  }

  private MedalInfoActivity injectMedalInfoActivity(MedalInfoActivity instance){
     // The medal info presenter slot receives a MedalPresenter.
     MedalInfoActivityInjector.injectMedalInfoPresenter(instance, this.provideMedalPresenter());
     return instance;
  }

  private BaseImgShareActivity injectBaseImgShareActivity(BaseImgShareActivity instance){
     // The presenter slot receives a ResultPresenter holding an ApiRepository.
     BaseImgShareActivityInjector.injectPresenter(instance, this.provideResultPresenter());
     return instance;
  }

  /**
   * This overload and the five below it have empty bodies. The activity is accepted, nothing is
   * set, and nothing is read from the AppComponent, so even a null argument passes through.
   */
  @Override
  public void inject(final AboutActivity activity){}

  @Override
  public void inject(final QuizCNResultActivity activity){}

  @Override
  public void inject(final QuizExamineActivity activity){}

  @Override
  public void inject(final RankMainActivity activity){}

  @Override
  public void inject(final StuObtainedMedalActivity activity){}

  @Override
  public void inject(final WordCardActivity activity){}

  /**
   * Holds the two inputs until build. The same Builder can be built more than once, and each build
   * gives a separate component over whatever values are set at that moment.
   */
  public static final class Builder {
     /**
      * Read only by build and initialize. The component passes it to ActivityFactory.create and
      * keeps no reference to it.
      */
     private ActivityModule activityModule;
     /**
      * Becomes the component's netModule field in initialize.
      */
     private AppComponent netModule;

     /**
      * Private, so a Builder can only come from DaggerAppComponent.builder.
      */
     private Builder(){}

     /**
      * Both checks run before construction, so a component with an unset input is never created.
      */
     public ActivityComponent build(){
        // Reached only if activityModule was never called, because that setter rejects null
        // itself. The message is the module's canonical class name followed by "must be set".
        if (this.activityModule == null) {
           throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
        }
        // Checked second, so a builder missing both inputs reports the ActivityModule first.
        if (this.netModule == null) {
           throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new DaggerAppComponent(this);
     }

     public Builder activityModule(ActivityModule activityModule){
        // A null argument throws a NullPointerException here, at set time, so build's null check
        // only catches a setter that was never called.
        this.activityModule = Preconditions.checkNotNull(activityModule);
        return this;
     }

     /**
      * Same null rule as activityModule. The AppComponent passed last before build is the one every
      * getter call in the component goes to.
      */
     public Builder appComponent(AppComponent netModule){
        this.netModule = Preconditions.checkNotNull(netModule);
        return this;
     }
  }
}
