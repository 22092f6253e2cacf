/*
 * Summarises one student's reading, quiz, vocabulary and pass figures and carries them between
 * components as a Parcelable. Every field is a String, so values arrive already formatted, such as
 * "0/6" or "6.26%". They are kept as text and never parsed here.
 */
package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentOverviewEntity implements Parcelable {

    /**
     * create_time : 2017-10-16 14:44:12
     * username : 单词测试V3-920单词班
     * name : 单词测试V3-920单词班
     * class_name :
     * quiz :
     * quiz_correct_rate : 100%
     * reading_count :
     * reading_book_count : 0/6
     * pass_count : 0/48
     * vocabulary_count : 96%
     * pass_rate : 6.26%
     */
    //username
    @SerializedName("username")
    public String username;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("reading_count")
    public String readingCount;
    @SerializedName("quiz")
    public String quiz;
    @SerializedName("quiz_correct_rate")
    public String quizCorrectRate;
    @SerializedName("vocabulary_count")
    public String vocabularyCount;
    @SerializedName("reading_book_count")
    public String readingBookCount;
    @SerializedName("pass_count")
    public String passCount;
    @SerializedName("pass_rate")
    public String passRate;
    @SerializedName("name")
    public String name;
    @SerializedName("class_name")
    public String className;
    @SerializedName("portrait")
    public String portrait;

    /**
     * The empty constructor creates the object before its fields are filled, which Gson uses when
     * a no-arg constructor exists; the Parcel constructor below is the other way to build one.
     */
    public StudentOverviewEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes createTime before username, unlike the declaration order; the constructor below
        // follows this written order, not the field order.
        parcel.writeString(createTime);
        parcel.writeString(username);
        parcel.writeString(readingCount);
        parcel.writeString(quiz);
        parcel.writeString(quizCorrectRate);
        parcel.writeString(vocabularyCount);
        parcel.writeString(readingBookCount);
        parcel.writeString(passCount);
        parcel.writeString(passRate);
        parcel.writeString(name);
        parcel.writeString(className);
        parcel.writeString(portrait);
    }

    /**
     * Reads the twelve strings in the same sequence writeToParcel wrote them. Adding a field means
     * adding a write and a read at the same position in both methods.
     */
    protected StudentOverviewEntity(Parcel in) {
        createTime = in.readString();
        username = in.readString();
        readingCount = in.readString();
        quiz = in.readString();
        quizCorrectRate = in.readString();
        vocabularyCount = in.readString();
        readingBookCount = in.readString();
        passCount = in.readString();
        passRate = in.readString();
        name=in.readString();
        className=in.readString();
        portrait=in.readString();
    }

    public static final Creator<StudentOverviewEntity> CREATOR = new Creator<StudentOverviewEntity>() {
        @Override
        public StudentOverviewEntity createFromParcel(Parcel in) {
            return new StudentOverviewEntity(in);
        }

        @Override
        public StudentOverviewEntity[] newArray(int size) {
            return new StudentOverviewEntity[size];
        }
    };
}
