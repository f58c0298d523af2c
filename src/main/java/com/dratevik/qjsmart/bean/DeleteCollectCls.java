/*
 * Holds a single public Msg string; setMsg overwrites it without checks.
 */
package com.dratevik.qjsmart.bean;

public class DeleteCollectCls {
    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
