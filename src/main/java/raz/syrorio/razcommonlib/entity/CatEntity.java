/*
 * Holds a category id, name, school phase and access value, parceled in declaration order and
 * compared by cid together with has_right.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CatEntity implements Parcelable {

    public int cid;
    public String cat_name;

    public String school_phase;
    public int has_right;


    public CatEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CatEntity) {
            CatEntity entity = (CatEntity) obj;
            // cat_name and school_phase are ignored here: cid 5 with has_right 1 does not equal
            // cid 5 with has_right 0.
            return cid == entity.cid && has_right == entity.has_right;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes cid alone, which stays consistent with equals because equal objects share a cid;
        // the two cid-5 entities above share hash 5 but stay unequal.
        return cid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeString(this.cat_name);
        dest.writeString(this.school_phase);
        dest.writeInt(this.has_right);
    }

    protected CatEntity(Parcel in) {
        this.cid = in.readInt();
        this.cat_name = in.readString();
        this.school_phase = in.readString();
        this.has_right = in.readInt();
    }

    public static final Creator<CatEntity> CREATOR = new Creator<CatEntity>() {
        @Override
        public CatEntity createFromParcel(Parcel source) {
            return new CatEntity(source);
        }

        @Override
        public CatEntity[] newArray(int size) {
            return new CatEntity[size];
        }
    };
}
