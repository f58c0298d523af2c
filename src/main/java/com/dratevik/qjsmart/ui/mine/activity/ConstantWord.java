/*
 * Key names, as string constants, for the logged-in user's ticket, id, nickname, phone number and
 * avatar.
 */
package com.dratevik.qjsmart.ui.mine.activity;

public final class ConstantWord {
    //登陆的ticket
    public static final String TICKET = "m_ticket";
    //登陆用户的id
    public static final String ID = "m_id";
    //登陆用户的昵称
    public static final String NICK = "m_nick";
    //登陆用户的手机号
    public static final String PHONE = "m_phone";
    //登陆用户的头像
    public static final String AVATAR = "m_avatar";
}
