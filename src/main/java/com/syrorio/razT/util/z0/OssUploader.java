/*
 * Uploads images and audio to the "xuedi" bucket through an injected OSS client, and builds URLs
 * for stored objects. upload compresses images of 1 MB or more. putObject then chooses a dated key
 * built from the Android ID and the current time, and starts an asynchronous put whose progress
 * and completion go to the caller's callbacks. ossClient must be injected before upload is called.
 * prependHostPrefix makes a URL either on the endpoint that AppModule.host returns or with the
 * bucket name placed as a subdomain of the host.
 */
package com.syrorio.razT.util.z0;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.app.util.DateFormatUtil;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.SignUtil;

import java.io.File;

import javax.inject.Inject;

public class OssUploader {

    /**
     * Set through OssUploaderMembersInjector.injectOssClient; the constructor leaves it unset.
     */
    @Inject
    OSS ossClient;

    @Inject
    OssUploader() {

    }

    /**
     * @param type              0:image; 1:audio;
     * @param filePath          指定的本地路径
     * @param progressCallback  上传进度回调
     * @param completedCallback 上传完成回调
     */
    public void upload(int type, String filePath
            , OSSProgressCallback<PutObjectRequest> progressCallback
            , OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // A null path returns without calling either callback.
        if (filePath == null) return;

        // Type 0 is an image; putObject treats every other value as audio.
        if (type == 0) {
            File file = new File(filePath);
            long size = file.length();
            //大于等于1M压缩
            if (size >= 1024 * 1024) {
                // The path returned by compressImage replaces the original for the upload.
                filePath = ImageLoader2.compressImage(filePath, 768, 768);
            }
        }

        putObject(RazApplication.getInstance(), type, filePath
                , progressCallback, completedCallback);
    }

    private void putObject(Context context, int type, String filePath
            , OSSProgressCallback<PutObjectRequest> progressCallback
            , OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        String objectKey;
        if (type == 0) {
            objectKey = buildImageKey(context);
        } else {
            objectKey = buildAudioKey(context);
        }

        //构建数据
        PutObjectRequest desc = new PutObjectRequest("xuedi", objectKey, filePath);
        // The progress callback is optional; the completion callback is passed to asyncPutObject
        // as given.
        if (progressCallback != null)
            desc.setProgressCallback(progressCallback);
        ossClient.asyncPutObject(desc, completedCallback);
    }

    /**
     * Produces keys shaped audio/<yyyy-MM-dd>/<digest>.mp3, where the digest covers the Android ID
     * followed by the millisecond timestamp.
     */
    private String buildAudioKey(Context context) {
        String openUdid = DeviceUtils.getAndroidId(context);
        long timestamp = System.currentTimeMillis();
        String date = DateFormatUtil.formatNow("yyyy-MM-dd");
        return "audio/"
                + date
                + File.separator
                + SignUtil.digest(openUdid + timestamp) + ".mp3";
    }

    /**
     * Same shape as the audio key, under image/ and with a .png suffix.
     */
    private String buildImageKey(Context context) {
        // 获取AndroidID作为设备id, 上传的文件名为: (android id + 时间戳) 的摘要
        String openUdid = DeviceUtils.getAndroidId(context);
        long timestamp = System.currentTimeMillis();

        String date = DateFormatUtil.formatNow("yyyy-MM-dd");
        return "image/"
                + date
                + File.separator
                + SignUtil.digest(openUdid + timestamp) + ".png";
    }

    public String prependHostPrefix(String host, String bucketName, String objectKey) {
        // the OSS endpoint follows the API host setting; the SDK puts objects on an IP endpoint (the local one) by key alone
        String endpoint = AppModule.host(host);
        // When AppModule.host maps the host to another value, the key is appended to that endpoint
        // and bucketName is not used.
        if (!endpoint.equals(host)) {
            return endpoint + File.separator + objectKey;
        }
        StringBuilder builder = new StringBuilder(host);
        builder.append(File.separator).append(objectKey);
        bucketName = bucketName + ".";

        if (host.startsWith("https://")) {
            builder.insert(8, bucketName);
        } else {
            builder.insert(7, bucketName);
        }

        return builder.toString();
    }
}
