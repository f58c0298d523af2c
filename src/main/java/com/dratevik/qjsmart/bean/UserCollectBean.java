/*
 * Wraps a count and a list of CollectsBean entries, each describing one collected item by member,
 * section and title. Count and Collects are set separately and never compared, so Count need not
 * equal Collects.size(). For example, after setCount(5) with a two-item list, getCount still
 * returns 5. Collects stays null until set, while Count reads 0.
 */
package com.dratevik.qjsmart.bean;

import java.util.List;

public class UserCollectBean {

    private int Count;
    private List<CollectsBean> Collects;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<CollectsBean> getCollects() {
        return Collects;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes made through the
     * caller's list show up here too.
     */
    public void setCollects(List<CollectsBean> Collects) {
        this.Collects = Collects;
    }

    /**
     * Static nested entry type, so each instance can be built on its own without a
     * UserCollectBean.
     */
    public static class CollectsBean {

        private int ID;
        private int MID;
        private String MemberName;
        private int SectionType;
        private int SectionID;
        private String Title;
        private int WebSys;
        /**
         * IsDel is a primitive flag read through isIsDel, and false unless set.
         */
        private boolean IsDel;
        private String AddTime;
        /**
         * Url is typed Object, unlike the String Title, so callers must cast it and handle null.
         */
        private Object Url;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getMID() {
            return MID;
        }

        public void setMID(int MID) {
            this.MID = MID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public int getSectionType() {
            return SectionType;
        }

        public void setSectionType(int SectionType) {
            this.SectionType = SectionType;
        }

        public int getSectionID() {
            return SectionID;
        }

        public void setSectionID(int SectionID) {
            this.SectionID = SectionID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getWebSys() {
            return WebSys;
        }

        public void setWebSys(int WebSys) {
            this.WebSys = WebSys;
        }

        public boolean isIsDel() {
            return IsDel;
        }

        public void setIsDel(boolean IsDel) {
            this.IsDel = IsDel;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public Object getUrl() {
            return Url;
        }

        public void setUrl(Object Url) {
            this.Url = Url;
        }
    }
}
