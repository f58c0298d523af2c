/*
 * Holds one message string; the field is public and also has accessors.
 */
package com.dratevik.qjsmart.bean;

public class FeedBackCls {
    //意见反馈提交返回信息
    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
