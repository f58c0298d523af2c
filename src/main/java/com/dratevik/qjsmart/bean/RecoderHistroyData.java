/*
 * Holds a response envelope of status, message, counters and ticket, with Obj left as plain Object
 * so any payload can be stored. Each accessor reads or writes its own field with no checks. Ints
 * default to 0 and references to null until their setters run.
 */
package com.dratevik.qjsmart.bean;

public class RecoderHistroyData {

    private int Status;
    private String Msg;
    /**
     * Obj is untyped here, so getObj returns it uncast and callers must cast it and check for
     * null.
     */
    private Object Obj;
    private Object JsonObject;
    private int number;
    private Object nums;
    private Object ticket;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Object getObj() {
        return Obj;
    }

    public void setObj(Object Obj) {
        this.Obj = Obj;
    }

    public Object getJsonObject() {
        return JsonObject;
    }

    public void setJsonObject(Object JsonObject) {
        this.JsonObject = JsonObject;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Object getNums() {
        return nums;
    }

    public void setNums(Object nums) {
        this.nums = nums;
    }

    public Object getTicket() {
        return ticket;
    }

    public void setTicket(Object ticket) {
        this.ticket = ticket;
    }
}
