/*
 * Represents a class with its code, names, groups and students, and can travel between components
 * as a Parcelable. equals and hashCode both use class_code alone. Two instances with the same code
 * therefore match in sets and list lookups even when their names or students differ.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.StudentEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KlassEntity implements Parcelable {
    /**
     * equals calls class_code.equals on this instance, so it needs class_code to be non-null; the
     * empty-string default gives a new instance that. hashCode alone maps null to 0.
     */
    public String class_code = "";
    public String grade_name;
    public String name;
    public String class_name;
    public List<ClassGroupEntity> class_group;
    /**
     * currentGroups is never written to the parcel, so it comes back null after a round trip.
     */
    public List<ClassGroupEntity> currentGroups;
    public List<StudentEntity> students;

    public KlassEntity() {
    }

    //按班级编码判断两个班级是否相同
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof KlassEntity)) {
            return false;
        }
        KlassEntity klassEntity = (KlassEntity) obj;
        return this.class_code.equals(klassEntity.class_code);
    }

    @Override
    public int hashCode() {
        return class_code == null ? 0 : class_code.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.class_code);
        dest.writeString(this.grade_name);
        dest.writeString(this.name);
        dest.writeString(this.class_name);
        // students is written before class_group, and the Parcel constructor reads them in that
        // same order, rebuilding each element with its own type's CREATOR.
        dest.writeTypedList(this.students);
        dest.writeTypedList(this.class_group);
    }

    protected KlassEntity(Parcel in) {
        this.class_code = in.readString();
        this.grade_name = in.readString();
        this.name = in.readString();
        this.class_name = in.readString();
        this.students = in.createTypedArrayList(StudentEntity.CREATOR);
        this.class_group = in.createTypedArrayList(ClassGroupEntity.CREATOR);
    }

    public static final Parcelable.Creator<KlassEntity> CREATOR = new Parcelable.Creator<KlassEntity>() {
        @Override
        public KlassEntity createFromParcel(Parcel source) {
            return new KlassEntity(source);
        }

        @Override
        public KlassEntity[] newArray(int size) {
            return new KlassEntity[size];
        }
    };
}
