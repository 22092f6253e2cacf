/*
 * Describes one subject with id, name, alias, type and icon, and carries it between components as
 * a Parcelable; equality combines id and name.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectEntity implements Parcelable {

    public int id;
    public String name;
    public String alias;
    public String type;
    public String icon;


    public SubjectEntity(String name) {
        this.name = name;
    }

    public SubjectEntity(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Two subjects are equal only when both id and name match; a null argument or any other type
     * fails the instanceof check and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SubjectEntity) {
            SubjectEntity entity = (SubjectEntity) obj;
            return entity.id == this.id && entity.name.equals(this.name);
        }
        return false;
    }

    /**
     * Combines the same two fields that equals uses; for id 2 and a null name it returns 31*2+0 =
     * 62.
     */
    @Override
    public int hashCode() {
        return 31 * id + (name != null ? name.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(alias);
        parcel.writeString(type);
        parcel.writeString(icon);
    }

    /**
     * Reads id, name, alias, type and icon in the order writeToParcel writes them.
     */
    protected SubjectEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        alias = in.readString();
        type = in.readString();
        icon = in.readString();
    }

    public static final Creator<SubjectEntity> CREATOR = new Creator<SubjectEntity>() {
        @Override
        public SubjectEntity createFromParcel(Parcel in) {
            return new SubjectEntity(in);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            return new SubjectEntity[size];
        }
    };
}
