/*
 * Describes one video: identifiers, title, summary, content and image strings, class and system
 * ids, a click counter and flags, plus three collection-related fields kept apart from the rest.
 * Each accessor reads or writes its own field with no checks, so values stay as given, and unset
 * ones default to 0, false or null. SearchVideoData holds a list of these.
 */
package com.dratevik.qjsmart.bean;

public class VideoItem {

    private int ID;
    private String Title;
    private String summary;
    private String VideoContent;
    private String VideoImg;
    private int ClassID;
    private int SystemID;
    private String editor;
    /**
     * click is an int counter and reads 0 when never set.
     */
    private int click;
    private boolean IsCommend;
    private String AddTime;
    private boolean IsDel;
    private String UpdateTime;
    private String H5VideoContent;

    /**
     * CollectID, IsCollect and ClassName sit after the content fields, and their accessors come
     * first in the class.
     */
    private int CollectID;
    private boolean IsCollect;
    private String ClassName;

    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    /**
     * Named isCollect with setCollect, so bean introspection sees a property called collect,
     * unlike isIsCommend and isIsDel, which yield isCommend and isDel.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoContent() {
        return VideoContent;
    }

    public void setVideoContent(String VideoContent) {
        this.VideoContent = VideoContent;
    }

    public String getVideoImg() {
        return VideoImg;
    }

    public void setVideoImg(String VideoImg) {
        this.VideoImg = VideoImg;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int ClassID) {
        this.ClassID = ClassID;
    }

    public int getSystemID() {
        return SystemID;
    }

    public void setSystemID(int SystemID) {
        this.SystemID = SystemID;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public boolean isIsCommend() {
        return IsCommend;
    }

    public void setIsCommend(boolean IsCommend) {
        this.IsCommend = IsCommend;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public boolean isIsDel() {
        return IsDel;
    }

    public void setIsDel(boolean IsDel) {
        this.IsDel = IsDel;
    }

    /**
     * Returns H5VideoContent, which is kept apart from VideoContent; the two are set independently
     * and never derived from each other.
     */
    public String getH5VideoContent() {
        return H5VideoContent;
    }

    public void setH5VideoContent(String h5VideoContent) {
        H5VideoContent = h5VideoContent;
    }
}
