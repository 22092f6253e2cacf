/*
 * Builds and clears the app's on-disk cache folders. getCacheDir resolves a subfolder under
 * external storage when it is mounted, or under the app's internal files directory otherwise, and
 * creates it if it is absent. The book and audio path helpers build on getCacheDir. clearCache
 * empties each known subfolder, and for photos and videos it drops each file's media entry before
 * deleting the file.
 */
package com.syrorio.app.util;

import android.os.Environment;

import com.syrorio.razT.RazApplication;

import java.io.File;

/**
 * 缓存文件夹管理方法
 **/

public class CacheDirUtil {
    /**
     * 删除缓存文件夹里面的文件：
     * 书籍，音乐文件夹，照片文件夹，视频文件夹，上传图片文件夹，缓存文件夹以及他们下面所有的文件
     * */
    public static void clearCache()
    {
        //删除书籍
        FileUtil.clearDirectory(getCacheDir("/bookReading"));
        //删除音乐
        FileUtil.clearDirectory(getCacheDir("/cacheMusic"));
        //删除照片
        File[] pictureFiles = FileUtil.listFiles(getCacheDir("/photos"));
        // FileUtil.listFiles may give no array, so the loop only runs when there is one.
        if (pictureFiles != null) {
            for (File t_f : pictureFiles) {
                if (t_f.exists()) {
                    //照片需要单独删除
                    FileUtil.deleteImageMediaEntry(t_f.getAbsolutePath());
                    // The file is deleted only after its media entry has been removed by its path.
                    t_f.delete();
                }
            }
        }
        //删除视频
        File[] videoFiles = FileUtil.listFiles(getCacheDir("/cacheVideo"));
        if (videoFiles != null) {
            for (File t_f : videoFiles) {
                //视频需要单独删除
                FileUtil.deleteVideoMediaEntry(t_f.getAbsolutePath());
                t_f.delete();
            }
        }
        //删除上传图片的文件夹
        FileUtil.clearDirectory(getCacheDir("/imageUpLoad"));
        // Files in the generic cacheFile folder have no media entry, so the whole folder is
        // emptied in one call.
        FileUtil.clearDirectory(getCacheDir("/cacheFile"));
    }
    /**方法描述：
     * 1.根据课件degration_sid生成书籍缓存的key
     * @param  degration_sid 课件id
     * @return
     */
    public static String getBookKey(int degration_sid) {
        // Produces a key of the form book_<id>_, e.g. id 42 gives "book_42_", which
        // getBookAudioDir then uses as a folder name.
        StringBuilder builder = new StringBuilder("book_");
        builder.append(degration_sid);
        builder.append("_");
        LogUtil.logInfo("key----------" + builder.toString());
        return builder.toString();
    }

    /**
     * 方法描述：
     * 1.获取缓存文件夹
     */
    public static String getCacheDir(String url) {
        String absolutePath;
        //假如有sd卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.syrorio.razT/.nomedia/cache";
        } else {
            absolutePath = RazApplication.getInstance().getFilesDir().getAbsolutePath();
        }

        // url is appended as given, so callers pass it with a leading slash, e.g. "/photos".
        File dir = new File(absolutePath + url);
        // mkdirs also creates missing parents; the same path is returned whether or not creation
        // succeeded.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.getAbsolutePath();
    }

    /**
     * 方法描述：
     * 1.根据书籍id获取音频目录
     */
    public static String getBookAudioDir(int degration_sid) {
        return getAudioDir(getBookKey(degration_sid));
    }

    /**
     * 方法描述：
     * 1.根据书籍key获取音频目录
     */
    public static String getAudioDir(String bookKey) {
        // Example: key "book_42_" gives <cache>/bookReading/book_42_/audio/ with a trailing slash;
        // only the bookReading folder is created here, not the book or audio folders.
        String dirPath = getCacheDir("/bookReading") + "/" + bookKey + "/audio/";
        return dirPath;
    }

    /**
     * 方法描述：
     * 1.根据书籍key和学生id获取学生音频目录
     */
    public static String getStudentAudioDir(String bookKey, String studentId) {
        // Adds a stu_<id> folder under the book's audio folder, e.g. student "7" gives
        // .../book_42_/audio/stu_7/, again without creating it.
        String dirPath = getCacheDir("/bookReading") + "/" + bookKey + "/audio/stu_" + studentId + "/";
        return dirPath;
    }

}
