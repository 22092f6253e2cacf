/*
 * Presenter for a publishing screen with three jobs: it formats a date into a TextView through the
 * view, publishes a test result through ClassTestRemote, and copies a book to groups through
 * BookService. Both network methods return early without a view. They call hideProgress before the
 * request and showProgress in each callback, then hand the result or the error message to
 * PublishDetailView.
 */
package com.syrorio.razT.presenter;

import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.PublishDetailView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.Date;

import javax.inject.Inject;

public class PublishTestPresenter extends BasePresenter<PublishDetailView> {
    @Inject
    BookService publishRepository;

    @Inject
    ClassTestRemote testResultRepository;

    @Inject
    public PublishTestPresenter() { }

    @Override
    public void attachView(PublishDetailView view) {
        super.attachView(view);
    }

    /**
     * The View parameter shadows the presenter's view field, so this.view is needed to reach the
     * PublishDetailView. The parameter must be a TextView, or the cast throws ClassCastException.
     */
    public void showDate(View view, Date date) {
        // date must be non-null because it is read before the view check. The pattern gives a
        // four-digit year and a zero-padded two-digit month and day, each followed by a Chinese
        // unit character.
        String dateText = TimeFormatUtil.formatTimestamp(date.getTime(), "yyyy年MM月dd日");
        if (view != null) {
            TextView textView = (TextView) view;
            this.view.setTextFor(textView, dateText);
        }
    }

    public void publishTest(String ulinId, String klassIds, String desc, String reportUrl, String reportTitle) {
        if (view == null) {
            return;
        }

        view.hideProgress();
        // No scheduler is set, so the callbacks run on whatever thread the returned stream emits
        // on.
        disposables.add(testResultRepository.publishTestResult(ulinId, klassIds, desc, reportUrl, reportTitle).subscribe(publishTestResultBeanResultEntity -> {
            view.showProgress();
            view.showPublishDetail(publishTestResultBeanResultEntity.data);
        }, throwable -> {
            view.showProgress();
            view.showErrorMessage(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void submitTest(String klassIds, String studentIds, String taskId, String desc, String reportTitle) {
        if (view == null) {
            return;
        }

        view.hideProgress();

        // Same flow as publishTest, but the copy result's data goes to showNoticeError.
        disposables.add(publishRepository.copyBookToGroups(klassIds, studentIds, taskId, desc, reportTitle)
                .subscribe(result -> {
                    view.showProgress();
                    view.showNoticeError(result.data);
                }, throwable -> {
                    view.showProgress();
                    view.showErrorMessage(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));
    }
}
