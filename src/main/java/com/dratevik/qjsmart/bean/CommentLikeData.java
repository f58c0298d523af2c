/*
 * Status/Msg reply that MineApi and NewsApi return for nickname change, avatar upload, collection
 * and message deletion, and flower sending. Fields are private with plain accessors, and Status
 * and number read 0 until set.
 */
package com.dratevik.qjsmart.bean;

//点赞返回bean
public class CommentLikeData {

    /**
     * Status : 1
     * Msg : null
     * Obj : null
     * JsonObject : null
     * number : 0
     * nums : null
     * ticket : null
     */

    private int Status;
    /**
     * Msg is a String, so it can be shown without conversion.
     */
    private String Msg;
    /**
     * Obj is typed Object and is null in the sample, so any payload placed here needs a cast.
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
