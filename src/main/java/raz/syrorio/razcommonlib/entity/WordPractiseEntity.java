/*
 * Holds one word to practise, with an optional quiz made of a title, answer options and a
 * pronunciation. Gson fills it from JSON, and it can pass between Android components as a
 * Parcelable. The nested QuestionOption items are written as a typed list inside the same parcel.
 * The write and read methods must keep the same field order.
 */
package raz.syrorio.razcommonlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordPractiseEntity implements Parcelable {

    public String word;
    public int type;
    @SerializedName("word_type")
    public int wordType; //单词分类 0名词，1动名词，2动词，3形容词，4介词，5副词，6短语，7连词，8女性名词，9啵啵话包
    @SerializedName("word_pronunciation")
    public String wordPronunciation;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("error_id")
    public int errorId;
    public String paraphrase;
    public String pic;
    public String example;
    @SerializedName("example_pronunciation")
    public String examplePronunciation;
    @SerializedName("import_title")
    public String importTitle;
    @SerializedName("import_content")
    public List<QuestionOption> importContent;
    @SerializedName("import_pronunciation")
    public String importPronunciation;

    /**
     * One answer choice in the quiz; isAnswer marks a correct choice, and nothing here limits how
     * many options carry that flag.
     */
    public static class QuestionOption implements Parcelable {
        public String title;
        @SerializedName("is_answer")
        public boolean isAnswer;

        public QuestionOption() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats
            // any non-zero byte as true.
            dest.writeByte(isAnswer ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected QuestionOption(Parcel in) {
            this.title = in.readString();
            this.isAnswer = in.readByte() != 0;
        }

        public static final Creator<QuestionOption> CREATOR = new Creator<QuestionOption>() {
            @Override
            public QuestionOption createFromParcel(Parcel source) {
                return new QuestionOption(source);
            }

            @Override
            public QuestionOption[] newArray(int size) {
                return new QuestionOption[size];
            }
        };
    }

    public WordPractiseEntity() {
    }

    /**
     * Thirteen values are written in declaration order, and the Parcel constructor reads them back
     * in the same order. Any mismatch would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.word);
        dest.writeInt(this.type);
        dest.writeInt(this.wordType);
        dest.writeString(this.wordPronunciation);
        dest.writeString(this.createTime);
        dest.writeInt(this.errorId);
        dest.writeString(this.paraphrase);
        dest.writeString(this.pic);
        dest.writeString(this.example);
        dest.writeString(this.examplePronunciation);
        dest.writeString(this.importTitle);
        // writeTypedList writes a length, or -1 for a null list, then each option through its own
        // writeToParcel. A null list therefore comes back as null from createTypedArrayList.
        dest.writeTypedList(this.importContent);
        dest.writeString(this.importPronunciation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected WordPractiseEntity(Parcel in) {
        this.word = in.readString();
        this.type = in.readInt();
        this.wordType = in.readInt();
        this.wordPronunciation = in.readString();
        this.createTime = in.readString();
        this.errorId = in.readInt();
        this.paraphrase = in.readString();
        this.pic = in.readString();
        this.example = in.readString();
        this.examplePronunciation = in.readString();
        this.importTitle = in.readString();
        // QuestionOption.CREATOR rebuilds each option, so it must match the element type that
        // writeTypedList wrote.
        this.importContent = in.createTypedArrayList(QuestionOption.CREATOR);
        this.importPronunciation = in.readString();
    }

    public static final Parcelable.Creator<WordPractiseEntity> CREATOR = new Parcelable.Creator<WordPractiseEntity>() {
        @Override
        public WordPractiseEntity createFromParcel(Parcel source) {
            return new WordPractiseEntity(source);
        }

        @Override
        public WordPractiseEntity[] newArray(int size) {
            return new WordPractiseEntity[size];
        }
    };
}
