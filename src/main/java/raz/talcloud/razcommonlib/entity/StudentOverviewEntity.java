package raz.talcloud.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.q.c_2;

/**
 * Counts and rates arrive as display text, such as "0/6" or "96%". They are Strings and need
 * parsing before any arithmetic.
 */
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
    @c_2("username")
    public String username;
    @c_2("create_time")
    public String createTime;
    @c_2("reading_count")
    public String readingCount;
    /**
     * quiz and readingCount are empty strings in the sample, so check for empty before parsing.
     */
    @c_2("quiz")
    public String quiz;
    @c_2("quiz_correct_rate")
    public String quizCorrectRate;
    @c_2("vocabulary_count")
    public String vocabularyCount;
    @c_2("reading_book_count")
    public String readingBookCount;
    @c_2("pass_count")
    public String passCount;
    @c_2("pass_rate")
    public String passRate;
    @c_2("name")
    public String name;
    @c_2("class_name")
    public String className;
    @c_2("portrait")
    public String portrait;

    public StudentOverviewEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTime is written before username, not in declaration order. The constructor reads them
     * the same way, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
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
