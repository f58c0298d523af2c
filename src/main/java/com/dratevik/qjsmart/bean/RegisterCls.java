/*
 * Holds a single Msg string, public and also exposed through accessors.
 */
package com.dratevik.qjsmart.bean;

public class RegisterCls {

    public String Msg;
    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
