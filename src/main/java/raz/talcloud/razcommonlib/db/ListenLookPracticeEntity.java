/*
 * A greenDAO entity for one row of LISTEN_LOOK_PRACTICE_ENTITY: a key, pid and page position, plus
 * the score fields and mp3Path, all held as strings.
 */
package raz.talcloud.razcommonlib.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The stored result of one page of a listen-look practice. pid is the book's bid.
 */
@Entity
public class ListenLookPracticeEntity {

    /**
     * Null before insert; ListenLookPracticeEntityDao sets it from the SQLite row id afterwards.
     */
    @Id
    public Long id;
    /**
     * Boxed, so a row may be stored without a pid, as SQL NULL.
     */
    public Long pid;
    /**
     * A primitive int, so it is never null; a new entity starts at 0, and the column is declared
     * NOT NULL.
     */
    public int currentPosition;
    /**
     * Stored as text, so SQL ordering on this and the other score columns compares strings: "9"
     * sorts after "10".
     */
    public String score;
    public String star;
    public String mp3Path;
    public String fluency;
    public String integrity;
    public String pronunciation;

    /**
     * Argument order follows the column order that ListenLookPracticeEntityDao.readEntity reads.
     */
    public ListenLookPracticeEntity(Long id, Long pid, int currentPosition, String score, String star,
            String mp3Path, String fluency, String integrity, String pronunciation) {
        this.id = id;
        this.pid = pid;
        this.currentPosition = currentPosition;
        this.score = score;
        this.star = star;
        this.mp3Path = mp3Path;
        this.fluency = fluency;
        this.integrity = integrity;
        this.pronunciation = pronunciation;
    }

    public ListenLookPracticeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return this.pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStar() {
        return this.star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getMp3Path() {
        return this.mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getFluency() {
        return this.fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getIntegrity() {
        return this.integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getPronunciation() {
        return this.pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }
}
