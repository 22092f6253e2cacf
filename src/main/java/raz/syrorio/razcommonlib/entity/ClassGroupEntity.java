/*
 * Holds a class group with its students, parceled for Android components and compared by group_id
 * alone. equals and hashCode both look only at group_id, so collections treat two groups with the
 * same id as one, even when their names or student lists differ. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ClassGroupEntity implements Parcelable {

    public String group_id;

    public String group_name;

    public String class_code;

    public String class_name;

    public List<GroupStudentEntity> student;

    public ClassGroupEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ClassGroupEntity) {
            ClassGroupEntity entity = (ClassGroupEntity) obj;
            // TextUtils.equals is null-safe: two groups with null ids count as equal, and ids "7"
            // and "7" match whatever the names are.
            return TextUtils.equals(entity.group_id, group_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching the equals rule that two null ids are equal.
        return group_id == null ? 0 : group_id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_id);
        dest.writeString(this.group_name);
        dest.writeString(this.class_code);
        dest.writeString(this.class_name);
        dest.writeTypedList(this.student);
    }

    protected ClassGroupEntity(Parcel in) {
        this.group_id = in.readString();
        this.group_name = in.readString();
        this.class_code = in.readString();
        this.class_name = in.readString();
        this.student = in.createTypedArrayList(GroupStudentEntity.CREATOR);
    }

    public static final Creator<ClassGroupEntity> CREATOR = new Creator<ClassGroupEntity>() {
        @Override
        public ClassGroupEntity createFromParcel(Parcel source) {
            return new ClassGroupEntity(source);
        }

        @Override
        public ClassGroupEntity[] newArray(int size) {
            return new ClassGroupEntity[size];
        }
    };
}
