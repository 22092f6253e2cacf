/*
 * Holds a student's identity, group role and selection state, and can travel between components as
 * a Parcelable.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupStudentEntity implements Parcelable {
    /**
     * student_username, level, levelIndex, exist_group and is_phone_user are never written to the
     * parcel, so after a round trip they come back as null, 0 or false.
     */
    public String student_username;
    public String id;
    public String group_id;
    public String username;
    public String name;
    public String portrait;
    public int is_group;//0不在分组中 1是组长 2是组员
    public boolean is_select=false;// 是否选中
    public String level;//等级
    public int levelIndex;//等级索引
    public String exist_group;
    public boolean is_phone_user=false;//是否可以可以升级为主账号
    public GroupStudentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.group_id);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.portrait);
        dest.writeInt(this.is_group);
        // The boolean travels as one byte, 1 or 0; the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the same seven values in writeToParcel's order, so a newly parceled field must go in
     * at the same position in both methods.
     */
    protected GroupStudentEntity(Parcel in) {
        this.id = in.readString();
        this.group_id = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.portrait = in.readString();
        this.is_group = in.readInt();
        this.is_select = in.readByte() != 0;
    }

    public static final Creator<GroupStudentEntity> CREATOR = new Creator<GroupStudentEntity>() {

        @Override
        public GroupStudentEntity createFromParcel(Parcel source) {
            return new GroupStudentEntity(source);
        }

        @Override
        public GroupStudentEntity[] newArray(int size) {
            return new GroupStudentEntity[size];
        }
    };
}
