/*
 * A page of results (total, page size, current page and items) that can pass through a Parcel,
 * with the item type left to the caller.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * BookBasketEntity here is a type parameter, not a class, so data holds whatever element type the
 * instance is declared with.
 */
public class MaterialBooksEntity<BookBasketEntity> implements Parcelable {

    public int total;
    public int per_page;
    public int current_page;
    public List<BookBasketEntity> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.per_page);
        dest.writeInt(this.current_page);
        // writeList tags each element's type. readArrayList then uses this class's own class
        // loader to resolve Parcelable elements, and a null list comes back null.
        dest.writeList(this.data);
    }

    protected MaterialBooksEntity(Parcel in) {
        this.total = in.readInt();
        this.per_page = in.readInt();
        this.current_page = in.readInt();
        this.data = in.readArrayList(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<MaterialBooksEntity> CREATOR = new Parcelable.Creator<MaterialBooksEntity>() {
        @Override
        public MaterialBooksEntity createFromParcel(Parcel source) {
            return new MaterialBooksEntity<>(source);
        }

        @Override
        public MaterialBooksEntity[] newArray(int size) {
            return new MaterialBooksEntity[size];
        }
    };
}
