package com.dratevik.qjsmart.bean;

/**
 * Reply to a collect request; Obj.ID is the new collection's id.
 */
public class CollectedResultData {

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

    public static class ObjBean {

        private int ID;

        public int getID() {
            return ID;
        }
    }
}
