/*
 * Represents one student and carries the data between components as a Parcelable. Equality and
 * hashing rely only on username, so collections treat two entities with the same username as one
 * student even if their other fields differ.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentEntity implements Parcelable {


    /**
     * student_number : 520
     * never_login : false
     * is_phone_user : false
     */

    public String name;
    public String username;
    public String student_number;
    public String student_code;
    public String portrait;
    public boolean never_login;
    public boolean is_phone_user;
    public int is_read_finish;
    public int is_quiz_finish;

    public StudentEntity() {
    }

    /**
     * Returns false for null or for any object that is not a StudentEntity; otherwise it compares
     * the two usernames with String.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof StudentEntity) {
            StudentEntity entity = (StudentEntity) obj;
            return entity.username.equals(this.username);
        }
        return false;
    }

    /**
     * Hashes the same field that equals compares, so equal entities share a hash; a null username
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(username);
        parcel.writeString(student_number);
        parcel.writeString(student_code);
        parcel.writeString(portrait);
        // Each boolean takes one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        parcel.writeByte(never_login ? (byte) 1 : (byte) 0);
        parcel.writeByte(is_phone_user ? (byte) 1 : (byte) 0);
        parcel.writeInt(is_read_finish);
        parcel.writeInt(is_quiz_finish);
    }

    /**
     * Must read the nine fields in the same order that writeToParcel writes them.
     */
    protected StudentEntity(Parcel in) {
        name = in.readString();
        username = in.readString();
        student_number = in.readString();
        student_code = in.readString();
        portrait = in.readString();
        never_login = in.readByte() != 0;
        is_phone_user = in.readByte() != 0;
        is_read_finish = in.readInt();
        is_quiz_finish = in.readInt();
    }

    public static final Creator<StudentEntity> CREATOR = new Creator<StudentEntity>() {
        @Override
        public StudentEntity createFromParcel(Parcel in) {
            return new StudentEntity(in);
        }

        @Override
        public StudentEntity[] newArray(int size) {
            return new StudentEntity[size];
        }
    };
}
