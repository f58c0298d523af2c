/*
 * Carries the same envelope fields as the other response beans but types Obj as
 * CommentData.CommentsBean, so the payload is read without a cast. Each accessor stores or returns
 * its field directly. Unset ints read as 0 and references as null.
 */
package com.dratevik.qjsmart.bean;

public class StatusBean {

    private int Status;
    private String Msg;
    private CommentData.CommentsBean Obj;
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

    /**
     * Returns null until setObj has run; nothing here checks Status before handing Obj out.
     */
    public CommentData.CommentsBean getObj() {
        return Obj;
    }

    public void setObj(CommentData.CommentsBean Obj) {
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
