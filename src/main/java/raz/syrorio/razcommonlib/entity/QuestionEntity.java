package raz.syrorio.razcommonlib.entity;

/**
 * One error type of the error feedback form. is_edit "1" asks for a text, hinted by input_note.
 * isCheck, error_words and book_voice_id are filled in by the client before sending.
 */
public class QuestionEntity {
    public String error_type_id;
    public String error_name;
    public String is_edit;
    public String input_note;
    public String error_words;
    public String book_voice_id;
    public boolean isCheck;
}
