/*
 * Holds one task with its status, time strings, book detail and score detail, plus progress,
 * updateProgressTime and arrMp3, which do not appear in the sample payload.
 */
package raz.talcloud.razcommonlib.entity;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class TaskEntity{


    /**
     * id : 1
     * status : 0
     * create_time : 2017-08-08 16:04:23
     * end_time : null
     * begin_time : 0000-00-00 00:00:00
     * book_detail : {"id":1,"book_id":"69","catalog_id":2,"task_id":"1","subject":"1","status":"0","create_time":"2017-08-08 16:04:23","start_time":"0000-00-00 00:00:00","finish_time":"0000-00-00 00:00:00","finish_num":0}
     * score_detail : {"id":1,"total":12,"status":1,"create_time":"2017-08-08 16:18:39","update_time":"2017-08-16 13:55:05","subject":1,"words_num":12,"read_score":100,"quiz_score":100,"pass_percent":1,"is_passed":1,"voice_paths":",,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,"}
     * progress : -1
     */
    public int id;
    public int status;
    public String create_time;
    public String end_time;
    public String begin_time;
    public BookDetailEntity book_detail;
    public ScoreInfoEntity score_detail;
    /**
     * Starts at -1, the same value as in the sample. With Gson the initializer survives when the
     * key is absent, because the implicit no-arg constructor runs.
     */
    public int progress = -1;
    public long updateProgressTime;//更新下载进度的时间
    public String[] arrMp3;

}
