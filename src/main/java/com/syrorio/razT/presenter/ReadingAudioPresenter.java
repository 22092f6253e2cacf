/*
 * Plays per-page book audio and lyrics for a BookTaskView and relays event-bus events to it. Audio
 * paths are built from the cache directory, the book id and level+1, so level 0 maps to p1.mp3.
 * Playback callbacks read the static flags exiting and showingHint and the static bookPages list
 * from ListenLookPractiseActivity. They post PlayStateEvent codes on the shared bus and call the
 * view field without a null check.
 */
package com.syrorio.razT.presenter;

import android.widget.TextView;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.callback.BooleanCallback;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.razT.util.event.ClickEvent;
import com.syrorio.razT.util.event.PlayStateEvent;
import com.syrorio.razT.util.event.RecordEvent;
import com.syrorio.razT.util.event.StateChangeEvent;
import com.syrorio.razT.view.BookTaskView;

import framework.rx.event.bus.EventBus;

import java.util.List;

import javax.inject.Inject;

public class ReadingAudioPresenter extends BasePresenter<BookTaskView> {

    @Inject
    public ReadingAudioPresenter() {
    }

    @Override
    public void attachView(BookTaskView view) {
        super.attachView(view);
        // bindEvents is public, so calling it again after attachView adds a second set of
        // identical subscriptions to disposables.
        bindEvents();
    }

    public void bindEvents() {
        disposables.add(EventBus.getDefault().toObservable(StateChangeEvent.class)
                .subscribe(event -> view.showStateChange(event)));

        disposables.add(EventBus.getDefault().toObservable(ClickEvent.class)
                .subscribe(event -> view.showTaskEmpty()));

        // A recording start reaches the view only when recording is true.
        disposables.add(EventBus.getDefault().toObservable(RecordEvent.class)
                .subscribe(event -> {
                            if (event.recording) {
                                view.showScore(event.page);
                            }
                        }
                ));
    }

    public void playPageAudio(int level, String bookId) {
        // For bookId "42" and level 2 the path is getCacheDir("/bookReading") followed by
        // "/42/mp3/p3.mp3".
        String bookDir = CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId + "/mp3/p" + (
                level + 1) + ".mp3";
        // When the file is not cached and exiting is false, PlayStateEvent(1) is posted before
        // setVoice is called.
        if (!ListenLookPractiseActivity.exiting && !FileUtil.fileExists(bookDir)) {
            EventBus.getDefault().post(new PlayStateEvent(1));
        }
        LyricDisplayUtils.getInstance().setVoice(RazApplication.getInstance(), bookDir, new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // Results arriving while showingHint is set are dropped entirely, so neither the
                // event nor the view call happens.
                if (ListenLookPractiseActivity.showingHint) {
                    return;
                }
                // A false result, or one arriving after exiting is set, posts nothing and leaves
                // the view unchanged.
                if (result && !ListenLookPractiseActivity.exiting) {
                    EventBus.getDefault().post(new PlayStateEvent(1));
                    view.showLevel(level);
                }
            }
        });
    }

    /**
     * Uses the same path and pre-check as playPageAudio, but on success it advances: the last page
     * posts PlayStateEvent(4), and any other page calls showRank with the next level.
     */
    public void playAndScroll(int level, String bookId){
        String bookDir = CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId + "/mp3/p" + (
                level + 1) + ".mp3";
        if (!ListenLookPractiseActivity.exiting && !FileUtil.fileExists(bookDir)) {
            EventBus.getDefault().post(new PlayStateEvent(1));
        }
        LyricDisplayUtils.getInstance().setVoice(RazApplication.getInstance(), bookDir, new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (ListenLookPractiseActivity.showingHint) {
                    return;
                }
                if (result && !ListenLookPractiseActivity.exiting) {
                    EventBus.getDefault().post(new PlayStateEvent(1));

                    // The last page is index bookPages.size() - 1, e.g. with 5 pages level 4 posts
                    // code 4 while level 3 calls showRank(4).
                    if (ListenLookPractiseActivity.bookPages.size() - 1 == level) {
                        EventBus.getDefault().post(new PlayStateEvent(4));
                    } else {

                        if(!ListenLookPractiseActivity.exiting)
                        view.showRank(level + 1);
                    }
                }
            }
        });
    }

    /**
     * Counts bytes equal to 10, the newline, in the platform-default encoding, so it returns line
     * breaks rather than lines: "a\nb" gives 1 and "a\nb\n" gives 2.
     */
    public int countLines(String strs) {
        byte[] ch = strs.getBytes();
        int count = 0;
        for (int i = 0; i < ch.length; i++) {
            if (10 == ch[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * finished selects the mode: 0 advances on completion like playAndScroll, using showProgressAt
     * with 1000; any other value posts code 1 and calls showProgressAt with 300 for the same
     * level.
     */
    public void showLyrics(List<String> scripts, List<String> audioUrl, String id, final int level, TextView infoTextView, final int finished) {
        String bookDir = CacheDirUtil.getCacheDir("/bookReading")+ "/" + id + "/mp3/p" +
                (level + 1) + ".mp3";
        LyricDisplayUtils.getInstance().setContent(RazApplication.getInstance(), infoTextView, bookDir, scripts,audioUrl, new BooleanCallback() {
            @Override
            public void onResult(final boolean b) {
                if (ListenLookPractiseActivity.showingHint) {
                    return;
                }
                // With finished 0 the exiting flag guards the code-1 event and the view call
                // separately, so on the last page code 4 is posted even when exiting is set.
                if (finished == 0) {
                    if (b) {
                        if(!ListenLookPractiseActivity.exiting)
                        EventBus.getDefault().post(new PlayStateEvent(1));

                        if (ListenLookPractiseActivity.bookPages.size() - 1 == level) {
                            LogUtil.logInfo("\u7eaf\u56fe\u72479");
                            EventBus.getDefault().post(new PlayStateEvent(4));
                        } else {
                            LogUtil.logInfo("\u81ea\u52a8\u7ffb\u9875\u4e86");
                            if(!ListenLookPractiseActivity.exiting)
                            view.showProgressAt(level, 1000);
                        }
                    }
                } else {
                    // In this branch a false result does nothing, and exiting guards both the
                    // event and the view call together.
                    if (b) {
                        if (!ListenLookPractiseActivity.exiting) {
                            EventBus.getDefault().post(new PlayStateEvent(1));
                        view.showProgressAt(level, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
