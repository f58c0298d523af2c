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

    public String getMessage() {
        return Message;
    }
}
