// Stand-in for AndroidLame's WaveReader: reads the format and the 16-bit PCM samples of a WAV file.
package com.naman14.androidlame;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WaveReader {
    private final File file;
    private DataInputStream in;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private long dataRemaining;

    public WaveReader(File file) {
        this.file = file;
    }

    /**
     * Reads the header up to the start of the samples; only 16-bit PCM is accepted.
     */
    public void openWave() throws IOException {
        in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        if (!"RIFF".equals(readTag())) {
            throw new IOException(file + " is not a RIFF file");
        }
        readLittleInt();
        if (!"WAVE".equals(readTag())) {
            throw new IOException(file + " is not a WAVE file");
        }
        while (true) {
            String tag = readTag();
            long size = readLittleInt() & 0xFFFFFFFFL;
            if ("fmt ".equals(tag)) {
                int format = readLittleShort();
                channels = readLittleShort();
                sampleRate = readLittleInt();
                readLittleInt();
                readLittleShort();
                bitsPerSample = readLittleShort();
                if (format != 1 || bitsPerSample != 16) {
                    throw new IOException(file + ": only 16-bit PCM is supported");
                }
                in.skipBytes((int) (size - 16));
            } else if ("data".equals(tag)) {
                dataRemaining = size;
                return;
            } else {
                in.skipBytes((int) size);
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * Bits per sample.
     */
    public int getPcmFormat() {
        return bitsPerSample;
    }

    /**
     * Reads up to numSamples frames of a two-channel file; returns the frames read, 0 at the end.
     */
    public int read(short[] left, short[] right, int numSamples) throws IOException {
        int n = 0;
        while (n < numSamples && dataRemaining >= 4) {
            left[n] = (short) readLittleShort();
            right[n] = (short) readLittleShort();
            dataRemaining -= 4;
            n++;
        }
        return n;
    }

    /**
     * Reads up to numSamples samples of a one-channel file; returns the samples read, 0 at the end.
     */
    public int read(short[] buffer, int numSamples) throws IOException {
        int n = 0;
        while (n < numSamples && dataRemaining >= 2) {
            buffer[n] = (short) readLittleShort();
            dataRemaining -= 2;
            n++;
        }
        return n;
    }

    public void closeWaveFile() throws IOException {
        in.close();
    }

    private String readTag() throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private int readLittleInt() throws IOException {
        return readLittleShort() | (readLittleShort() << 16);
    }

    private int readLittleShort() throws IOException {
        int low = in.read();
        int high = in.read();
        if (high < 0) {
            throw new EOFException();
        }
        return low | (high << 8);
    }
}
