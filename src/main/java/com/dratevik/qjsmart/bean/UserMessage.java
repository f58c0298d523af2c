package com.dratevik.qjsmart.bean;

/**
 * A message to the member.
 */
public class UserMessage {

    private int ID;
    private String Message;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
