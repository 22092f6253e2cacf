/*
 * Holds one grade's reading statistics and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the five fields in the same order
 * (int, String, int, int, double). If that order differs, every later value is read from the wrong
 * bytes.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MgrGradeAnaEntity implements Parcelable {

    /**
     * 班级编号G001
     */

    public int grade_code;
    /**
     * 班级名称
     */

    public String grade_name;
    /**
     * 阅读人数
     */

    public int read_num;
    /**
     * 阅读总次数
     */

    public int publish_times;

    /**
     * 通过率
     */

    public double finish_rate;


    /**
     * This is the only constructor and it is reached through CREATOR, so a new field needs a read
     * here and a write in writeToParcel at the same position.
     */
    protected MgrGradeAnaEntity(Parcel in) {
        grade_code = in.readInt();
        grade_name = in.readString();
        read_num = in.readInt();
        publish_times = in.readInt();
        finish_rate = in.readDouble();
    }

    public static final Creator<MgrGradeAnaEntity> CREATOR = new Creator<MgrGradeAnaEntity>() {
        @Override
        public MgrGradeAnaEntity createFromParcel(Parcel in) {
            return new MgrGradeAnaEntity(in);
        }

        @Override
        public MgrGradeAnaEntity[] newArray(int size) {
            return new MgrGradeAnaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(grade_code);
        parcel.writeString(grade_name);
        parcel.writeInt(read_num);
        parcel.writeInt(publish_times);
        parcel.writeDouble(finish_rate);
    }
}
