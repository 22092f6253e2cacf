/*
 * Models one quiz question with its options, answer state, explanation and selected answers, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the same seven fields in the same order. Both option lists go through TDataEntity's
 * CREATOR, so the layout of each element is set by TDataEntity.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuizEntity implements Parcelable {

    /**
     * id : 1
     * is_yes : 1
     * is_Choose : false
     * import_title : 开始了几周度讲课封
     * tdata : [{"id":1,"title":"12","index":1},{"id":13,"title":"18","index":2}]
     */
    //答题结果
    public long id;
    public int is_yes;//文档定格式 1 正确 2 错误 3 未答题

    public boolean is_Choose;//true 已答题   false 未答题
    //题目选项
    public String import_title;
    public List<TDataEntity> tdata;
    public String answer_explain;
    /**
     * Starts as an empty list for objects built with the no-arg constructor, but the Parcel
     * constructor replaces it with whatever was written, which is null if a null list was
     * parceled.
     */
    public List<TDataEntity> selectedAnswer = new ArrayList<>();


    public QuizEntity() {
    }



    public static Creator<QuizEntity> getCREATOR() {
        return CREATOR;
    }

    public long getId() {

        return id;
    }

    public String getImport_title() {
        return import_title;
    }

    public int getIs_yes() {
        return is_yes;
    }

    public List<TDataEntity> getTdata() {
        return tdata;
    }

    public boolean is_Choose() {
        return is_Choose;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImport_title(String import_title) {
        this.import_title = import_title;
    }

    public void setIs_Choose(boolean is_Choose) {
        this.is_Choose = is_Choose;
    }

    public void setIs_yes(int is_yes) {
        this.is_yes = is_yes;
    }

    public void setTdata(List<TDataEntity> tdata) {
        this.tdata = tdata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeInt(is_yes);
        // The flag is stored as one byte, 1 for true and 0 for false; the constructor below turns
        // any non-zero byte back into true.
        parcel.writeByte(is_Choose ? (byte) 1 : (byte) 0);
        parcel.writeString(import_title);
        parcel.writeTypedList(tdata);
        parcel.writeString(answer_explain);
        parcel.writeTypedList(selectedAnswer);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two reads would
     * shift every later value.
     */
    protected QuizEntity(Parcel in) {
        id = in.readLong();
        is_yes = in.readInt();
        is_Choose = in.readByte() != 0;
        import_title = in.readString();
        tdata = in.createTypedArrayList(TDataEntity.CREATOR);
        answer_explain = in.readString();
        selectedAnswer = in.createTypedArrayList(TDataEntity.CREATOR);
    }

    public static final Creator<QuizEntity> CREATOR = new Creator<QuizEntity>() {
        @Override
        public QuizEntity createFromParcel(Parcel in) {
            return new QuizEntity(in);
        }

        @Override
        public QuizEntity[] newArray(int size) {
            return new QuizEntity[size];
        }
    };
}
