/*
 * Models one answer option with id, title, index and two flags, and carries it between components
 * as a Parcelable. QuizEntity and StaticQuizEntity parcel their option lists through this CREATOR,
 * so any change to the layout here affects both.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TDataEntity implements Parcelable {

    /**
     * id : 1
     * title : 12
     * index : 1
     */

    public long id;
    public String title;
    public int index;
    public boolean is_answer;//true 已答题   false 未答题
    /**
     * Has no getter or setter, but is still written and read as the last byte of the parcel.
     */
    public boolean isChose;

    public TDataEntity() {
    }

    public static Creator<TDataEntity> getCREATOR() {
        return CREATOR;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_answer() {
        return is_answer;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeInt(index);
        // The two flags take one byte each, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        parcel.writeByte(is_answer ? (byte) 1 : (byte) 0);
        parcel.writeByte(isChose ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in write order: id, title, index, then the two flag bytes.
     */
    protected TDataEntity(Parcel in) {
        id = in.readLong();
        title = in.readString();
        index = in.readInt();
        is_answer = in.readByte() != 0;
        isChose = in.readByte() != 0;
    }

    public static final Creator<TDataEntity> CREATOR = new Creator<TDataEntity>() {
        @Override
        public TDataEntity createFromParcel(Parcel in) {
            return new TDataEntity(in);
        }

        @Override
        public TDataEntity[] newArray(int size) {
            return new TDataEntity[size];
        }
    };
}
