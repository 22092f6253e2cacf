/*
 * Drives a QuestionView: loadErrorTypes fetches the questions for a page type and hands them to
 * the view, while submitErrorType sends the selected ids and reports the outcome. Both
 * subscriptions go into the inherited disposables, and a submitting flag keeps a second submit
 * from starting while one is pending.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.BookService;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.view.QuestionView;

import javax.inject.Inject;

public class ErrorTypePresenter extends BasePresenter<QuestionView> {

    @Inject
    BookService errorTypeRepository;
    /**
     * 标记当前是否正在提交请求
     */
    private boolean submitting = false;

    @Inject
    public ErrorTypePresenter() {

    }

    @Override
    public void attachView(QuestionView view) {
        super.attachView(view);
    }

    public void submitErrorType(String pageType, String ids) {

        // Drops repeat submits: while a request is pending, the call returns without any feedback
        // to the view.
        if (submitting) {
            return;
        }

        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showToast("请先选择错误类型");
            return;
        }

        // Set before subscribing and cleared in both the success and the error callback; if
        // neither ran, every later submit would be ignored.
        submitting = true;
        disposables.add(errorTypeRepository.getPageDetail(pageType, ids)
                .subscribe(entity -> {
                            // On success the view gets the empty-questions state; the response
                            // entity itself is not read.
                            view.showQuestionsEmpty();
                            submitting = false;
                        },
                        e -> {
                            view.showErrorMessage(e.getMessage());
                            submitting = false;
                        }));
    }


    public void loadErrorTypes(String type) {
        disposables.add(errorTypeRepository.getQuestionsByPageType(type)
                .subscribe(entity -> {
                            // A null data list leads to a toast of the server message; an empty
                            // but non-null list is still passed to showQuestions.
                            if (!(entity.data == null)) {
                                LogUtil.logError("-----showErrorTypes--" + entity.data.size());
                                view.showQuestions(entity.data, type);
                            } else {
                                view.showToast(entity.message);
                            }


                        },
                        throwable -> {
                            LogUtil.logError("-----showErrorTypes--throwable--" + throwable.getMessage());
                            view.showErrorMessage(throwable.getMessage());
                        }));
    }


}
