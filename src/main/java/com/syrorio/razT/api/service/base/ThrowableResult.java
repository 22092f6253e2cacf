/*
 * Carries a display message, a numeric status and an optional cause through Rx error paths. setMsg
 * and setStatus return this so they can be chained, and status stays 0 until it is set.
 */
package com.syrorio.razT.api.service.base;

public class ThrowableResult extends Throwable {
    private int status;
    private String msg;
    private Throwable cause;

    public ThrowableResult(String msg) {
        super(msg);
        this.msg = msg;
    }

    public ThrowableResult(String msg, Throwable cause) {
        super(msg);
        this.msg = msg;
        this.cause = cause;
    }

    /**
     * Returns this class's own field, so only the constructor or setCause changes the result.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Changes only msg; getMessage keeps the constructor text.
     */
    public ThrowableResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ThrowableResult setStatus(int status) {
        this.status = status;
        return this;
    }
}
