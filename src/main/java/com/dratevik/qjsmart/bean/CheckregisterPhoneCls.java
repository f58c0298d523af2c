/*
 * Carries one public Msg result string with a plain getter and setter.
 */
package com.dratevik.qjsmart.bean;

public class CheckregisterPhoneCls {
    /**结果*/
    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
