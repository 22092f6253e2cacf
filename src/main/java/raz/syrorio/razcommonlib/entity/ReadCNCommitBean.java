package raz.syrorio.razcommonlib.entity;

/**
 * The Chinese reading record sent as JSON: seconds read, how the reading ended and the page.
 */
public class ReadCNCommitBean {
    public long look_duration;
    public int look_finish;
    public int look_index;
}
