/*
 * Gson reply bean for an event sign-up. Status and Msg describe the outcome. ObjBean holds the
 * ticket string, a sign-code URL and its expiry, all as strings.
 */
package com.dratevik.qjsmart.bean;

import java.io.Serializable;

/**
 * Reply to an event sign-up; Obj is the ticket (also ActivateDetail's SignInfo).
 */
public class ActivateApplySuccess {

    private int Status;
    private String Msg;
    private ObjBean Obj;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public ObjBean getObj() {
        return Obj;
    }

    /**
     * ObjBean is Serializable, so the ticket data can be put in an Intent or Bundle extra; its
     * setters let client code fill one in.
     */
    public static class ObjBean implements Serializable {

        private String Ticket;
        private String SmqSignCodeUrl;
        private String Expire;

        public String getTicket() {
            return Ticket;
        }

        public void setTicket(String Ticket) {
            this.Ticket = Ticket;
        }

        public String getSmqSignCodeUrl() {
            return SmqSignCodeUrl;
        }

        public void setSmqSignCodeUrl(String SmqSignCodeUrl) {
            this.SmqSignCodeUrl = SmqSignCodeUrl;
        }

        public String getExpire() {
            return Expire;
        }

        public void setExpire(String Expire) {
            this.Expire = Expire;
        }
    }
}
