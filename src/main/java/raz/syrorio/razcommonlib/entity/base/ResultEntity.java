package raz.syrorio.razcommonlib.entity.base;

/**
 * The server's envelope: code 0 means success, message explains a failure, data carries the
 * payload. Field names are read as JSON keys exactly as written.
 */
public class ResultEntity<T> {
    public int code;
    public String message;
    public T data;
}
