/*
 * Carries one book's metadata, reading and quiz results, practice counts, and nested pages and
 * quizzes, and moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: they must write and read the same fields, with the same types, in the
 * same order. That order differs from declaration order, so any new field has to go in at matching
 * positions on both sides. CREATOR rebuilds instances through the Parcel constructor, and the
 * BookPagesEntity and QuizEntity lists are nested through their own CREATORs.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.QuizEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookDetailEntity implements Parcelable {

    /**
     * The only long among the parceled fields, so it must stay paired with writeLong and readLong;
     * changing either side to int shifts every later read.
     */
    public long id;
    public int bid;
    public int cid;
    public int mession;
    public int words_num;
    public int orientation;
    public int is_show;
    public int created_at;
    public int updated_at;

    /**
     * Score, stars and duration values are plain ints with no range checks; they are parceled as
     * read_score, read_stars, read_duration, then the quiz fields.
     */
    public int read_score;
    public int read_stars;
    public int read_duration;
    public int quiz_score;
    public int quiz_stars;
    public int quiz_duration;
    public int card_duration;
    public int done_practice;
    public int super_cid;
    public String book_name;
    public String level;
    public String pic;
    public String zipfile;
    public String stage;
    public String class_type;
    public String leap_stage;
    public String cat_name;
    public int status;
    public int look_duration;

    public int word_practice_score;//单词本积累单词
    public int word_practice_total;//总共有多少个单词

    public int is_show_dictionary;//是否显示词典
    public int is_have_word;//是否有单词
    public int is_have_practice;//是否有练习

    public int visited_nums;
    /**
     * Kept as a string, while the other ids here are numeric.
     */
    public String student_task_id;
    public int is_readed;
    public int is_locked;
    /**
     * A null list survives a parcel round trip as null, since writeTypedList and
     * createTypedArrayList both keep the null case.
     */
    public List<BookPagesEntity> bookpages;
    public List<QuizEntity> quiz;

    //    老师作业中的读书单
    public int integrity;
    public int pronounce;
    public int fluency;
    public List<String> theme_info;
    //作业结束

    public int is_new;
    public int subject;
    public int is_collection;

    public String intro; // 介绍
    public String author; //作者
    /**
     * Neither this field nor important_words_num is written to the parcel, so both come back null
     * in an instance rebuilt by CREATOR.
     */
    public String curriculum_words_num; // 课标词汇数量
    public String important_words_num; // 重点词汇数量
    public String press; // 出版社

    public String recommend_reason; //推读

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor;
     * it leaves every field at its default.
     */
    public BookDetailEntity() {

    }
    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: the Parcel constructor reads the same slots one by
        // one, so a reorder or type change on one side makes every later field read the wrong
        // bytes. For example, swapping created_at and is_show on this side only would put the
        // creation time into is_show after unparceling.
        dest.writeLong(id);
        dest.writeInt(bid);
        dest.writeInt(cid);
        dest.writeInt(mession);
        dest.writeInt(words_num);
        dest.writeInt(orientation);
        // created_at, updated_at, is_show, visited_nums and look_duration come before the score
        // fields here rather than in declaration order, and the reader mirrors this.
        dest.writeInt(created_at);
        dest.writeInt(updated_at);
        dest.writeInt(is_show);
        dest.writeInt(visited_nums);
        dest.writeInt(look_duration);
        dest.writeInt(read_score);
        dest.writeInt(read_stars);
        dest.writeInt(read_duration);
        dest.writeInt(quiz_score);
        dest.writeInt(quiz_stars);
        dest.writeInt(quiz_duration);
        dest.writeInt(card_duration);
        dest.writeInt(done_practice);
        dest.writeInt(super_cid);
        dest.writeString(book_name);
        dest.writeString(level);
        dest.writeString(pic);
        dest.writeString(zipfile);
        dest.writeString(stage);
        dest.writeString(class_type);
        dest.writeString(leap_stage);
        dest.writeString(cat_name);
        dest.writeInt(status);
        dest.writeInt(word_practice_score);
        dest.writeInt(word_practice_total);
        dest.writeInt(is_show_dictionary);
        dest.writeInt(is_have_word);
        dest.writeInt(is_have_practice);
        dest.writeString(student_task_id);
        // The nested lists sit in the middle of the stream, so each element type's own
        // writeToParcel must also stay in step with its reader, or every field after them shifts.
        dest.writeTypedList(bookpages);
        dest.writeTypedList(quiz);
        dest.writeInt(is_readed);
        dest.writeInt(is_locked);
        dest.writeInt(integrity);
        dest.writeInt(pronounce);
        dest.writeInt(fluency);
        // The string list uses writeStringList, paired with createStringArrayList on the read
        // side.
        dest.writeStringList(theme_info);
        dest.writeInt(is_new);
        dest.writeInt(subject);
        dest.writeString(intro);
        dest.writeString(author);
        // is_collection falls between author and press here, matching the read order rather than
        // the declaration order.
        dest.writeInt(is_collection);
        dest.writeString(press);
        dest.writeString(recommend_reason);
    }

    /**
     * Mirror of writeToParcel: each read must match the write at the same position, in both type
     * and order.
     */
    protected BookDetailEntity(Parcel in) {
        id = in.readLong();
        bid = in.readInt();
        cid = in.readInt();
        mession = in.readInt();
        words_num = in.readInt();
        orientation = in.readInt();
        created_at = in.readInt();
        updated_at = in.readInt();
        is_show = in.readInt();
        visited_nums = in.readInt();
        look_duration = in.readInt();
        read_score = in.readInt();
        read_stars = in.readInt();
        read_duration = in.readInt();
        quiz_score = in.readInt();
        quiz_stars = in.readInt();
        quiz_duration = in.readInt();
        card_duration = in.readInt();
        done_practice = in.readInt();
        super_cid = in.readInt();
        book_name = in.readString();
        level = in.readString();
        pic = in.readString();
        zipfile = in.readString();
        stage = in.readString();
        class_type = in.readString();
        leap_stage = in.readString();
        cat_name = in.readString();
        status = in.readInt();
        word_practice_score = in.readInt();
        word_practice_total = in.readInt();
        is_show_dictionary = in.readInt();
        is_have_word = in.readInt();
        is_have_practice = in.readInt();
        student_task_id = in.readString();
        // Uses each element type's CREATOR to rebuild BookPagesEntity and QuizEntity objects; the
        // result is a new ArrayList, or null if null was written.
        bookpages = in.createTypedArrayList(BookPagesEntity.CREATOR);
        quiz = in.createTypedArrayList(QuizEntity.CREATOR);
        is_readed = in.readInt();
        is_locked = in.readInt();
        integrity = in.readInt();
        pronounce = in.readInt();
        fluency = in.readInt();
        theme_info = in.createStringArrayList();
        is_new = in.readInt();
        subject = in.readInt();
        intro = in.readString();
        author = in.readString();
        is_collection = in.readInt();
        press = in.readString();
        recommend_reason = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * instances from a parcel.
     */
    public static final Creator<BookDetailEntity> CREATOR = new Creator<BookDetailEntity>() {
        @Override
        public BookDetailEntity createFromParcel(Parcel in) {
            return new BookDetailEntity(in);
        }

        @Override
        public BookDetailEntity[] newArray(int size) {
            return new BookDetailEntity[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<BookDetailEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Getters and setters cover only part of the fields; others, such as status, is_locked,
     * subject and intro, have no accessors and are used directly.
     */
    public int getBid() {
        return bid;
    }

    public String getBook_name() {
        return book_name;
    }

    public List<BookPagesEntity> getBookpages() {
        return bookpages;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getCid() {
        return cid;
    }

    public String getClass_type() {
        return class_type;
    }

    public int getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getLeap_stage() {
        return leap_stage;
    }

    public String getLevel() {
        return level;
    }

    public int getLook_duration() {
        return look_duration;
    }

    public int getMession() {
        return mession;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPic() {
        return pic;
    }

    public List<QuizEntity> getQuiz() {
        return quiz;
    }

    public int getQuiz_duration() {
        return quiz_duration;
    }

    public int getQuiz_score() {
        return quiz_score;
    }

    public int getQuiz_stars() {
        return quiz_stars;
    }

    public int getRead_duration() {
        return read_duration;
    }

    public int getRead_score() {
        return read_score;
    }

    public int getRead_stars() {
        return read_stars;
    }

    public String getStage() {
        return stage;
    }

    public int getSuper_cid() {
        return super_cid;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getVisited_nums() {
        return visited_nums;
    }

    public int getWords_num() {
        return words_num;
    }

    public String getZipfile() {
        return zipfile;
    }

    /**
     * Setters only assign; nothing checks ranges or nulls.
     */
    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBookpages(List<BookPagesEntity> bookpages) {
        this.bookpages = bookpages;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setLeap_stage(String leap_stage) {
        this.leap_stage = leap_stage;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLook_duration(int look_duration) {
        this.look_duration = look_duration;
    }

    public void setMession(int mession) {
        this.mession = mession;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuiz(List<QuizEntity> quiz) {
        this.quiz = quiz;
    }

    public void setQuiz_duration(int quiz_duration) {
        this.quiz_duration = quiz_duration;
    }

    public void setQuiz_score(int quiz_score) {
        this.quiz_score = quiz_score;
    }

    public void setQuiz_stars(int quiz_stars) {
        this.quiz_stars = quiz_stars;
    }

    public void setRead_duration(int read_duration) {
        this.read_duration = read_duration;
    }

    public void setRead_score(int read_score) {
        this.read_score = read_score;
    }

    public void setRead_stars(int read_stars) {
        this.read_stars = read_stars;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setSuper_cid(int super_cid) {
        this.super_cid = super_cid;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setVisited_nums(int visited_nums) {
        this.visited_nums = visited_nums;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }

    public void setZipfile(String zipfile) {
        this.zipfile = zipfile;
    }

}
