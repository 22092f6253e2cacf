/*
 * Lists the students of one level together with that level's name and carries both between
 * components as a Parcelable. The list is read through GroupStudentEntity.CREATOR and written with
 * writeTypedList.
 */
package raz.talcloud.razcommonlib.entity;

import raz.syrorio.razcommonlib.entity.GroupStudentEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//某个等级包学生情况
public class StudentGroupAndLevelInfoEntity implements Parcelable {

    public String level;

    public List<GroupStudentEntity> student_list;

    /**
     * This is the only constructor and is used by CREATOR; it reads level first and then the list,
     * matching writeToParcel below.
     */
    protected StudentGroupAndLevelInfoEntity(Parcel in) {
        level = in.readString();
        student_list = in.createTypedArrayList(GroupStudentEntity.CREATOR);
    }

    public static final Creator<StudentGroupAndLevelInfoEntity> CREATOR = new Creator<StudentGroupAndLevelInfoEntity>() {
        @Override
        public StudentGroupAndLevelInfoEntity createFromParcel(Parcel in) {
            return new StudentGroupAndLevelInfoEntity(in);
        }

        @Override
        public StudentGroupAndLevelInfoEntity[] newArray(int size) {
            return new StudentGroupAndLevelInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(level);
        parcel.writeTypedList(student_list);
    }
}
