package com.syrorio.razT.presenter;

import com.syrorio.razT.data.WordRepository;
import com.syrorio.razT.view.WordPractiseView;

import javax.inject.Inject;

/**
 * Presenter for the word list of one practice chapter.
 */
public class ChapterPresenter extends BasePresenter<WordPractiseView> {
    @Inject
    WordRepository wordRepository;

    @Inject
    ChapterPresenter() {}

    /**
     * Every outcome calls showProgress first, pairing with the earlier hideProgress. A non-empty
     * list shows the content and then showPractiseWords. An empty or null list shows the empty
     * state, and an error the content.
     */
    public void loadChapters(int chapterId) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(wordRepository.getWordPractise(chapterId)
                .subscribe(entity -> {
                    view.showProgress();
                    if (entity.data != null && entity.data.size() > 0) {
                        view.showPractiseEnd();
                        view.showPractiseWords(entity.data);
                    } else {
                        view.showPractiseEmpty();
                    }
                }, error -> {
                    view.showProgress();
                    view.showPractiseEnd();
                }));
    }
}
