/*
 * Holds one pub_id record for a class and group, with its submit and total counts, time strings
 * and books, and passes through Android parcels. Fields are written and read in declaration order,
 * with book_info last as a typed list rebuilt through BookDetailEntity.CREATOR. Each book's own
 * parcel layout is therefore nested inside this one.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommendedEntity implements Parcelable {

    public String pub_id;

    public String class_code;

    public String full_name;

    public String group_id;

    public String book_name;

    public int submit_count;

    public int total_count;

    public String begin_time;

    public String end_time;

    /**
     * Each element goes through BookDetailEntity's writeToParcel, so any change to that layout
     * also changes this entity's parcel; a null list stays null.
     */
    public List<BookDetailEntity> book_info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pub_id);
        dest.writeString(this.class_code);
        dest.writeString(this.full_name);
        dest.writeString(this.group_id);
        dest.writeString(this.book_name);
        dest.writeInt(this.submit_count);
        dest.writeInt(this.total_count);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeTypedList(this.book_info);
    }

    /**
     * No-arg constructor for creating instances outside parcels, since the protected Parcel
     * constructor removes the implicit one.
     */
    public CommendedEntity() {
    }

    protected CommendedEntity(Parcel in) {
        this.pub_id = in.readString();
        this.class_code = in.readString();
        this.full_name = in.readString();
        this.group_id = in.readString();
        this.book_name = in.readString();
        this.submit_count = in.readInt();
        this.total_count = in.readInt();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.book_info = in.createTypedArrayList(BookDetailEntity.CREATOR);
    }

    public static final Creator<CommendedEntity> CREATOR = new Creator<CommendedEntity>() {
        @Override
        public CommendedEntity createFromParcel(Parcel source) {
            return new CommendedEntity(source);
        }

        @Override
        public CommendedEntity[] newArray(int size) {
            return new CommendedEntity[size];
        }
    };
}
