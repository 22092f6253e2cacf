/*
 * Pairs a book's detail with its score detail; the sample shows a score_detail whose values are
 * all zero or empty.
 */
package raz.talcloud.razcommonlib.entity;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class StudentStudyBookEntity {

    /**
     * score_detail : {"id":0,"total":0,"status":0,"create_time":"","update_time":"","subject":0,"words_num":0,"read_score":0,"quiz_score":0,"pass_percent":0,"is_passed":0,"voice_paths":""}
     * book_detail : {"id":3,"book_id":297,"catalog_id":1,"task_id":"13","subject":"1","status":"-1","create_time":null,"start_time":"0000-00-00 00:00:00","finish_time":null,"finish_num":0}
     */

    public BookDetailEntity book_detail;
    public ScoreInfoEntity score_detail;
}
