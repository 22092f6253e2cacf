package raz.syrorio.razcommonlib.entity;

import java.util.List;

/**
 * The Chinese quiz record sent as JSON: quiz_detail holds, per question, the indices chosen.
 */
public class QuizCNCommitBean {
    public long quiz_duration;
    public int quiz_finish;
    public int quiz_index;
    public int quiz_score;
    public List<List<Integer>> quiz_detail;
}
