package raz.talcloud.razcommonlib.entity;

/**
 * The speech evaluation scores of one recording: overall, pronunciation, fluency and integrity.
 */
public class AISpeechPredResult {
    public int overall;
    public int pron;
    public int fluency;
    public int integrity;
}
