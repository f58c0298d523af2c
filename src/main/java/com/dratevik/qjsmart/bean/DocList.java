/*
 * Holds a document-list result: the same status, message and Object-typed extras as DocDetailData,
 * with Obj as a List of summary rows instead of a single nested object. Each ObjBean row also has
 * a local isClick flag next to its collect flag and ID. Accessors only store and return values;
 * getObj returns null until setObj is called, and an empty list is kept as given.
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

/**
 * @description 资料列表
 */
public class DocList {

    private int Status;
    private String Msg;
    private Object JsonObject;
    private int number;
    private Object nums;
    private Object ticket;
    /**
     * Held by reference: setObj stores the caller's list itself, so later changes to that list
     * show through getObj.
     */
    private List<ObjBean> Obj;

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

    public Object getJsonObject() {
        return JsonObject;
    }

    public void setJsonObject(Object JsonObject) {
        this.JsonObject = JsonObject;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Object getNums() {
        return nums;
    }

    public void setNums(Object nums) {
        this.nums = nums;
    }

    public Object getTicket() {
        return ticket;
    }

    public void setTicket(Object ticket) {
        this.ticket = ticket;
    }

    public List<ObjBean> getObj() {
        return Obj;
    }

    public void setObj(List<ObjBean> Obj) {
        this.Obj = Obj;
    }

    /**
     * One summary row; unlike DocDetailData's DocumentBean, MemberID here is an int, and DocType
     * is a String where DocumentBean keeps an int DocTypeID.
     */
    public static class ObjBean {

        private int ID;
        private String Title;
        private String Subfix;
        private int Audit;
        private String UpdateTime;
        private String AddTime;
        private int OpenType;
        private int MemberID;
        private String OperName;
        private String DocType;
        private boolean Best;
        private int DownCount;
        private int Pageviews;
        /**
         * Read through isCollect and written through setCollect, the same pairing as in
         * DocDetailData; CollectID is a separate field, and setCollect(false) does not clear it.
         */
        private boolean IsCollect;
        private int CollectID;

        /**
         * The only field with an initializer; false matches Java's default, so a new row reads as
         * not clicked until setClick(true) is called.
         */
        private boolean isClick=false;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public boolean isCollect() {
            return IsCollect;
        }

        public void setCollect(boolean collect) {
            IsCollect = collect;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubfix() {
            return Subfix;
        }

        public void setSubfix(String Subfix) {
            this.Subfix = Subfix;
        }

        public int getAudit() {
            return Audit;
        }

        public void setAudit(int Audit) {
            this.Audit = Audit;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getOpenType() {
            return OpenType;
        }

        public void setOpenType(int OpenType) {
            this.OpenType = OpenType;
        }

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }

        public String getOperName() {
            return OperName;
        }

        public void setOperName(String OperName) {
            this.OperName = OperName;
        }

        public String getDocType() {
            return DocType;
        }

        public void setDocType(String DocType) {
            this.DocType = DocType;
        }

        public boolean isBest() {
            return Best;
        }

        public void setBest(boolean Best) {
            this.Best = Best;
        }

        public int getDownCount() {
            return DownCount;
        }

        public void setDownCount(int DownCount) {
            this.DownCount = DownCount;
        }

        public int getPageviews() {
            return Pageviews;
        }

        public void setPageviews(int Pageviews) {
            this.Pageviews = Pageviews;
        }

        public int getCollectID() {
            return CollectID;
        }

        public void setCollectID(int collectID) {
            CollectID = collectID;
        }
    }
}
