package com.syrorio.razT.util.event;

/**
 * Posted after students joined a class; the result is that class's code.
 */
public class RefreshStudentsEvent {
    private String result;

    public RefreshStudentsEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
