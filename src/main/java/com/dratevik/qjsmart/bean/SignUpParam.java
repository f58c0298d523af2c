package com.dratevik.qjsmart.bean;

/**
 * Event sign-up form, sent as JSON.
 */
public class SignUpParam {

    private int ActivityID;
    private String Name;
    private String Phone;
    private String Company;
    private String Depart;
    private String Position;
    private String Sex;

    public void setActivityID(int ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setDepart(String Depart) {
        this.Depart = Depart;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }
}
