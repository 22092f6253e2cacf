package com.syrorio.razT.util.event;

/**
 * Carries a student's account and new password.
 */
public class PageChangedEvent {
    public String account;
    public String password;

    public PageChangedEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
