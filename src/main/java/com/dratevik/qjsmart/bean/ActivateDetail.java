/*
 * Holds one activity-detail reply. An outer envelope carries Status, Msg, Obj, JsonObject, number,
 * nums and ticket, and the activity itself sits in the nested ObjBean. Every field is private
 * behind a plain getter and setter, and only getKeyWords alters what it returns. Field names spell
 * the reply keys in the sample above exactly, capital first letters included. Ints and booleans
 * read 0 or false until set, and every other field stays null until set.
 */
package com.dratevik.qjsmart.bean;

//活动详情bean
//活动详情返回数据bean
public class ActivateDetail {

    /**
     * Status : 1
     * Msg : null
     * Obj : {"Id":4,"Code":null,"SysId":1,"SysName":null,"CateId":1,"CateName":"原创","Title":"阿幸","PosterUrl":"","StartTime":"2017-09-07 00:01:10","EndTime":"2017-10-30","EnrollStartTime":"2017-08-25","EnrollEndTime":"2017-09-10","ApproachTime":null,"Province":null,"City":null,"District":null,"Street":null,"HeadCount":null,"ApplyCount":null,"Remark":null,"Content":"測試測試測試測試測試測試測試測試測試測試測試測試測試測試測試測試","KeyWords":null,"LikeCount":0,"CollectCount":0,"CommentCount":1,"ActivitySponsType":1,"IsSignGift":true,"UserIsCollect":false,"CollectID":0,"UserIsSign":true,"SignInfo":{"Sex":2,"Position":"1-1","Depart":"1-1","SubmitTime":"19910-12-12"}}
     * JsonObject : null
     * number : 0
     * nums : null
     * ticket : null
     */

    private int Status;
    /**
     * Msg is typed Object rather than String, so a text message arrives as Object and needs a cast
     * or toString; the sample has it null.
     */
    private Object Msg;
    /**
     * The activity record starts null, so check it before reading nested fields.
     */
    private ObjBean Obj;
    /**
     * JsonObject, nums and ticket are typed Object and are null in the sample, so this class does
     * not fix their shape.
     */
    private Object JsonObject;
    /**
     * number is a primitive int, so it reads 0 when never set, as in the sample.
     */
    private int number;
    private Object nums;
    private Object ticket;

    /**
     * Status is an int that reads 0 until set; the sample reply carries 1.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object Msg) {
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
     * Static nested class, so instances need no outer ActivateDetail and can be built or parsed
     * alone.
     */
    public static class ObjBean {
        /**
         * Id : 4
         * Code : null
         * SysId : 1
         * SysName : null
         * CateId : 1
         * CateName : 原创
         * Title : 阿幸
         * PosterUrl :
         * StartTime : 2017-09-07 00:01:10
         * EndTime : 2017-10-30
         * EnrollStartTime : 2017-08-25
         * EnrollEndTime : 2017-09-10
         * ApproachTime : null
         * Province : null
         * City : null
         * District : null
         * Street : null
         * HeadCount : null
         * ApplyCount : null
         * Remark : null
         * Content : 測試測試測試測試測試測試測試測試測試測試測試測試測試測試測試測試
         * KeyWords : null
         * LikeCount : 0
         * CollectCount : 0
         * CommentCount : 1
         * ActivitySponsType : 1
         * IsSignGift : true
         * UserIsCollect : false
         * CollectID : 0
         * UserIsSign : true
         * SignInfo : {"Sex":2,"Position":"1-1","Depart":"1-1","SubmitTime":"19910-12-12"}
         */

        private int Id;
        /**
         * Code and SysName are null in the sample; as Strings they stay null until set.
         */
        private String Code;
        private int SysId;
        private String SysName;
        private int CateId;
        private String CateName;
        private String Title;
        private String PosterUrl;
        /**
         * Times are kept as raw Strings without parsing. In the sample StartTime has a clock part,
         * while EndTime and the enrollment times hold only a date, so any parser must accept both
         * forms.
         */
        private String StartTime;
        private String EndTime;
        private String EnrollStartTime;
        private String EnrollEndTime;
        private String ApproachTime;
        /**
         * Address does not appear in the sample reply and keeps its null default unless set.
         */
        private String Address;
        /**
         * Province, City and District are typed Object, so whatever value lands here must be cast
         * before use.
         */
        private Object Province;
        private Object City;
        private Object District;
        private String Street;
        /**
         * HeadCount and ApplyCount are ints although the sample shows null for both; an int cannot
         * hold null and reads 0 when unset.
         */
        private int HeadCount;
        private int ApplyCount;
        private String Remark;
        private String Content;
        private String KeyWords;
        /**
         * LikeCount, CollectCount and CommentCount are plain ints with no link to any list this
         * class holds.
         */
        private int LikeCount;
        private int CollectCount;
        private int CommentCount;
        /**
         * ActivitySponsType is 1 in the sample; this class gives its values no meaning.
         */
        private int ActivitySponsType;
        private boolean IsSignGift;
        private boolean UserIsCollect;
        /**
         * CollectID is 0 in the sample next to UserIsCollect false; the two are stored separately,
         * and nothing here keeps them consistent.
         */
        private int CollectID;
        private boolean UserIsSign;
        /**
         * SignInfo reuses the nested bean type of ActivateApplySuccess; the sample fills it with
         * Sex, Position, Depart and SubmitTime.
         */
        private ActivateApplySuccess.ObjBean SignInfo;

        /**
         * The getters and setters below copy the field out or in with no validation or defaulting,
         * except getKeyWords.
         */
        public int getActivitySponsType() {
            return ActivitySponsType;
        }

        public void setActivitySponsType(int ActivitySponsType) {
            this.ActivitySponsType = ActivitySponsType;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getSysId() {
            return SysId;
        }

        public void setSysId(int SysId) {
            this.SysId = SysId;
        }

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String SysName) {
            this.SysName = SysName;
        }

        public int getCateId() {
            return CateId;
        }

        public void setCateId(int CateId) {
            this.CateId = CateId;
        }

        public String getCateName() {
            return CateName;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPosterUrl() {
            return PosterUrl;
        }

        public void setPosterUrl(String PosterUrl) {
            this.PosterUrl = PosterUrl;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEnrollStartTime() {
            return EnrollStartTime;
        }

        public void setEnrollStartTime(String EnrollStartTime) {
            this.EnrollStartTime = EnrollStartTime;
        }

        public String getEnrollEndTime() {
            return EnrollEndTime;
        }

        public void setEnrollEndTime(String EnrollEndTime) {
            this.EnrollEndTime = EnrollEndTime;
        }

        public String getApproachTime() {
            return ApproachTime;
        }

        public void setApproachTime(String ApproachTime) {
            this.ApproachTime = ApproachTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public Object getProvince() {
            return Province;
        }

        public void setProvince(Object Province) {
            this.Province = Province;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getDistrict() {
            return District;
        }

        public void setDistrict(Object District) {
            this.District = District;
        }

        public String getStreet() {
            return Street;
        }

        public void setStreet(String Street) {
            this.Street = Street;
        }

        public int getHeadCount() {
            return HeadCount;
        }

        public void setHeadCount(int HeadCount) {
            this.HeadCount = HeadCount;
        }

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        /**
         * String concatenation turns a null KeyWords into the four-letter text "null", so this
         * never returns null; a value that was set comes back unchanged.
         */
        public String getKeyWords() {
            return KeyWords+"";
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        /**
         * Boolean getters put is before the full field name, giving isIsSignGift alongside
         * isUserIsCollect and isUserIsSign.
         */
        public boolean isIsSignGift() {
            return IsSignGift;
        }

        public void setIsSignGift(boolean IsSignGift) {
            this.IsSignGift = IsSignGift;
        }

        public boolean isUserIsCollect() {
            return UserIsCollect;
        }

        public void setUserIsCollect(boolean UserIsCollect) {
            this.UserIsCollect = UserIsCollect;
        }

        public int getCollectID() {
            return CollectID;
        }

        public void setCollectID(int CollectID) {
            this.CollectID = CollectID;
        }

        public boolean isUserIsSign() {
            return UserIsSign;
        }

        public void setUserIsSign(boolean UserIsSign) {
            this.UserIsSign = UserIsSign;
        }

        /**
         * Returns the stored SignInfo object itself, so changes made through it show up in this
         * bean.
         */
        public ActivateApplySuccess.ObjBean getSignInfo() {
            return SignInfo;
        }

        /**
         * Stores the reference as passed and accepts null.
         */
        public void setSignInfo(ActivateApplySuccess.ObjBean SignInfo) {
            this.SignInfo = SignInfo;
        }

    }


}
