/*
 * Requests one quiz's completion status from BookService, passing its five identifiers through
 * unchanged, and reports the result to a QuizStatusView.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.QuizStatusView;

import javax.inject.Inject;

public class QuizStatusPresenter extends BasePresenter<QuizStatusView> {
    @Inject
    BookService bookService;

    @Inject
    QuizStatusPresenter() {}

    /**
     * Returns at once without a view, otherwise calls showNetworkError before the request. A
     * non-null payload gets showEmptyState and then showQuizStatus; a null payload and a failure
     * both call showLoading and then showErrorMessage, with fixed text for the former and the
     * exception message for the latter.
     */
    public void loadQuizStatus(int activityId, String shareId, String gradeId, String volumeId,
            int quizId) {
        if (view == null) {
            return;
        }
        this.view.showNetworkError();
        disposables.add(bookService.getQuizStatus(activityId, shareId, gradeId, volumeId, quizId)
                .subscribe(entity -> {
                    if (entity.data != null) {
                        view.showEmptyState();
                        view.showQuizStatus(entity.data);
                    } else {
                        view.showLoading();
                        view.showErrorMessage("获取Quiz完成情况失败");
                    }
                }, error -> {
                    view.showLoading();
                    view.showErrorMessage(error.getMessage());
                }));
    }
}
