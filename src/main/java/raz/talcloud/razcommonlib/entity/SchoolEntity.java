/*
 * Holds a school's id, name and sctype, and implements Parcelable so it can travel in a Parcel.
 * writeToParcel writes the three fields, and the protected Parcel constructor reads them back in
 * the same order. CREATOR rebuilds single objects or arrays of them.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A school; sctype 1 is a primary school only, 0 covers all phases.
 */
public class SchoolEntity implements Parcelable {
    public int id;
    public String schoolname;
    public int sctype;

    public SchoolEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, schoolname, sctype must match the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.schoolname);
        dest.writeInt(this.sctype);
    }

    protected SchoolEntity(Parcel in) {
        this.id = in.readInt();
        this.schoolname = in.readString();
        this.sctype = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when unmarshalling, so it must stay public and
     * static.
     */
    public static final Creator<SchoolEntity> CREATOR = new Creator<SchoolEntity>() {
        @Override
        public SchoolEntity createFromParcel(Parcel source) {
            return new SchoolEntity(source);
        }

        @Override
        public SchoolEntity[] newArray(int size) {
            return new SchoolEntity[size];
        }
    };
}
