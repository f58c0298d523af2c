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

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public ObjBean getObj() {
        return Obj;
    }

    public void setObj(ObjBean Obj) {
        this.Obj = Obj;
    }

    public static class ObjBean {

        private int ID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
