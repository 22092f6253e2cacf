/*
 * Converts a WAV file to MP3 with the LAME encoder and reports progress and the result through an
 * EncodeListener. encodeAsync stores the listener on the one shared instance and runs encode on a
 * new thread, so each call sets the listener for every encode that runs after it. Inputs under 300
 * KB are not converted, and the WAV path is reported as the result. Larger files are read in
 * blocks of up to 8192 samples per channel, encoded and written through a buffered stream.
 * Progress is estimated from the input bytes consumed against the file size.
 */
package com.syrorio.razT.util.z0;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.naman14.androidlame.WaveReader;
import com.syrorio.app.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Encoder {

    private static Mp3Encoder instance = new Mp3Encoder();

    public static Mp3Encoder getInstance() {
        return instance;
    }

    private EncodeListener listener;

    public void encodeAsync(final String wavFile, final String mp3File, EncodeListener listener) {
        this.listener = listener;
        new Thread(() -> encode(wavFile, mp3File)).start();
    }

    public void encode(String wavFile, String mp3File) {
        File input = new File(wavFile);
        long total = input.length();
        // Integer division: a 307,199-byte file gives 299 KB and is passed through unchanged,
        // while 307,200 bytes gives 300 and is encoded.
        long sizeKb = total / 1024;

        // 小于300KB的文件不转码, 直接返回原文件
        if (sizeKb < 300) {
            if (listener != null) {
                listener.updateProgress(100);
                listener.onComplete(true, wavFile);
            }
            return;
        }

        // From here on the listener is called without a null check, so encode needs one to be set.
        File output = new File(mp3File);
        try {
            // Creates missing parent folders and an empty output file; an existing file is opened
            // for writing below, which overwrites it.
            if (!output.exists()) {
                File parentDir = output.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                output.createNewFile();
            }
            WaveReader wReader = new WaveReader(input);
            wReader.openWave();
            BufferedOutputStream outputStream = null;
            try {
            LogUtil.logInfo("in---InSampleRate:" + wReader.getSampleRate() + "---Channels:" + wReader.getChannels() + "----simpleBits:" + wReader.getPcmFormat());
            // Output sample rate and channel count mirror the input. The bitrate is 12 kbps, and
            // quality 9 is the fastest, lowest-quality end of LAME's 0–9 scale.
            AndroidLame androidLame = new LameBuilder()
                    .setInSampleRate(wReader.getSampleRate())
                    .setOutChannels(wReader.getChannels())
                    .setOutBitrate(12)
                    .setOutSampleRate(wReader.getSampleRate())
                    .setQuality(9)
                    .build();
            outputStream = new BufferedOutputStream(new FileOutputStream(output), 8192);
            //mp3缓存值
            byte[] mp3buffer = new byte[8192];
            //左声道
            short[] bufferLeft = new short[8192];
            //右声道
            short[] bufferRight = new short[8192];
            //转化后的字节数
            int bytesOut = 0;
            //读取的实际的样本数
            int samplesRead = 0;
            //已读取的样本数量
            long readSamples = 0;
            // Stereo input is read into separate left and right buffers; anything else is read as
            // one channel.
            if (wReader.getChannels() == 2) {
                while ((samplesRead = wReader.read(bufferLeft, bufferRight, 8192)) > 0) {
                    bytesOut = androidLame.encode(bufferLeft, bufferRight, samplesRead, mp3buffer);
                    if (bytesOut > 0) {
                        // Counts 4 input bytes per stereo sample (two 2-byte channels): 8192
                        // samples add 32,768 bytes, which is 1 percent of a 3,276,800-byte file.
                        // Progress is only updated when the encoder produced output.
                        readSamples += samplesRead * 4;
                        int progress = (int) (((float) readSamples / total) * 100);
                        listener.updateProgress(progress);
                        outputStream.write(mp3buffer, 0, bytesOut);
                    }
                }
            } else {
                while ((samplesRead = wReader.read(bufferLeft, 8192)) > 0) {
                    // For mono input the same buffer is passed as both left and right channel.
                    bytesOut = androidLame.encode(bufferLeft, bufferLeft, samplesRead, mp3buffer);
                    if (bytesOut > 0) {
                        // Mono counts 2 bytes per sample, so 8192 samples add 16,384 bytes.
                        readSamples += samplesRead * 2;
                        int progress = (int) (((float) readSamples / total) * 100);
                        listener.updateProgress(progress);
                        outputStream.write(mp3buffer, 0, bytesOut);
                    }
                }
            }
            // Output is closed and onComplete is called once this final call returns.
            bytesOut = androidLame.flush(mp3buffer);
            if (bytesOut > 0) {
                outputStream.write(mp3buffer, 0, bytesOut);
            }
            // The stream is closed before onComplete reports the MP3 path, so the buffered bytes
            // are on disk when the listener reads the file.
            outputStream.close();
            listener.onComplete(true, mp3File);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                // Runs on success and on failure, so the WAV reader is closed either way.
                wReader.closeWaveFile();
            }

        } catch (FileNotFoundException e) {
            // Open and IO failures are reported through onError with the exception message, and no
            // onComplete follows.
            listener.onError(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            listener.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    public interface EncodeListener {

        void updateProgress(int progress);

        void onError(String msg);


        void onComplete(boolean res, String file);

    }


}
