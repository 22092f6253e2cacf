/*
 * Mutable public-field book record with no logic; subject starts as the string "3" and progress as
 * -1 unless something assigns them.
 */
package raz.syrorio.razcommonlib.entity;

public class BookBean {

    public int bid;
    /**
     * A string here, while BookDetailEntity stores subject as an int.
     */
    public String subject = "3";
    public int cid;
    public String name;
    public String book_name;
    public String zipfile;
    public String key;
    public String pic;
    public String create_time;
    public String brief_des;
    public String intro;
    public String theme;
    public String cat_name;
    public int downloadState;
    public int progress = -1;

    public int is_publish;
    public int is_new;//新书
    public int is_locked;//1:锁  0：不锁
    public int read_times;//阅读次数

    public long    time;       //最后阅读时间戳

    public int words_num;

    public int orientation;
}
