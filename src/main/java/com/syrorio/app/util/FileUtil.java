/*
 * Helpers for files under external storage and the app's cache folders. They cover creating,
 * renaming, listing, sizing and deleting files and folders, and removing rows from the system
 * media index. Several checks decide whether a book is present under the cache's "/bookReading"
 * folder. The folder comes from CacheDirUtil.getCacheDir, and the checks look at a book folder,
 * its cover image and cover audio, and its audio files. isBookReady and isBookReadyInDir chain
 * these checks, so every part must exist before a book counts as ready. Each method is static and
 * holds no state between calls.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syrorio.razT.RazApplication;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtil {
    /**
     * 创建文件夹
     *
     * @param dirPath 文件夹路径
     */
    private static void ensureDirectory(String dirPath) {
        // mkdirs also creates any missing parent folders; its result is not passed back to the
        // caller.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * @param srcPath 所要更改文件的原始路径
     * @param newPath 新文件名取自该路径
     */
    public static boolean renameFile(String srcPath, String newPath) {
        // Returns false when either path is empty or the source is absent; otherwise it returns
        // the result of renameTo.
        if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(newPath)) {
            File newFile = new File(newPath);
            File oldFile = new File(srcPath);
            //在原文件所在目录下以新路径中的文件名重命名
            File fnew = new File(oldFile.getParent(), newFile.getName());
            LogUtil.logInfo("-----path--" + oldFile.getName() + "------" + newPath);
            if (oldFile.exists()) {
                return oldFile.renameTo(fnew);
            }
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件的全路径
     */
    public static boolean deleteFile(String path) {
        // An empty path counts as success, but a path that does not exist or names a folder gives
        // false.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);

        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static void deleteImageMediaEntry(String imagePath) {
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = RazApplication.getInstance().getContentResolver();
            // Removes only the index rows whose DATA column equals the path; the file on disk is
            // left alone, and any exception is printed and swallowed.
            resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{imagePath});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteVideoMediaEntry(String videoPath) {
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = RazApplication.getInstance().getContentResolver();
            // Same as the image case, but against the video table of the media index.
            resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{videoPath});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File[] listFiles(String folderPath) {
        File[] list = null;
        try {
            File file = new File(folderPath);
            // The result stays null when the folder is missing, when the path is not a folder
            // (listFiles gives null) or when an exception is thrown.
            if (file.exists())
                list = file.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("遍历文件出错");
        }
        return list;
    }

    /**
     * 根据文件路径，获取文件名
     **/
    public static String getFileName(String filePath) {
        // When there is no '/', lastIndexOf gives -1 and the substring starts at 0, so the whole
        // string comes back; "a/b/c.mp3" gives "c.mp3".
        return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
    }

    /**
     * 文件是否存在
     **/
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 根据课本id判断课本是否已经本地下载
     **/
    public static boolean isBookDownloaded(String bookId) {
        File bookDir = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId);
        File coverPic = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId + "/pic/cover.png");
        File coverAudio = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId + "/mp3/cover.mp3");
        // The folder, pic/cover.png and mp3/cover.mp3 under <cache>/bookReading/<bookId> must all
        // exist; any one missing gives false.
        if (bookDir.exists() && coverPic.exists() && coverAudio.exists()) {
            return true;
        }
        return false;
    }

    public static boolean isBookArchiveExists(String bookId) {
        // The archive sits next to the book folder as <bookId>.zip, not inside it.
        File archive = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + bookId + ".zip");
        return archive.exists();
    }

    /**
     * 删除文件夹以及其中的所有文件
     */
    public static boolean deleteDirectory(String dirPath) {
        boolean flag = false;
        try {
            // 删除文件夹中的所有文件包括子目录
            clearDirectory(dirPath);
            // 删除空文件夹
            File file = new File(dirPath);
            // The result of delete is ignored, so true means only that no exception was thrown,
            // not that the folder is gone.
            file.delete();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    public static String getImageUploadDir() {
        String dir = getNoMediaCacheDir() + "/imageUpLoad";
        // The folder is created if it is missing before its path is returned.
        ensureDirectory(dir);
        return dir;
    }

    /**
     * 创建文件
     *
     * @param fileName  文件名
     * @param filePath  文件路径
     */
    public static File createExternalFile(String fileName, String filePath) {
        File file = null;
        // Returns null when external storage is not mounted; a failed createNewFile is only
        // printed, and the File is still returned.
        if (isExternalStorageMounted()) {
            // filePath is joined to the storage root with no separator added, so it needs a
            // leading one.
            File dir = new File(Environment.getExternalStorageDirectory() + filePath);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 删除文件夹中的所有文件包括子目录
     *
     * @param path 文件夹完整绝对路径
     */
    public static void clearDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] tempList = file.list();
            File temp = null;
            if (tempList == null) {
                return;
            }
            for (int i = 0; i < tempList.length; i++) {
                // Avoids a doubled separator when the given path already ends with one.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                // Files are deleted here, and subfolders go through deleteDirectory, which calls
                // back into this method. The recursion is therefore as deep as the folder nesting.
                if (temp.isFile()) {
                    temp.delete();
                } else if (temp.isDirectory()) {
                    deleteDirectory(path + File.separator + tempList[i]);
                }
            }
        }
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        // A URI with no authority, such as a plain file URI, gives null before any query is made.
        if (TextUtils.isEmpty(uri.getAuthority())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the DATA column of the first row only; a null cursor, an empty result or a missing
        // column each give null.
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if (null == cursor) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (columnIndex < 0) {
            return null;
        }
        return cursor.getString(columnIndex);
    }


    public static boolean isBookDownloadComplete(int bookId) {
        long t1 = System.currentTimeMillis();
        // The folder name has a trailing underscore, so id 12 looks in "book_12_", unlike the bare
        // id used by isBookDownloaded.
        String book = "book_" + bookId + "_";
        File bookDir = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + book);
        File coverPic = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + book + "/pic/cover.png");
        File coverAudio = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + book + "/mp3/cover.mp3");
        if (!bookDir.exists()) {
            return false;
        }
        if (!coverPic.exists()) {
            return false;
        }
        if (!coverAudio.exists()) {
            return false;
        }
        // The elapsed time is logged only when every check passes.
        LogUtil.logInfo((System.currentTimeMillis() - t1) + "----检测文件是否下载运行时间");
        return true;
    }

    /**
     * 根据课本id判断课本是否已经本地下载封面
     **/
    public static boolean hasBookCover(int bookId) {
        // No trailing underscore here, so id 12 checks ".../bookReading/book_12/pic/cover.png";
        // only the cover image is required.
        String book = "book_" + bookId;
        File coverPic = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + book + "/pic/cover.png");
        if (coverPic.exists()) {
            return true;
        }
        return false;
    }

    public static boolean allFilesExist(String[] audiosForDownLoad, String bookID) {
        // A null array gives false, but an empty array or one holding only blank entries gives
        // true.
        if (audiosForDownLoad == null)
            return false;
        for (String filePath : audiosForDownLoad) {
            if (TextUtils.isEmpty(filePath.trim()))
                continue;
            // Each entry is cut down to its file name and looked up in the book's audio folder, so
            // remote URLs or full paths both work.
            if (!new File(CacheDirUtil.getAudioDir(bookID), getFileName(filePath)).exists())
                return false;
        }
        return true;
    }

    public static boolean allFilesExistInDir(String[] audiosForDownLoad, String bookID, String readUUID) {
        if (audiosForDownLoad == null)
            return false;
        for (String filePath : audiosForDownLoad) {
            if (TextUtils.isEmpty(filePath.trim()))
                continue;
            // Same check as allFilesExist, but inside the folder for the given book and readUUID.
            if (!new File(CacheDirUtil.getStudentAudioDir(bookID, readUUID), getFileName(filePath)).exists())
                return false;
        }
        return true;
    }

    public static boolean isBookReady(String[] audios, String bookID) {
        // True only when audios is non-null, the book folder and covers exist, and every listed
        // audio file exists.
        return !(audios == null || !isBookDownloaded(bookID) || !allFilesExist(audios, bookID));
    }

    public static boolean isBookReadyInDir(String[] audios, String bookID, String readUUID) {
        // An empty readUUID falls back to the book's shared audio folder.
        if (TextUtils.isEmpty(readUUID)) {
            return !(audios == null || !isBookDownloaded(bookID) || !allFilesExist(audios, bookID));
        } else {
            return !(audios == null || !isBookDownloaded(bookID) || !allFilesExistInDir(audios, bookID, readUUID));
        }
    }

    public static String getNoMediaCacheDir() {
        return "/com.syrorio.razT/.nomedia/cache";
    }

    /**
     * The total size in bytes of a file, or of every file below a folder.
     */
    public static long getSize(File file) {
        // A path that does not exist is not a file, and its listFiles gives null, so it adds 0;
        // unreadable folders also add 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text in B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String format(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // 5,000,000 is divided twice to about 4.768 and prints "4.77MB"; GB is the cap, so 2^41
        // bytes gives "2048GB", and negative values stay in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }
}
