/*
 * Shows one page of a book inside ListenLookPractiseActivity, whose static fields (bookPages,
 * currentPage, pendingLoad, exiting, showingHint, readyFlag) are shared by all pages. initView
 * reads the arguments, picks one of twelve layouts from the page's orientation, and binds text,
 * font, highlights and picture. One second later, if this page is still current, it starts
 * playback through loadWordHighlight. shouldPlayVoice chooses between creation audio, plain page
 * audio, auto-advance for picture-only pages, and word-by-word lyric display through
 * ReadingAudioPresenter. Progress reaches the activity as PlayStateEvent, NextPageEvent and
 * ReplayPageEvent posted on the EventBus, often after a DelayedHandler delay. BookTaskView
 * callbacks from the presenter drive score colouring and page changes.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.callback.BooleanCallback;
import com.syrorio.razT.presenter.ReadingAudioPresenter;
import com.syrorio.razT.view.BookTaskView;
import com.syrorio.razT.ui.activity.TranslateDialogActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.app.util.WordHighlighter;
import com.syrorio.razT.util.event.NextPageEvent;
import com.syrorio.razT.util.event.PlayStateEvent;
import com.syrorio.razT.util.event.ReplayPageEvent;
import com.syrorio.razT.util.event.StateChangeEvent;

import base.rx.bus.util.DelayedHandler;
import framework.rx.event.bus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.solidev.library.GetWordTextView;

import raz.syrorio.razcommonlib.entity.Sampler;

public class ProfileFragment extends BaseFragment implements BookTaskView {

    @Inject
    ReadingAudioPresenter presenter;

    /**
     * Parsed from the page's orientation in initView. Values 1 to 12 select a layout in
     * setupLayout, and 9 and 10 are picture only.
     */
    private int layoutType;
    private String fileName;
    /**
     * Zero-based page index into bookPages. File names use position + 1, so page 0 reads p1.mp3
     * and p1.png, and the sampler is read at pages.get(position + 1).
     */
    private int position;
    /**
     * In playVoice, autoAdvancePage and showProgressAt, 0 moves on with NextPageEvent. Any other
     * value stops the lyric display or replays the same page instead.
     */
    private int type;
    private GetWordTextView wordTextView;
    private ImageView picView;
    private Sampler sampler;
    private String[] mp3Paths;
    /**
     * readArguments overwrites this default. The values "create" and "create_stu" route playback
     * to playCreateVoice, using getAudioDir or getStudentAudioDir respectively.
     */
    private String typeName = "bookstore";
    private String stuUserName;
    /**
     * Set by collectWordData and never cleared in this class. Once a page's word data is faulty,
     * every later loadWordHighlight on this fragment takes the plain-audio fallback.
     */
    private boolean hasDataError;//是否是无效数据
    /**
     * Taken from the host activity's getWords. When null, bindPage sets no highlight colour or
     * texts.
     */
    private List<String> highlightTexts;


    /**
     * Returns true only for a normal page whose lyric JSON exists and whose playback is not
     * blocked. Every false return has either already handled the page (creation audio,
     * auto-advance or plain audio) or was blocked by pendingLoad, exiting or showingHint. The
     * checks run in a fixed order: pendingLoad, then the creation modes, then exiting, then the
     * files.
     */
    private boolean shouldPlayVoice() {
        if (ListenLookPractiseActivity.pendingLoad) {
            return false;
        } else if (typeName.equals("create")) {
            playCreateVoice(true);
            return false;
        } else if (typeName.equals("create_stu")) {
            playCreateVoice(false);
            return false;
        }
        if (ListenLookPractiseActivity.exiting) {
            return false;
        } else {
            // With fileName b1 and position 0, this is getCacheDir("/bookReading") followed by
            // /b1/mp3/p1.mp3.
            String voicePath = CacheDirUtil.getCacheDir("/bookReading") + "/" + fileName + "/mp3/p" + (position + 1) + ".mp3";
            String lyricsJson = CacheDirUtil.getCacheDir("/bookReading") + "/" + fileName + "/lrc.json";
            File lyricsJsonFile = new File(lyricsJson);
            File voicePathFile = new File(voicePath);
            // Picture-only layouts with no audio file go straight to autoAdvancePage. If they do
            // have audio, they fall through to the later checks like any other page.
            if ((layoutType == 9 || layoutType == 10) && !voicePathFile.exists()) {
                autoAdvancePage();
                LogUtil.logInfo("纯图片的");
                return false;
            } else if (ListenLookPractiseActivity.showingHint) {
                return false;
            } else if (!lyricsJsonFile.exists()) {
                EventBus.getInstance().post(new PlayStateEvent(3));
                LogUtil.logInfo("魔力童");
                playVoice();
                return false;
            } else {
                EventBus.getInstance().post(new PlayStateEvent(3));
                return true;
            }
        }
    }

    /**
     * 单独播放音频
     */
    private void playVoice() {
        // For a type other than 0, a lyric display flagged by readyFlag is stopped first, and a
        // pending load aborts before any audio starts.
        if (type != 0) {
            if (ListenLookPractiseActivity.readyFlag) {
                LyricDisplayUtils.getInstance().stop();
                ListenLookPractiseActivity.readyFlag = false;
            }
            if (ListenLookPractiseActivity.pendingLoad) {
                return;
            }
        }
        String voicePath = CacheDirUtil.getCacheDir("/bookReading") + "/" + fileName + "/mp3/p" + (position + 1) + ".mp3";
        LyricDisplayUtils.getInstance().setVoice(RazApplication.getInstance(), voicePath, new BooleanCallback() {

            @Override
            public void onResult(boolean isSuccess) {
                // showingHint is checked again when playback ends, so a hint shown during playback
                // suppresses every follow-up event.
                if (ListenLookPractiseActivity.showingHint)
                    return;
                if (type == 0) {
                    if (isSuccess) {
                        if (!ListenLookPractiseActivity.exiting) {
                            EventBus.getInstance().post(new PlayStateEvent(1));
                        }
                        // The last page (index bookPages.size() - 1) posts PlayStateEvent(4) after
                        // 1s instead of a NextPageEvent. With 5 pages, position 4 ends the book,
                        // while position 2 moves on to page 3.
                        if ((ListenLookPractiseActivity.bookPages.size() - 1) == position) {
                            new DelayedHandler(getActivity()).postDelayed(() -> EventBus.getInstance().post(new PlayStateEvent(4)), 1000);
                        } else {
                            if (!ListenLookPractiseActivity.exiting) {
                                new DelayedHandler(getActivity()).postDelayed(() -> EventBus.getInstance().post(new NextPageEvent(position + 1)), 1000);
                            }
                        }
                    }
                } else {
                    if (isSuccess) {
                        if (!ListenLookPractiseActivity.exiting) {
                            EventBus.getInstance().post(new PlayStateEvent(1));
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles a picture-only page with no audio. With type 0 it waits 2s, then reports and either
     * moves to the next page or ends the book. Other types stop the lyric display and ask at once
     * for the same page to be replayed.
     */
    private void autoAdvancePage() {
        if (type == 0) {
            // The delayed task rechecks exiting and showingHint because either can change during
            // the 2s wait.
            new DelayedHandler(getActivity()).postDelayed(() -> {
                if (ListenLookPractiseActivity.exiting) {
                    return;
                }
                if (ListenLookPractiseActivity.showingHint)
                    return;

                EventBus.getInstance().post(new PlayStateEvent(1));
                if ((ListenLookPractiseActivity.bookPages.size() - 1) == position) {
                    EventBus.getInstance().post(new PlayStateEvent(4));
                } else {
                    EventBus.getInstance().post(new NextPageEvent(position + 1));
                }
            }, 2000);
        } else {
            if (ListenLookPractiseActivity.readyFlag) {
                LyricDisplayUtils.getInstance().stop();
                ListenLookPractiseActivity.readyFlag = false;
            }
            if (!ListenLookPractiseActivity.exiting) {
                EventBus.getInstance().post(new PlayStateEvent(1));
            }

            EventBus.getInstance().post(new ReplayPageEvent(position));
        }
    }


    /**
     * The keys match those written by newInstance. getArguments must be non-null, so the fragment
     * has to be created through newInstance.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        position = arguments.getInt("position");
        sampler = arguments.getParcelable("mSampler");
        mp3Paths = arguments.getStringArray("arrMp3s");
        fileName = arguments.getString("fileName");
        typeName = arguments.getString("typeName");
        stuUserName = arguments.getString("stuUserName");
    }

    /**
     * Makes the container for layoutType visible and assigns wordTextView, picView or both.
     * Layouts 7 and 8 set only text, 9 and 10 only a picture, and the default sets neither, so
     * bindPage then skips both. Some layouts shrink the font when the text is long (in characters)
     * and spans many lines as counted by presenter.countLines.
     */
    private void setupLayout() {
        GetWordTextView textView;
        String text = ListenLookPractiseActivity.bookPages.get(position).page_content;
        // Null page content counts as length 0, so it never meets any of the shrink thresholds.
        int textLength = text != null ? text.length() : 0;
        int lineCount = presenter.countLines(text);
        switch (layoutType) {
            case 1:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_left_top).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_left_top);
                picView = ButterKnife.findById(getView(), R.id.iv_left_top);
                // Layout 1: 1200 characters on 6 lines drops to size 12, while 1200 characters on
                // 5 lines keeps the default.
                if (textLength > 1000 && lineCount > 5) {
                    wordTextView.setTextSize(12);
                }
                break;
            case 2:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_left_bottom).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_left_bottom);
                picView = ButterKnife.findById(getView(), R.id.iv_left_bottom);

                break;
            case 3:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_right_top).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_right_top);
                picView = ButterKnife.findById(getView(), R.id.iv_right_top);
                if (textLength > 1000 && lineCount > 14) {
                    wordTextView.setTextSize(14);
                }
                break;
            case 4:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_right_bottom).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_right_bottom);
                picView = ButterKnife.findById(getView(), R.id.iv_right_bottom);
                break;
            case 5:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_right_landscape).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_right_landscape);
                picView = ButterKnife.findById(getView(), R.id.iv_right_landscape);
                break;
            case 6:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_right_sectional).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_right_sectional);
                picView = ButterKnife.findById(getView(), R.id.iv_right_sectional);
                break;
            case 7:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                textView = ButterKnife.findById(getView(), R.id.tv_right);
                textView.setVisibility(View.VISIBLE);
                wordTextView = textView;
                if (textLength > 1000 && lineCount > 18) {
                    wordTextView.setTextSize(14);

                }

                break;
            case 8:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                textView = ButterKnife.findById(getView(), R.id.tv_left);
                textView.setVisibility(View.VISIBLE);
                wordTextView = textView;
                // Layout 8 buckets by length. 801 to 1099 characters needs at least 10 lines to
                // shrink, 1100 to 1199 needs at least 6, and 1200 or more always gets 14. 800 or
                // fewer never shrinks.
                if (textLength > 800 && textLength < 1100) {
                    if (lineCount >= 10) {
                        wordTextView.setTextSize(14);

                    }
                } else if (textLength >= 1100 && textLength < 1200) {
                    if (lineCount >= 6) {
                        wordTextView.setTextSize(14);

                    }
                } else if (textLength >= 1200) {
                    wordTextView.setTextSize(14);

                }

                break;
            // 只有一张图片
            case 9:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                picView = ButterKnife.findById(getView(), R.id.iv_left);
                picView.setVisibility(View.VISIBLE);

                break;
            case 10:
                ButterKnife.findById(getView(), R.id.ll_right).setVisibility(View.VISIBLE);
                picView = ButterKnife.findById(getView(), R.id.iv_right);
                picView.setVisibility(View.VISIBLE);

                break;
            case 11:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_left_sectional).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_left_sectional);
                picView = ButterKnife.findById(getView(), R.id.iv_left_sectional);
                // Layout 11: 571 to 650 characters gives 14 for 4 to 6 lines and 12 for 7 or more.
                // 651 to 754 gives 14 from 4 lines up. Over 754 gives 14 below 4 lines and 12
                // otherwise. For example, 700 characters on 3 lines keeps the default.
                if (textLength > 570 && textLength <= 650) {
                    if (lineCount < 7 && lineCount >= 4) {
                        wordTextView.setTextSize(14);

                    } else if (lineCount >= 7) {
                        wordTextView.setTextSize(12);

                    }
                } else if (textLength > 650 && textLength <= 754) {
                    if (lineCount >= 4) {
                        wordTextView.setTextSize(14);

                    }
                } else if (textLength > 754) {
                    if (lineCount < 4) {
                        wordTextView.setTextSize(14);
                    } else {
                        wordTextView.setTextSize(12);
                    }
                }

                break;
            case 12:
                ButterKnife.findById(getView(), R.id.ll_left).setVisibility(View.VISIBLE);
                ButterKnife.findById(getView(), R.id.ll_left_landscape).setVisibility(View.VISIBLE);
                wordTextView = ButterKnife.findById(getView(), R.id.tv_left_landscape);
                picView = ButterKnife.findById(getView(), R.id.iv_left_landscape);
                break;
            default:
                LogUtil.logInfo("没有这种类型");
                break;
        }
    }

    /**
     * Continues only when shouldPlayVoice returns true, then gathers each word's start time and
     * text from the sampler. Valid data with a text view goes to presenter.showLyrics. Faulty data
     * or a missing text view falls back to playAndScroll for type 0 and playPageAudio otherwise.
     */
    private void loadWordHighlight() {
        if (!shouldPlayVoice()) {
            return;
        }

        ArrayList<String> startList = new ArrayList<>();
        ArrayList<String> wordList = new ArrayList<>();

        collectWordData(startList, wordList);

        if (!hasDataError && wordTextView != null) {
            LogUtil.logInfo("数据没有异常");
            if (type != 0) {
                // Any running lyric display is stopped before a new one starts, but only for types
                // other than 0.
                if (ListenLookPractiseActivity.readyFlag) {
                    LyricDisplayUtils.getInstance().stop();
                    ListenLookPractiseActivity.readyFlag = false;
                }
            }
            presenter.showLyrics(startList, wordList, fileName, position, wordTextView, type);
        } else {
            LogUtil.logInfo("数据异常了");
            if (type == 0) {
                presenter.playAndScroll(position, fileName);
            } else {
                presenter.playPageAudio(position, fileName);
            }
        }


    }

    /**
     * This presenter callback restarts playback only if this page is the activity's current page.
     */
    @Override
    public void showTaskEmpty() {
        if (position == ListenLookPractiseActivity.currentPage) {
            playCurrent();
        }
    }

    private void stopLyric() {
        LyricDisplayUtils.getInstance().stop();
    }

    /**
     * Stopping the LyricDisplayUtils singleton halts its playback no matter which page started it.
     * The presenter is detached before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        stopLyric();

        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Plays the recorded audio for this page from mp3Paths, resolved into a local directory:
     * getAudioDir when createState is true, otherwise getStudentAudioDir with stuUserName. When
     * size() equals position, the page lies past the end and the book ends. A missing file skips
     * ahead after 500ms. On successful playback it advances after 2s, or ends on the last page.
     */
    private void playCreateVoice(final boolean createState) {
        if (ListenLookPractiseActivity.bookPages == null) {
            return;
        }

        if (ListenLookPractiseActivity.bookPages.size() == position) {
            LogUtil.logInfo("myCreate-theEnd");
            EventBus.getInstance().post(new PlayStateEvent(4));
            return;
        }
        if (position < ListenLookPractiseActivity.bookPages.size() && position < mp3Paths.length) {
            String mp3Path = mp3Paths[position];
            // A path containing http keeps only its last segment, including the slash, so a value
            // ending in /a/p3.mp3 becomes /p3.mp3 before FileUtil.getFileName is applied.
            if (mp3Path.contains("http")) {
                mp3Path = mp3Path.substring(mp3Path.lastIndexOf("/"), mp3Path.length());
            }
            if (createState) {
                mp3Path = CacheDirUtil.getAudioDir(fileName) + FileUtil.getFileName(mp3Path);
            } else {
                mp3Path = CacheDirUtil.getStudentAudioDir(fileName, stuUserName) + FileUtil.getFileName(mp3Path);
            }
            LogUtil.logInfo("myCreate-position:" + position + " mp3Path:" + mp3Path);
            if (!fileExists(mp3Path)) {
                LogUtil.logInfo("myCreate-mp3Path:不存在");
                new DelayedHandler(getActivity()).postDelayed(() -> {
                    if ((ListenLookPractiseActivity.bookPages.size() - 1) == position) {
                        EventBus.getInstance().post(new PlayStateEvent(4));
                    } else {
                        EventBus.getInstance().post(new NextPageEvent(position + 1));
                    }
                }, 500);
                return;
            }
            // These checks come after the missing-file branch, so a missing file still schedules
            // the skip even while exiting or not resumed.
            if (ListenLookPractiseActivity.exiting || !isResumed()) {
                return;
            }
            if (ListenLookPractiseActivity.showingHint)
                return;

            EventBus.getInstance().post(new PlayStateEvent(3));
            LyricDisplayUtils.getInstance().setVoice(RazApplication.getInstance(), mp3Path, new BooleanCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (ListenLookPractiseActivity.showingHint)
                        return;
                    if (isSuccess) {
                        if (!ListenLookPractiseActivity.exiting) {
                            EventBus.getInstance().post(new PlayStateEvent(1));
                        }
                        if ((ListenLookPractiseActivity.bookPages.size() - 1) == position) {
                            EventBus.getInstance().post(new PlayStateEvent(4));
                        } else {
                            new DelayedHandler(getActivity()).postDelayed(() -> EventBus.getInstance().post(new NextPageEvent(position + 1)), 2000);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据文件路径判断文件是否存在
     *
     * @param filePath 文件路径
     */
    private boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    /**
     * Order matters here. The presenter is attached first. readArguments must run before anything
     * reads position. The words are fetched next. A null or empty bookPages stops setup before the
     * orientation is parsed.
     */
    @Override
    public void initView() {
        presenter.attachView(this);
        readArguments();

        // The host activity must be a ListenLookPractiseActivity; any other host fails this cast.
        highlightTexts = ((ListenLookPractiseActivity) activity).getWords();

        if (ListenLookPractiseActivity.bookPages == null) {
            return;
        } else if (ListenLookPractiseActivity.bookPages.size() == 0) {
            return;
        }
        String pageType = ListenLookPractiseActivity.bookPages.get(position).orientation;
        // A non-numeric orientation falls back to layout 1 and calls finish() on getActivity(), while still
        // binding the page. Numeric values outside 1 to 12 parse fine and hit the default branch.
        try {
            layoutType = Integer.parseInt(pageType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("格式不对，在11种之外");
            layoutType = 1;
            EventBus.getInstance().post(new PlayStateEvent(5));
            getActivity().finish();
        }
        setupLayout();
        bindPage();
    }

    /**
     * Fills the text and picture. After 1s it starts playback only if this page is still current,
     * so pages that are not current stay silent.
     */
    private void bindPage() {
        if (wordTextView != null) {
            wordTextView.setTypeface(FontFactory.createTypeface(9));
            // The page text is normalised by WordHighlighter before it is set on the view.
            String text = WordHighlighter.normalizeText(ListenLookPractiseActivity.bookPages.get(position).page_content);

            if (highlightTexts != null) {
                wordTextView.setHighLightColor(Color.parseColor("#0A74DA"));
                wordTextView.setHighlightTexts(highlightTexts);
            }
            wordTextView.setText(text);

            wordTextView.setOnWordClickListener(word -> {
                if (!TextUtils.isEmpty(word)) {
                    // A tapped non-empty word is lower-cased and passed, together with the current
                    // book's orientation, to the translation dialog.
                    TranslateDialogActivity.start(activity, word.toLowerCase(), ((ListenLookPractiseActivity) activity).viewHolder.bookDetail.orientation);
                }
            });
        }
        if (picView != null) {
            // The picture uses the same numbering as the audio, so position 0 loads pic/p1.png.
            String picPath = CacheDirUtil.getCacheDir("/bookReading") + "/" + fileName + "/pic/p" + (position + 1) + ".png";
            ImageLoader2.load(activity, picPath, picView);
        }

        new DelayedHandler(getActivity()).postDelayed(() -> {
            if (position == ListenLookPractiseActivity.currentPage) {
                loadWordHighlight();
            }
        }, 1000);
    }

    /**
     * The public way to start this page's playback. It does nothing while pendingLoad is set.
     */
    public void playCurrent() {
        if (!ListenLookPractiseActivity.pendingLoad) {
            loadWordHighlight();
        }
    }

    /**
     * Stores every argument in the Bundle under the keys that readArguments reads back.
     */
    public static ProfileFragment newInstance(int position, Sampler sampler, String[] arrMp3s, String typeName, String fileName, int type, String stuUserName) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        args.putStringArray("arrMp3s", arrMp3s);
        args.putParcelable("mSampler", sampler);
        args.putString("fileName", fileName);
        args.putString("typeName", typeName);
        args.putString("stuUserName", stuUserName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void showStateChange(StateChangeEvent event) {
        // Colours the words by their scores in the evaluation result, only on the current page, and
        // re-enables word tapping there.
        if (position == ListenLookPractiseActivity.currentPage) {
            LogUtil.logInfo("result===>" + event.word);
            if (wordTextView != null) {
                WordHighlighter.highlightWords(wordTextView, event.result);
                wordTextView.setGetWordable(true);
            }
        }
    }

    /**
     * Turns off word tapping on the page whose index equals value. showStateChange turns it back
     * on for the current page.
     */
    @Override
    public void showScore(int value) {
        if (position == value) {
            if (wordTextView != null) {
                wordTextView.setGetWordable(false);
            }
        }
    }

    /**
     * After 1s, unless the activity is exiting, moves to page pos + 1. This happens for every
     * type.
     */
    @Override
    public void showRank(final int pos) {

        new DelayedHandler(getActivity()).postDelayed(() -> {
            if (!ListenLookPractiseActivity.exiting) {
                EventBus.getInstance().post(new NextPageEvent(pos + 1));
            }
        }, 1000);
    }

    /**
     * After 500ms, unless the activity is exiting, asks for page pos to be replayed.
     */
    @Override
    public void showLevel(final int pos) {

        new DelayedHandler(getActivity()).postDelayed(() -> {
            if (!ListenLookPractiseActivity.exiting) {
                EventBus.getInstance().post(new ReplayPageEvent(pos));
            }
        }, 500);
    }

    @Override
    public void showProgressAt(final int pos, int delayMillis) {
        // The delay is in milliseconds.
        new DelayedHandler(getActivity()).postDelayed(() -> {
            if (!ListenLookPractiseActivity.exiting) {
                // Type 0 moves on from pos. Other types only stop the lyric display.
                if (type == 0) {
                    EventBus.getInstance().post(new NextPageEvent(pos + 1));
                } else {
                    stopLyric();
                }
            }
        }, delayMillis);
    }

    /**
     * 收集这一页每个单词的起始时间和文本，数据缺失时标记为异常
     */
    private void collectWordData(List<String> startList, List<String> wordList) {
        try {
            // The sampler is indexed at position + 1 and only the first section is read. A missing
            // page, section or word list throws, and the catch marks that as a data error.
            int count = sampler.pages.get(position + 1).sections.get(0).words.size();
            for (int i = 0; i < count; i++) {
                String start = sampler.pages.get(position + 1).sections.get(0).words.get(i).cue_start_ms;
                String word = sampler.pages.get(position + 1).sections.get(0).words.get(i).word_text;
                if (TextUtils.isEmpty(start)) {
                    hasDataError = true;
                } else {
                    startList.add(start);
                }

                if (TextUtils.isEmpty(word)) {
                    hasDataError = true;
                } else {
                    wordList.add(word);
                }
                // The loop stops at the first word with an empty start time or empty text. The
                // partial lists then go unused, because loadWordHighlight takes the fallback.
                if (hasDataError) {
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            hasDataError = true;
        }
    }
}
