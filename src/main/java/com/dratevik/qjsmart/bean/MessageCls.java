package com.dratevik.qjsmart.bean;

/**
 * A message row as listed in MessageBean ({"MessageCls":[...]}).
 */
public class MessageCls extends UserMessage {
}
