/*
 * Holds one document-detail result as plain mutable state: a top-level status, message, collect
 * flag and collect ID, plus an ObjBean that nests a DocumentBean and a DocumentTypeBean. No method
 * computes anything: each getter returns the field as last set, and each setter overwrites it
 * without checks. Until they are set, int fields read 0, booleans read false and references read
 * null, so code that walks getObj().getDocument() must check each step for null. Several fields
 * are typed Object, so their values have no compile-time type and must be tested before use.
 */
package com.dratevik.qjsmart.bean;

public class DocDetailData {

    /**
     * Backs the isCollect/setCollect pair; the accessors drop the Is prefix, so the bean property
     * is named collect while the field keeps the name IsCollect.
     */
    private boolean IsCollect;
    /**
     * Stored apart from IsCollect; nothing here keeps the two in step, so setCollect(false) leaves
     * any earlier CollectID in place.
     */
    private int CollectID;
    /**
     * Status and Msg are independent fields; nothing here ties a given status number to a
     * particular message.
     */
    private int Status;
    private String Msg;
    /**
     * Null until setObj runs; it is the only link from this result to the document and its type
     * record.
     */
    private ObjBean Obj;
    /**
     * Typed Object, like nums and ticket, so any value may be stored and a reader must check its
     * runtime type before casting.
     */
    private Object JsonObject;
    private int number;
    private Object nums;
    private Object ticket;

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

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

    /**
     * Static nested, so it can be built without an enclosing DocDetailData; it only pairs a
     * document with a type record and links neither to the other.
     */
    public static class ObjBean {

        private DocumentBean Document;
        private DocumentTypeBean DocumentType;

        public DocumentBean getDocument() {
            return Document;
        }

        public void setDocument(DocumentBean Document) {
            this.Document = Document;
        }

        public DocumentTypeBean getDocumentType() {
            return DocumentType;
        }

        public void setDocumentType(DocumentTypeBean DocumentType) {
            this.DocumentType = DocumentType;
        }

        /**
         * Holds one document record; counters such as Score, ScoreCount, DownCount, Pageviews and
         * HotCount are stored as given and never derived or bounded here, so negative or stale
         * values pass through unchanged.
         */
        public static class DocumentBean {

            private int ID;
            /**
             * Typed Object here, while DocList.ObjBean keeps MemberID as an int, so code that
             * copies values between the two must convert.
             */
            private Object MemberID;
            private String OperName;
            private String Title;
            private String FileName;
            private String FilePath;
            private String Suffix;
            private String HtmlPath;
            private String Introduction;
            private int Score;
            private int ScoreCount;
            private int DownCount;
            private int Pageviews;
            private int Integration;
            private int PageCount;
            private int HotCount;
            private boolean Best;
            /**
             * A plain int; nothing checks that it equals the ID of the DocumentTypeBean held in
             * the same ObjBean.
             */
            private int DocTypeID;
            private int OpenType;
            private String Tags;
            private String CoverImage;
            /**
             * Audit and OpenType are unchecked int codes; any value, including a negative one, is
             * kept, and an unset one reads 0.
             */
            private int Audit;
            private boolean IsDel;
            /**
             * AddTime and UpdateTime are kept as raw strings; no parsing or ordering check happens
             * here, so whatever the setter receives is returned unchanged.
             */
            private String AddTime;
            private String UpdateTime;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public Object getMemberID() {
                return MemberID;
            }

            public void setMemberID(Object MemberID) {
                this.MemberID = MemberID;
            }

            public String getOperName() {
                return OperName;
            }

            public void setOperName(String OperName) {
                this.OperName = OperName;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }

            public String getSuffix() {
                return Suffix;
            }

            public void setSuffix(String Suffix) {
                this.Suffix = Suffix;
            }

            public String getHtmlPath() {
                return HtmlPath;
            }

            public void setHtmlPath(String HtmlPath) {
                this.HtmlPath = HtmlPath;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public int getScoreCount() {
                return ScoreCount;
            }

            public void setScoreCount(int ScoreCount) {
                this.ScoreCount = ScoreCount;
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

            public int getIntegration() {
                return Integration;
            }

            public void setIntegration(int Integration) {
                this.Integration = Integration;
            }

            public int getPageCount() {
                return PageCount;
            }

            public void setPageCount(int PageCount) {
                this.PageCount = PageCount;
            }

            public int getHotCount() {
                return HotCount;
            }

            public void setHotCount(int HotCount) {
                this.HotCount = HotCount;
            }

            public boolean isBest() {
                return Best;
            }

            public void setBest(boolean Best) {
                this.Best = Best;
            }

            public int getDocTypeID() {
                return DocTypeID;
            }

            public void setDocTypeID(int DocTypeID) {
                this.DocTypeID = DocTypeID;
            }

            public int getOpenType() {
                return OpenType;
            }

            public void setOpenType(int OpenType) {
                this.OpenType = OpenType;
            }

            public String getTags() {
                return Tags;
            }

            public void setTags(String Tags) {
                this.Tags = Tags;
            }

            public String getCoverImage() {
                return CoverImage;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public int getAudit() {
                return Audit;
            }

            public void setAudit(int Audit) {
                this.Audit = Audit;
            }

            /**
             * The getter name adds is to the field name IsDel, unlike isCollect above, which drops
             * the Is.
             */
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

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }
        }

        /**
         * Describes the document's type; it has its own ID, IsDel and time strings, separate from
         * the fields of the same names in DocumentBean, so setting one never changes the other.
         */
        public static class DocumentTypeBean {

            private int ID;
            /**
             * ParentID and DisplayName are typed Object, so an absent value reads null and a
             * present one needs a type check before use.
             */
            private Object ParentID;
            private String Path;
            private String TypeName;
            private Object DisplayName;
            private boolean IsHot;
            private boolean ShowIndex;
            private boolean IsDel;
            private String AddTime;
            private String UpdateTime;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public Object getParentID() {
                return ParentID;
            }

            public void setParentID(Object ParentID) {
                this.ParentID = ParentID;
            }

            public String getPath() {
                return Path;
            }

            public void setPath(String Path) {
                this.Path = Path;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public Object getDisplayName() {
                return DisplayName;
            }

            public void setDisplayName(Object DisplayName) {
                this.DisplayName = DisplayName;
            }

            public boolean isIsHot() {
                return IsHot;
            }

            public void setIsHot(boolean IsHot) {
                this.IsHot = IsHot;
            }

            public boolean isShowIndex() {
                return ShowIndex;
            }

            public void setShowIndex(boolean ShowIndex) {
                this.ShowIndex = ShowIndex;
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

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }
        }
    }
}
