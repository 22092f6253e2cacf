/*
 * Parcelable holder for one word-practice result: a duration, an item position, and whether the
 * answer was correct.
 */
package com.syrorio.razT.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordPractiseUpload implements Parcelable {
    public static final Parcelable.Creator<WordPractiseUpload> CREATOR = new Parcelable.Creator<WordPractiseUpload>() {
        @Override
        public WordPractiseUpload createFromParcel(Parcel parcel) {
            return new WordPractiseUpload(parcel);
        }

        @Override
        public WordPractiseUpload[] newArray(int i) {
            return new WordPractiseUpload[i];
        }
    };
    public long duration;
    public boolean isCorrect;
    public int position;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is long, int, byte; the parcel constructor must read in the same order, or the
     * fields shift.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.duration);
        parcel.writeInt(this.position);
        // The boolean travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isCorrect ? (byte) 1 : 0);
    }

    public WordPractiseUpload() {
    }

    protected WordPractiseUpload(Parcel parcel) {
        this.duration = parcel.readLong();
        this.position = parcel.readInt();
        // Any nonzero byte reads back as true.
        this.isCorrect = parcel.readByte() != 0;
    }
}
