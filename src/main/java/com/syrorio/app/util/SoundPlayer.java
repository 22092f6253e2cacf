/*
 * A static wrapper around one shared MediaPlayer that plays short sounds from raw resources or
 * from a URL. started means a data source was set; prepared means the player is ready to play.
 * resume, pausePlayback, stopPlayback and isPlaying check these flags before touching the player.
 * Each play call replaces whatever was playing. release frees the player, so the next raw-resource
 * call creates it again.
 */
package com.syrorio.app.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.syrorio.razT.RazApplication;

import java.io.IOException;

public class SoundPlayer {
    private static MediaPlayer player;
    private static boolean     prepared;
    private static boolean     started;

    public static void playRawResource(int id, MediaPlayer.OnCompletionListener callback) {
        playRawResource(id,callback,null);
    }

    public static void release() {
        prepared = false;
        if (player != null) {
            if (started && player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Only restarts a player that was prepared and then paused; a stopped or still-preparing
     * player is left alone.
     */
    public static void resume() {
        if (player != null && started && !player.isPlaying() && prepared) {
            player.start();
        }
    }

    /**
     * A stopped player must be prepared again before it can play, so prepared is cleared and
     * resume will no longer restart it.
     */
    public static void stopPlayback() {
        if (player != null && started && player.isPlaying()) {
            player.stop();
            prepared = false;
        }
    }

    public static void playRawResource(int id, MediaPlayer.OnCompletionListener completionListener, PreparedCallback preparedCallback) {
        prepared = false;
        started = false;
        // The first call uses MediaPlayer.create, which returns a player that is already prepared,
        // so it is started at the end of this method. Later calls reuse the player and prepare it
        // asynchronously.
        if (player == null) {
            player = MediaPlayer.create(RazApplication.getInstance(),id);
            started = true;
            prepared = true;
        } else {
            player.stop();
            player.reset();
            try {
                AssetFileDescriptor afd = RazApplication.getInstance().getResources().openRawResourceFd(id);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                started = true;
            player.setOnPreparedListener((mp)->{
                prepared = true;
                mp.start();
                if (preparedCallback != null) {
                    preparedCallback.onPrepared(mp);
                }
            });
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                prepared = false;
                started = false;
            }
        }
        player.setOnCompletionListener(completionListener);
        // On the reuse path prepared is still false here, so only the prepared listener starts
        // playback.
        if (prepared) {
            player.start();
        }
    }

    public static void pausePlayback() {
        if (player != null && started && player.isPlaying()) {
            player.pause();
        }
    }

    public static void playUrl(String url,MediaPlayer.OnCompletionListener callback) {
        playUrl(url,callback,null);
    }

    public static void playUrl(String url,MediaPlayer.OnCompletionListener callback,PreparedCallback preparedCallback) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // reset puts a reused player back to idle so setDataSource can be called again.
        player.reset();
        started = false;
        prepared = false;
        try {
            player.setDataSource(url);
            started = true;
            player.prepareAsync();
            player.setOnCompletionListener(callback);
            player.setOnPreparedListener((mp)->{
                prepared = true;
                mp.start();
                if (preparedCallback != null){
                    preparedCallback.onPrepared(mp);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            prepared = false;
        }
    }

    public static boolean isPlaying() {
        if (player != null && started) {
            return player.isPlaying();
        }
        return false;
    }

    public static interface PreparedCallback {
        void onPrepared(MediaPlayer mp);
    }
}
