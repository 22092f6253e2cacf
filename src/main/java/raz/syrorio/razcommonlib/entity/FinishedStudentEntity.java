/*
 * Holds one student's results (identity, reading and quiz scores, counts, durations, audio list,
 * stars and a finish flag) and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same thirteen fields in the same order. A
 * Parcel keeps no field names, so adding, removing or reordering a field in one place but not the
 * other shifts every later read onto the wrong bytes.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FinishedStudentEntity implements Parcelable {
    public int id;
    public String username;
    public String portrait;
    public String name;
    public int read_score;
    public int quiz_score;
    public int quiz_count;
    public int quiz_duration;
    public int read_duration;
    public String[] audios;
    public int star;
    public int read_times;
    public int is_finish;//0未完成 1已完成

    public FinishedStudentEntity() {
    }

    @Override
    public int describeContents() {
        // Returning 0 says the written contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.username);
        dest.writeString(this.portrait);
        dest.writeString(this.name);
        dest.writeInt(this.read_score);
        dest.writeInt(this.quiz_score);
        dest.writeInt(this.quiz_count);
        dest.writeInt(this.quiz_duration);
        dest.writeInt(this.read_duration);
        // writeStringArray records a null array as such, so createStringArray hands back null
        // rather than an empty array.
        dest.writeStringArray(this.audios);
        dest.writeInt(this.star);
        dest.writeInt(this.read_times);
        dest.writeInt(this.is_finish);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the fields back in
     * write order.
     */
    public static final Creator<FinishedStudentEntity> CREATOR = new Creator<FinishedStudentEntity>() {
        @Override
        public FinishedStudentEntity createFromParcel(Parcel source) {
            return new FinishedStudentEntity(source);
        }

        @Override
        public FinishedStudentEntity[] newArray(int size) {
            return new FinishedStudentEntity[size];
        }
    };

    protected FinishedStudentEntity(Parcel in) {
        this.id = in.readInt();
        this.username = in.readString();
        this.portrait = in.readString();
        this.name = in.readString();
        this.read_score = in.readInt();
        this.quiz_score = in.readInt();
        this.quiz_count = in.readInt();
        this.quiz_duration = in.readInt();
        this.read_duration = in.readInt();
        this.audios = in.createStringArray();
        this.star = in.readInt();
        this.read_times = in.readInt();
        this.is_finish = in.readInt();
    }
}
