/*
 * Wraps one public Msg string, readable directly or through getMsg and setMsg.
 */
package com.dratevik.qjsmart.bean;

/**
 * 发送验证码返回bean
 */
public class CheckPhoneCodeCls {
    /**
     * 验证信息
     */
    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
