// Stand-in for AndroidLame (com.naman14.androidlame.AndroidLame): encodes 16-bit PCM to MP3 with jump3r, the pure-Java LAME port, instead of the native LAME.
package com.naman14.androidlame;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                builder.quality, false);
        if (builder.outSampleRate > 0) {
            encoder.setTargetFormat(new AudioFormat(builder.outSampleRate, 16, channels, true, false));
        }
    }

    /**
     * Encodes samples frames of buffer_l (and, for two channels, buffer_r) into mp3buf; returns the
     * MP3 bytes written, or -1 when mp3buf is too small.
     */
    public int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        int i = 0;
        for (int n = 0; n < samples; n++) {
            i = putSample(pcm, i, buffer_l[n]);
            if (channels == 2) {
                i = putSample(pcm, i, buffer_r[n]);
            }
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Writes the encoder's last frames into mp3buf and returns their length.
     */
    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    private static int putSample(byte[] pcm, int i, short sample) {
        pcm[i] = (byte) sample;
        pcm[i + 1] = (byte) (sample >> 8);
        return i + 2;
    }
}
