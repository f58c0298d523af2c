/*
 * Holds the reply to a user-profile change. An envelope carries Status, Msg, Obj, JsonObject,
 * number, nums and ticket, and the full member record sits in the nested ObjBean. Every field is
 * private behind a plain getter and setter with no checks, so the class stores exactly what it is
 * handed. Field names copy the reply keys shown above letter for letter. Ints and booleans read 0
 * or false until set, and all other fields stay null until set.
 */
package com.dratevik.qjsmart.bean;

//修改用户资料返回bean
public class ChangeUserDataResult {

    /**
     * Status : 1
     * Msg : 系统异常,请联系管理员!
     * Obj : {"Account":"122","Password":"111111","Nick":"11","Sex":"0","Avatar":"123","WeiXin":"","QQ":"","LoginTimes":4590,"LoginDate":"2017-09-26 11:09:54","LoginIp":"127.0.0.1","LastCommentTime":"2017-06-28 11:03:29","IsSuspended":false,"SetTime":"2014-09-26 00:30:56","Address":"测试","BodyIds":"11","IsCredibility":false,"Integration":6280,"Checks":76,"LastCheckDate":"2017-09-26","UserType":0,"FullName":"","Company":"","Depart":"","Position":"","Industry":"","IsActivation":true,"State":0,"WebSys":0,"MemberCode":"112222","ID":1,"IsVerCorp":2,"IsCorpAdmin":false}
     * JsonObject :
     * number : 1
     * nums : null
     * ticket : null
     */

    private int Status;
    /**
     * Msg is a String here, unlike the Object-typed Msg in ActivateDetail, so it can be shown
     * without a cast; the sample pairs Status 1 with a message text.
     */
    private String Msg;
    /**
     * The member record starts null, so callers check it before reading any member field.
     */
    private ObjBean Obj;
    /**
     * JsonObject, nums and ticket are typed Object; the sample gives no value for JsonObject and
     * null for the other two.
     */
    private Object JsonObject;
    private int number;
    private Object nums;
    private Object ticket;

    /**
     * Status reads 0 until set; the sample reply has 1.
     */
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
     * Static nested class, so a member record can exist without an enclosing reply.
     */
    public static class ObjBean {
        /**
         * Account : 122
         * Password : 111111
         * Nick : 11
         * Sex : 0
         * Avatar : 123
         * WeiXin :
         * QQ :
         * LoginTimes : 4590
         * LoginDate : 2017-09-26 11:09:54
         * LoginIp : 127.0.0.1
         * LastCommentTime : 2017-06-28 11:03:29
         * IsSuspended : false
         * SetTime : 2014-09-26 00:30:56
         * Address : 测试
         * BodyIds : 11
         * IsCredibility : false
         * Integration : 6280
         * Checks : 76
         * LastCheckDate : 2017-09-26
         * UserType : 0
         * FullName :
         * Company :
         * Depart :
         * Position :
         * Industry :
         * IsActivation : true
         * State : 0
         * WebSys : 0
         * MemberCode : 112222
         * ID : 1
         * IsVerCorp : 2
         * IsCorpAdmin : false
         */

        private String Account;
        private String Password;
        private String Nick;
        /**
         * Sex is a String, "0" in the sample, so compare it as text rather than as a number.
         */
        private String Sex;
        private String Avatar;
        /**
         * Email and PhoneNo are absent from the sample reply and keep their null default unless
         * set.
         */
        private String Email;
        private String PhoneNo;
        private String WeiXin;
        private String QQ;
        /**
         * LoginTimes, Integration and Checks are plain ints with no bounds or overflow checks
         * here.
         */
        private int LoginTimes;
        private String LoginDate;
        private String LoginIp;
        private String LastCommentTime;
        /**
         * The four booleans IsSuspended, IsCredibility, IsActivation and IsCorpAdmin get getters
         * named isIs plus the rest of the field name, such as isIsSuspended.
         */
        private boolean IsSuspended;
        /**
         * All time and date fields, SetTime included, are kept as unparsed Strings; the sample
         * mixes date-with-time forms such as LoginDate and date-only forms such as LastCheckDate.
         */
        private String SetTime;
        private String Address;
        /**
         * BodyIds is a String, "11" in the sample, and this class does not split or parse it.
         */
        private String BodyIds;
        private boolean IsCredibility;
        private int Integration;
        private int Checks;
        private String LastCheckDate;
        /**
         * UserType, State and WebSys are ints that are 0 in the sample; this class gives their
         * values no meaning.
         */
        private int UserType;
        /**
         * FullName, Company, Depart, Position and Industry are Strings with no value in the
         * sample; they are stored as given.
         */
        private String FullName;
        private String Company;
        private String Depart;
        private String Position;
        private String Industry;
        private boolean IsActivation;
        private int State;
        private int WebSys;
        /**
         * MemberCode holds digits in the sample but is a String, so leading zeros and length are
         * kept exactly.
         */
        private String MemberCode;
        private int ID;
        /**
         * IsVerCorp is an int despite its Is prefix, 2 in the sample, and its getter is
         * getIsVerCorp rather than an is-getter.
         */
        private int IsVerCorp;
        private boolean IsCorpAdmin;

        /**
         * Getters return the field as stored, and setters overwrite it, accepting null and empty
         * text.
         */
        public String getMemberCode() {
            return MemberCode;
        }

        public void setMemberCode(String MemberCode) {
            this.MemberCode = MemberCode;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getNick() {
            return Nick;
        }

        public void setNick(String Nick) {
            this.Nick = Nick;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(String PhoneNo) {
            this.PhoneNo = PhoneNo;
        }

        public int getLoginTimes() {
            return LoginTimes;
        }

        public void setLoginTimes(int LoginTimes) {
            this.LoginTimes = LoginTimes;
        }

        public String getLoginDate() {
            return LoginDate;
        }

        public void setLoginDate(String LoginDate) {
            this.LoginDate = LoginDate;
        }

        public String getLoginIp() {
            return LoginIp;
        }

        public void setLoginIp(String LoginIp) {
            this.LoginIp = LoginIp;
        }

        public String getLastCommentTime() {
            return LastCommentTime;
        }

        public void setLastCommentTime(String LastCommentTime) {
            this.LastCommentTime = LastCommentTime;
        }

        public boolean isIsSuspended() {
            return IsSuspended;
        }

        public void setIsSuspended(boolean IsSuspended) {
            this.IsSuspended = IsSuspended;
        }

        public String getSetTime() {
            return SetTime;
        }

        public void setSetTime(String SetTime) {
            this.SetTime = SetTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBodyIds() {
            return BodyIds;
        }

        public void setBodyIds(String BodyIds) {
            this.BodyIds = BodyIds;
        }

        public boolean isIsCredibility() {
            return IsCredibility;
        }

        public void setIsCredibility(boolean IsCredibility) {
            this.IsCredibility = IsCredibility;
        }

        public int getIntegration() {
            return Integration;
        }

        public void setIntegration(int Integration) {
            this.Integration = Integration;
        }

        public int getChecks() {
            return Checks;
        }

        public void setChecks(int Checks) {
            this.Checks = Checks;
        }

        public String getLastCheckDate() {
            return LastCheckDate;
        }

        /**
         * setLastCheckDate stores the text as given and does not check its format.
         */
        public void setLastCheckDate(String LastCheckDate) {
            this.LastCheckDate = LastCheckDate;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }
        /**
         * getQQ and getWeiXin return the stored String unchanged; the sample holds no value for
         * either.
         */
        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }
        public String getWeiXin() {
            return WeiXin;
        }

        public void setWeiXin(String WeiXin) {
            this.WeiXin = WeiXin;
        }

        public boolean isIsActivation() {
            return IsActivation;
        }

        public void setIsActivation(boolean IsActivation) {
            this.IsActivation = IsActivation;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getDepart() {
            return Depart;
        }

        public void setDepart(String Depart) {
            this.Depart = Depart;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getIndustry() {
            return Industry;
        }

        public void setIndustry(String Industry) {
            this.Industry = Industry;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getWebSys() {
            return WebSys;
        }

        public void setWebSys(int WebSys) {
            this.WebSys = WebSys;
        }

        /**
         * ID is an int, 1 in the sample, and reads 0 until set.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getIsVerCorp() {
            return IsVerCorp;
        }

        /**
         * setIsVerCorp accepts any int; no range is enforced.
         */
        public void setIsVerCorp(int IsVerCorp) {
            this.IsVerCorp = IsVerCorp;
        }

        public boolean isIsCorpAdmin() {
            return IsCorpAdmin;
        }

        public void setIsCorpAdmin(boolean IsCorpAdmin) {
            this.IsCorpAdmin = IsCorpAdmin;
        }
    }
}
