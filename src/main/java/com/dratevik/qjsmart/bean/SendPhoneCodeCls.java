/*
 * Carries one Msg string, reachable as a public field or through accessors.
 */
package com.dratevik.qjsmart.bean;

public class SendPhoneCodeCls {

    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
