/*
 * Plays an audio file through one shared MediaPlayer and, while it plays, highlights the words of
 * a TextView one at a time at given millisecond marks. setContent captures the view's text and
 * splits it on whitespace. It then starts playback when no player exists; on later calls it pauses
 * or resumes instead. setVoice does the same toggle without highlighting. setQuizVoice stops
 * whatever plays and, unless that same path was playing, builds a fresh player. During highlighted
 * playback a background ProgressRunnable compares the player position with the time list, finds
 * each word's character range with locateWord and posts it to a main-looper Handler, which
 * repaints the text. stop, also run on completion, releases the player and clears the view,
 * context and both lists.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.callback.BooleanCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LyricDisplayUtils implements Serializable, MediaPlayer.OnCompletionListener {
    /**
     * The only message code the handler reacts to; its obj is a Bundle holding the "start" and
     * "end" character offsets of the word to color.
     */
    protected final int SHOWHIGH = 0;
    /**
     * Time marks in milliseconds, kept as strings and parsed with Integer.valueOf in the progress
     * loop; word i is highlighted once the player position reaches list.get(i).
     */
    List<String>    list;
    List<String>    list1;
    private Context activity   ;
    private TextView       view     ;
    private MediaPlayer    player   ;
    /**
     * Index of the next word to highlight. The progress thread advances it; setContent resets it
     * to 0 only when it creates a new player. It is volatile so each thread sees the other's
     * writes.
     */
    private volatile int   position;
    /**
     * Set only when pause() actually paused a playing player; setContent and setVoice read it to
     * choose between resuming and pausing on a repeat call.
     */
    private boolean        isPause  ;
    private String         path     ;
    private ProgressRunnable runnable ;
    private Thread thread   ;
    private String[] mData;            //文本拆分数组
    private int start = 0;             //单词起始位置
    private int end   = 0;             //单词结束位置
    private List<String> conText = new ArrayList<>();//文本内容拆分集合
    //视图文本
    private String content;
    //文本查找位置
    private int    index;
    private volatile boolean isDestroy;//是否销毁
    private BooleanCallback playEndCallBack;//录音播放完成回调

    //动态更新界面
    private Handler handler = new Handler(RazApplication.getInstance().getMainLooper()) {
        // Runs on the main looper, so the TextView is updated on the UI thread even though the
        // messages come from the progress thread.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SHOWHIGH:
                    // After setDestroy(true) or stop(), which nulls activity and view, queued
                    // highlight messages are dropped here.
                    if (!isDestroy && activity != null && view != null) {
                        Bundle    bundle = (Bundle) message.obj;
                        final int start  = bundle.getInt("start");
                        final int end    = bundle.getInt("end");

                        //防止废弃数据
                        if (end>=start&&start>=0&&end<=content.length()) {

                            //设置文字高亮
                            SpannableStringBuilder style = new SpannableStringBuilder(content);
                            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.swipe_refresh_color3));
                            style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            view.setText(style);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Private so every caller shares the instance from getInstance.
     */
    private LyricDisplayUtils() {
    }
    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * runs once, so exactly one instance is created.
     */
    private static class SingletonHolder {
        static final LyricDisplayUtils INSTANCE = new LyricDisplayUtils();
    }
    public static LyricDisplayUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Makes deserialization hand back the shared instance instead of a second copy.
     */
    private Object readResolve() {
        return getInstance();
    }

    //判断是否正在播放
    public boolean isPlaying() {
        // False when no player exists, as before the first play or after stop().
        if (player !=null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

    //播放结束时停止并回调
    @Override public void onCompletion(MediaPlayer mp) {
        // stop() runs first, so by the time the callback fires, the player, view and lists are
        // already cleared; the callback is skipped after setDestroy(true).
        stop();
        if (!isDestroy && playEndCallBack != null) {
            playEndCallBack.onResult(true);
        }
    }

    //暂停播放
    public void pause() {
        LogUtil.logInfo("<=LyricDisplayUtils=>-pause");
        // Only a playing player is paused, so isPause stays false if nothing is playing; the
        // runnable is flagged paused either way so it stops posting highlights.
        if (player != null && player.isPlaying()) {
            player.pause();
            isPause = true;
        }
        if (runnable != null) {
            runnable.pause();
        }
    }

    /**
     * 播放(高亮显示，string，存在播放时间、字母长度)
     *
     * @param activity              上下文
     * @param view                  展示文本内容TextView
     * @param path                  音频文件路径or URL
     * @param list                  播放时间字符串集合
     * @param letterLengths         字母长度集合
     */
    public void setContent(Context activity, TextView view, String path, List<String> list, List<String> letterLengths, BooleanCallback callback) {
        LogUtil.logInfo("<=LyricDisplayUtils=>-setContent");
        isDestroy = false;
        this.activity = activity;
        this.view = view;
        // The view must already show the text to highlight, because the offsets sent to the
        // handler index into this captured string.
        content = view.getText().toString();
        // Drops the words from a previous call; the split below refills conText.
        if (conText.size()>0) {
            mData = null;
            conText.clear();
        }
        // Splits on runs of whitespace: "I  like cats" gives [I, like, cats], while a leading
        // space would add an empty first word.
        mData = content.split("\\s+");
        for (int i = 0; i < mData.length; i++) {
            conText.add(mData[i]);
        }

        this.path = path;
        this.list = list;
        this.list1 = letterLengths;
        this.playEndCallBack = callback;
        // position, start, end and index are reset only here, so a repeat call while a player
        // exists continues highlighting from where it left off.
        if (player == null) {//第一次点击的时候实例化并播放
            LogUtil.logInfo("<=LyricDisplayUtils=>-setContent-1");
            position = 0;
            start = 0;
            end = 0;
            index = 0;
            player = new MediaPlayer();
            startPlayback(true);
        } else {//再次点击的时候只有播放、暂停状态。
            // A repeat call toggles between resume and pause, but the new lists and callback still
            // replace the old ones, even when the call pauses.
            if (isPause) {
                LogUtil.logInfo("<=LyricDisplayUtils=>-resume");
                resumePlayback();
            } else {
                LogUtil.logInfo("<=LyricDisplayUtils=>-pause");
                pause();
            }
        }
        // list and letterLengths must be non-null here, or toString throws.
        Log.i("<=LyricDisplayUtils=>", "得到的播放时间点：" + list.toString());
        Log.i("<=LyricDisplayUtils=>", "得到的字母长度：" + letterLengths.toString());
        Log.i("<=LyricDisplayUtils=>", "得到的后台文本：" + content);
        Log.i("<=LyricDisplayUtils=>", "得到的后台文本拆分：" + conText.toString());
    }




    /**
     * With true, the handler ignores highlight messages, the progress loop ends at its next check
     * and the end callback is dropped. The player itself keeps playing. setContent, setVoice and
     * setQuizVoice set the flag back to false.
     */
    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
        playEndCallBack = null;
    }

    //仅试题播放使用
    public void setQuizVoice(Activity activity, String path, BooleanCallback callback) {
        //存在当前音频播放
        if (player != null && player.isPlaying()) {
            //停止当前播放、进度条线程置空
            stop();
            //调用播放完成回调
            if (playEndCallBack != null) {
                playEndCallBack.onResult(true);
            }

            //如果再次点击的是当前路经则直接返回
            if (path != null && path.equals(this.path)) {
                // Tapping the same path while it plays works as a stop: the old callback receives
                // true and nothing restarts.
                return;
            }
        }
        isDestroy = false;
        this.playEndCallBack = callback;
        this.activity = activity;
        this.path = path;
        if (this.player == null) {//首次加载音频
            this.player = new MediaPlayer();
        }

        try {
            // Every call, including the first, ends with a brand-new player, so quiz audio never
            // resumes from a pause.
            player.stop();
            player.release();
            player = null;
            player = new MediaPlayer();
            player.setDataSource(activity, Uri.parse(this.path));
            player.prepare();
            player.setOnPreparedListener(mp -> player.start());
            player.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from setDataSource or prepare reports false to the callback just
            // stored.
            if (playEndCallBack != null) {
                playEndCallBack.onResult(false);
            }
        }
    }
    //仅单词辨音使用
    public void setVoice(Context activity, String path, BooleanCallback callback) {
        isDestroy = false;
        this.playEndCallBack = callback;
        this.activity = activity;
        this.path = path;
        if (player == null) {//首次加载，实例化播放器
            player = new MediaPlayer();
            startPlayback(false);
        } else {//再次点击时，播放、暂停状态转换。
            // The new path is stored but used only when a player has to be created. While one
            // exists, this call only pauses or resumes the current audio.
            if (isPause) {//播放处于暂停状态
               resumePlayback();
            } else {//播放正常播放中
                pause();//暂停播放
            }
        }
    }

    //停止播放
    public void stop() {
        // Only flags the runnable; its thread sees stopped on the next loop check and ends by
        // itself.
        if (runnable != null) {
            runnable.stopped = true;
            runnable = null;
        }
        if (thread != null) {
            thread = null;
        }
        // Releasing and nulling the player is what sends the next setContent or setVoice down the
        // first-play path.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        //内存优化
        view = null;
        activity  = null;
        // These are the caller's own list objects being emptied, so a caller that keeps a
        // reference will find them empty.
        if (list!=null) {
            list.clear();
            list = null;
        }
        if (list1 !=null) {
            list1.clear();
            list1 = null;
        }
    }

    //开启音频(带进度的启动)
    private void startPlayback(boolean trackProgress) {
        try {
            player.setDataSource(activity, Uri.parse(path));
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                // Playback and the progress thread start only once preparation finishes;
                // trackProgress is false for setVoice, which has no highlighting.
                player.start();
                isPause = false;

                //多线程更新界面
                if (trackProgress) {
                    // pause, resume and stop reach the thread only through this runnable
                    // reference.
                    runnable = new ProgressRunnable();
                    thread = new Thread(runnable);
                    runnable.stopped = false;
                    thread.start();
                }
            });
            player.setOnCompletionListener(this);
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
            e.printStackTrace();
            // setDataSource failed, so the player is released and nulled and the callback gets
            // false; a later call then starts over with a new player.
            player.release();
            player = null;
            if (playEndCallBack != null) {
                playEndCallBack.onResult(false);
            }
        }
    }
    //恢复播放
    private void resumePlayback() {
        //如果是暂停状态，需要立即启动
        if (isPause) {
            // Restarts the player before waking the runnable, so the thread resumes polling a
            // running player.
            player.start();
            isPause = false;
        }
        if (runnable != null) {//如果runnable对象被销毁了,则不在启动进度更新
            runnable.resume();
        }
    }

    //文本定位查找
    private int locateWord(int position) {
        // Returns the start offset of word number position in content. It searches forward from
        // the previous match after moving past that word's length, so repeated words do not match
        // the same spot. Calls must come in order 0, 1, 2 with index reset first. For "the cat
        // the": word 1 searches from 0+3=3 and finds 4; word 2 searches from 4+3=7 and finds the
        // second "the" at 8. If a word is not found, index keeps the advanced value.
        String text = conText.get(position);
        //常规状态
        if (position != 0) {
            index += conText.get(position - 1).length();
        }
        if (content.indexOf(text, index) != -1) {
            index = content.indexOf(text, index);
        }

        // This range check keeps substring from throwing when index has moved past the end.
        if (index >= 0 && index < content.length()) {
            Log.i("<=LyricDisplayUtils=>", "文字位置：position:" + position + "\nindex:" + index + "\ncontent-length:" + content.length() + "\ncontent:" + content.substring(index) + "\n" + conText.get(position).length());
        }
        return index;
    }


    //创建线程实时跟踪当前文本播放进度
    class ProgressRunnable implements Runnable {
        /**
         * stopped ends the polling loop; paused makes the loop skip posting while it keeps
         * running.
         */
        private volatile boolean stopped = false, paused = false;
        private Object pauseLock = new Object();

        /**
         * Each pass compares the player position with the next word's time mark and, once it is
         * reached and not paused, computes that word's range and posts it. With marks
         * ["0","400","900"], the second word is posted as soon as getCurrentPosition() returns 400
         * or more.
         */
        @Override public void run() {
            if (isDestroy) {
                return;
            }
            while (!stopped && !isDestroy) {
                try {
                    // The thread returns once stop() has nulled list or player. It also returns
                    // when position runs past the time marks, which happens when list has fewer
                    // marks than conText has words.
                    if (list != null && player != null && list.size() > 0 && position < list.size()) {
                        if (player.getCurrentPosition() >= Integer.valueOf(list.get(position))) {
                            if (!paused) {

                                //定位查找字母在全文的位置
                                if (position >= 0 && position <= conText.size() - 1) {
                                    start = locateWord(position);
                                    end = start + conText.get(position).length();

                                    // After the last word, position wraps to 0 and the loop ends,
                                    // so a later run starts from the first word.
                                    if (position < conText.size() - 1) {
                                        position++;
                                    } else {
                                        position = 0;
                                        stopped = true;
                                    }
                                }

                                //定时发送更新界面文字位置消息
                                Bundle bundle = new Bundle();
                                bundle.putInt("start", start);
                                bundle.putInt("end", end);
                                Log.i("<=LyricDisplayUtils=>", "单词位置：" + start + "\t" + end);
                                // obtainMessage sets what to SHOWHIGH and obj to the bundle, which
                                // handleMessage unpacks on the main thread.
                                Message message = handler.obtainMessage(SHOWHIGH, bundle);
                                handler.sendMessage(message);
                            }
                        }

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any exception, such as a non-numeric time mark or a call on a released
                    // player, ends the loop without a report.
                    break;
                }
            }
            // After the loop, the thread blocks here while paused is set and neither stopped nor
            // isDestroy is, until resume() calls notifyAll.
            synchronized (pauseLock) {
                while (paused && !stopped && !isDestroy) {
                    try {
                        pauseLock.wait();//暂停线程
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        //恢复执行线程
        private void resume() {
            //如果线程还存活，则唤醒线程。
            synchronized (pauseLock) {
                //设置flag标识，通知线程唤醒
                paused = false;
                pauseLock.notifyAll();//唤醒线程，继续工作
            }
        }
        //暂停线程执行
        private void pause() {
            synchronized (pauseLock) {
                // Only sets the flag; the loop keeps polling but neither posts nor advances
                // position until resume clears it.
                paused = true;
            }
        }
    }
}
