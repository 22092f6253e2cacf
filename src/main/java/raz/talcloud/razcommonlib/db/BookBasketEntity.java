/*
 * Holds one basket book both as a database row and as a Parcelable for passing between components.
 * BookBasketEntityDao loads it through the full constructor and stores it through the getters and
 * setters. Two factories build an unsaved entry from a list item (BookBean) or a book detail
 * (BookDetailEntity); both leave id, publish_count and time null. A null id means not yet stored:
 * on insert the database picks the key and the DAO writes it back into id.
 */
package raz.talcloud.razcommonlib.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

/**
 * A book in the teacher's basket; the server sends book lists in the same shape.
 */
@Entity
public class BookBasketEntity implements Parcelable {

    /**
     * A Long rather than long so null can mean no row yet; the DAO's hasKey tests exactly that.
     */
    @Id
    public Long id;
    /**
     * Boxed types let a value the source omitted stay null, be stored as SQL NULL and come back as
     * null, instead of turning into 0.
     */
    public Integer bid;
    public String book_name;
    public String cat_name;
    public String pic;
    public String subject;
    public String theme;
    public Integer orientation;
    public Integer is_locked;
    public Integer is_publish;
    public Integer words_num;
    public Integer publish_count;
    /**
     * When the book was put in the basket, in ms.
     */
    public Long time;

    /**
     * Parameter order must match column order 0 to 12 as readEntity passes it; swapping two
     * same-typed parameters, e.g. book_name and cat_name, still compiles but fills the wrong
     * fields.
     */
    public BookBasketEntity(Long id, Integer bid, String book_name, String cat_name, String pic,
            String subject, String theme, Integer orientation, Integer is_locked, Integer is_publish,
            Integer words_num, Integer publish_count, Long time) {
        this.id = id;
        this.bid = bid;
        this.book_name = book_name;
        this.cat_name = cat_name;
        this.pic = pic;
        this.subject = subject;
        this.theme = theme;
        this.orientation = orientation;
        this.is_locked = is_locked;
        this.is_publish = is_publish;
        this.words_num = words_num;
        this.publish_count = publish_count;
        this.time = time;
    }

    public BookBasketEntity() {
    }

    /**
     * Copies ten fields, from bid to words_num; the basket-only fields id, publish_count and time
     * are left for the caller or the database.
     */
    public static BookBasketEntity bookBean2BookBasket(BookBean bookBean) {
        BookBasketEntity entity = new BookBasketEntity();
        entity.bid = bookBean.bid;
        entity.book_name = bookBean.book_name;
        entity.cat_name = bookBean.cat_name;
        entity.pic = bookBean.pic;
        entity.subject = bookBean.subject;
        entity.theme = bookBean.theme;
        entity.orientation = bookBean.orientation;
        entity.is_locked = bookBean.is_locked;
        entity.is_publish = bookBean.is_publish;
        entity.words_num = bookBean.words_num;
        return entity;
    }

    /**
     * Fills fewer fields than bookBean2BookBasket: theme and is_publish also stay null here.
     */
    public static BookBasketEntity bookDetail2BookBasket(BookDetailEntity bookDetail) {
        BookBasketEntity entity = new BookBasketEntity();
        entity.bid = bookDetail.bid;
        entity.book_name = bookDetail.book_name;
        entity.cat_name = bookDetail.cat_name;
        entity.pic = bookDetail.pic;
        // String.valueOf turns whatever subject holds into text for the String column, e.g. 3
        // becomes "3".
        entity.subject = String.valueOf(bookDetail.subject);
        entity.orientation = bookDetail.orientation;
        entity.is_locked = bookDetail.is_locked;
        entity.words_num = bookDetail.words_num;
        return entity;
    }

    /**
     * The DAO reads and writes through these accessors, not the public fields.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBid() {
        return this.bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }

    public String getBook_name() {
        return this.book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getCat_name() {
        return this.cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTheme() {
        return this.theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public Integer getOrientation() {
        return this.orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public Integer getIs_locked() {
        return this.is_locked;
    }

    public void setIs_locked(Integer is_locked) {
        this.is_locked = is_locked;
    }

    public Integer getIs_publish() {
        return this.is_publish;
    }

    public void setIs_publish(Integer is_publish) {
        this.is_publish = is_publish;
    }

    public Integer getWords_num() {
        return this.words_num;
    }

    public void setWords_num(Integer words_num) {
        this.words_num = words_num;
    }

    public Integer getPublish_count() {
        return this.publish_count;
    }

    public void setPublish_count(Integer publish_count) {
        this.publish_count = publish_count;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Zero because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed number with its type and handles null, and writeString
        // carries null too, so absent values survive the round trip.
        dest.writeValue(this.id);
        dest.writeValue(this.bid);
        dest.writeString(this.book_name);
        dest.writeString(this.cat_name);
        dest.writeString(this.pic);
        dest.writeString(this.subject);
        dest.writeString(this.theme);
        dest.writeValue(this.orientation);
        dest.writeValue(this.is_locked);
        dest.writeValue(this.is_publish);
        dest.writeValue(this.words_num);
        dest.writeValue(this.publish_count);
        dest.writeValue(this.time);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BookBasketEntity(Parcel in) {
        // Each cast depends on reading in write order: reading bid first would get the Long id and
        // fail the Integer cast with ClassCastException.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.bid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.book_name = in.readString();
        this.cat_name = in.readString();
        this.pic = in.readString();
        this.subject = in.readString();
        this.theme = in.readString();
        this.orientation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_locked = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_publish = (Integer) in.readValue(Integer.class.getClassLoader());
        this.words_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.publish_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.time = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild entries, e.g. from an Intent
     * extra.
     */
    public static final Creator<BookBasketEntity> CREATOR = new Creator<BookBasketEntity>() {
        @Override
        public BookBasketEntity createFromParcel(Parcel source) {
            return new BookBasketEntity(source);
        }

        @Override
        public BookBasketEntity[] newArray(int size) {
            return new BookBasketEntity[size];
        }
    };
}
