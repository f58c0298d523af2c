/*
 * Wraps one public list of MessageCls, which can be read or replaced directly or through its two
 * accessors.
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

public class MessageBean {
    public List<MessageCls> MessageCls;

    public List<MessageCls> getMessageCls() {
        return MessageCls;
    }

    public void setMessageCls(List<MessageCls> messageCls) {
        MessageCls = messageCls;
    }
}
