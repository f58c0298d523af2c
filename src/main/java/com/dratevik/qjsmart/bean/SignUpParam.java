/*
 * Write-only form bean: the setters fill in the event id, name and phone. There are no getters, so
 * only serialization reads the fields.
 */
package com.dratevik.qjsmart.bean;

/**
 * Event sign-up form, sent as JSON.
 */
public class SignUpParam {

    private int ActivityID;
    private String Name;
    private String Phone;

    public void setActivityID(int ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
