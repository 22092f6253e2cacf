/*
 * Holds one book page's id, content and orientation string, and is parceled as an element of
 * BookDetailEntity.bookpages.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BookPagesEntity implements Parcelable {

    public long id;
    public String page_content;
    public String orientation;

    public BookPagesEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // orientation is written before page_content, the reverse of declaration order; the Parcel
        // constructor reads in this same order, so both sides must change together.
        dest.writeString(this.orientation);
        dest.writeString(this.page_content);
    }

    protected BookPagesEntity(Parcel in) {
        this.id = in.readLong();
        this.orientation = in.readString();
        this.page_content = in.readString();

    }

    /**
     * BookDetailEntity passes this to createTypedArrayList to rebuild its page lists.
     */
    public static final Creator<BookPagesEntity> CREATOR = new Creator<BookPagesEntity>() {
        @Override
        public BookPagesEntity createFromParcel(Parcel source) {
            return new BookPagesEntity(source);
        }

        @Override
        public BookPagesEntity[] newArray(int size) {
            return new BookPagesEntity[size];
        }
    };
}
