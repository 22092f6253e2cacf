/*
 * A plain greenDAO entity holding one row of the DOWNLOAD_ENTITY table, with public fields plus
 * getters and setters that DownloadEntityDao uses to bind and read columns.
 */
package raz.talcloud.razcommonlib.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One downloaded or downloading book of a user. LocalDataStore keys the row by bid.
 */
@Entity
public class DownloadEntity {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here, and a
     * non-null id marks the entity as already stored.
     */
    @Id
    public Long id;
    /**
     * Boxed types here and below let each column be stored as SQL NULL when left unset, since the
     * DAO skips binding null values.
     */
    public Integer bid;
    public String username;
    public String book_name;
    public String cat_name;
    public String pic;
    public String subject;
    public String zipfile;
    public Integer orientation;
    public Integer status;
    public Long time;

    /**
     * Argument order matches the column order in DownloadEntityDao.readEntity, which calls this
     * constructor with values read from a cursor.
     */
    public DownloadEntity(Long id, Integer bid, String username, String book_name, String cat_name,
            String pic, String subject, String zipfile, Integer orientation, Integer status, Long time) {
        this.id = id;
        this.bid = bid;
        this.username = username;
        this.book_name = book_name;
        this.cat_name = cat_name;
        this.pic = pic;
        this.subject = subject;
        this.zipfile = zipfile;
        this.orientation = orientation;
        this.status = status;
        this.time = time;
    }

    /**
     * Leaves every field null, so an entity built this way and inserted without setters gets a row
     * of NULLs apart from its new id.
     */
    public DownloadEntity() {
    }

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

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getZipfile() {
        return this.zipfile;
    }

    public void setZipfile(String zipfile) {
        this.zipfile = zipfile;
    }

    public Integer getOrientation() {
        return this.orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
