/*
 * Carries the theme covers and the list of BooklistBean entries as public fields. Only
 * BooklistBean is Parcelable. Its writeToParcel writes its eight fields in a fixed order, and its
 * Parcel constructor reads them back in that same order. CREATOR lets Android rebuild single
 * entries, or arrays of them, from a Parcel.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookCHCoverEntity;

/**
 * The Chinese book room home: the theme grid and the top book lists.
 */
public class BookCHEntity {
    public List<BookCHCoverEntity> theme_list;
    public List<BooklistBean> booklist;

    public static class BooklistBean implements Parcelable {
        public int id;
        public String main_title;
        public String sub_title;
        public String background;
        public int is_show;
        public int pop_window;
        public String pop_url;
        public int school_level;

        public BooklistBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.main_title);
            dest.writeString(this.sub_title);
            dest.writeString(this.background);
            dest.writeInt(this.is_show);
            dest.writeInt(this.pop_window);
            dest.writeString(this.pop_url);
            dest.writeInt(this.school_level);
        }

        /**
         * Ints and strings are interleaved, so reading in any order other than writeToParcel's
         * would shift values into the wrong fields.
         */
        protected BooklistBean(Parcel in) {
            this.id = in.readInt();
            this.main_title = in.readString();
            this.sub_title = in.readString();
            this.background = in.readString();
            this.is_show = in.readInt();
            this.pop_window = in.readInt();
            this.pop_url = in.readString();
            this.school_level = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unmarshalling, so it
         * must keep that name.
         */
        public static final Creator<BooklistBean> CREATOR = new Creator<BooklistBean>() {
            @Override
            public BooklistBean createFromParcel(Parcel source) {
                return new BooklistBean(source);
            }

            @Override
            public BooklistBean[] newArray(int size) {
                return new BooklistBean[size];
            }
        };
    }
}
