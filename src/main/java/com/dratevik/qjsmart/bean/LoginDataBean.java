/*
 * Holds one login response: a status code, a message, a nested ObjBean with the account's profile,
 * counters and a ticket string. Each getter and setter reads or writes its own field with no
 * checks, and nothing links the fields, so callers decide success from Status or Obj themselves.
 * Until a setter runs, ints read as 0 and references as null. ObjBean is a static nested class, so
 * it can be built and filled without an outer LoginDataBean.
 */
package com.dratevik.qjsmart.bean;

public class LoginDataBean {

    /**
     * Status is a primitive int, so an unset value reads as 0 and cannot be told apart from a 0
     * that was actually set.
     */
    private int Status;
    private String Msg;
    /**
     * Only this field uses the nested profile type; the other loose values stay plain Object, so
     * callers must cast them and check for null before use.
     */
    private ObjBean Obj;
    private Object JsonObject;
    private int number;
    private Object nums;
    /**
     * ticket is typed String here, while RecoderHistroyData and StatusBean keep their ticket as
     * Object.
     */
    private String ticket;

    /**
     * Returns the stored code unchanged; no mapping to success or failure happens in this class.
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

    /**
     * Returns null when setObj was never called, so callers should check before reading any
     * profile field.
     */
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

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Profile record of one account; every field is independent, and each has a getter and setter
     * that copy the value straight through.
     */
    public static class ObjBean {

        /**
         * ID is an int, so an unset ID reads as 0.
         */
        private int ID;
        private String Account;
        /**
         * Password is stored as given and returned unchanged by getPassword, like every other
         * field.
         */
        private String Password;
        /**
         * Fields typed Object, such as Email and PhoneNo, accept any value; their getters return
         * it uncast, so reading them as text needs a cast or an instanceof check.
         */
        private Object Email;
        private Object PhoneNo;
        private String Avatar;
        private String MemberCode;
        private int LoginTimes;
        private String LoginDate;
        private Object LoginIp;
        private Object LastCommentTime;
        /**
         * Boolean flags are primitives, so a missing value reads as false rather than null.
         */
        private boolean IsSuspended;
        private String SetTime;
        private Object Address;
        private Object BodyIds;
        private Object IsCredibility;
        /**
         * Integration is an int and reads 0 until set.
         */
        private int Integration;
        private Object Checks;
        private Object LastCheckDate;
        private int UserType;
        private String FullName;
        private Object QQ;
        private Object WeiXin;
        private boolean IsActivation;
        /**
         * IsVerCorp is an int despite its Is prefix, unlike IsCorpAdmin, which is a boolean, so
         * code testing it must compare numbers.
         */
        private int IsVerCorp;
        private boolean IsCorpAdmin;
        private Object Company;
        private Object Depart;
        private Object Position;
        private String Sex;
        private Object Industry;
        private int State;
        private int WebSys;
        private String Nick;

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

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public Object getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(Object PhoneNo) {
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

        public Object getLoginIp() {
            return LoginIp;
        }

        public void setLoginIp(Object LoginIp) {
            this.LoginIp = LoginIp;
        }

        public Object getLastCommentTime() {
            return LastCommentTime;
        }

        public void setLastCommentTime(Object LastCommentTime) {
            this.LastCommentTime = LastCommentTime;
        }

        /**
         * The boolean getter is named isIsSuspended, so bean introspection reports the property as
         * isSuspended, not suspended; the setter setIsSuspended matches that name.
         */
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

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public Object getBodyIds() {
            return BodyIds;
        }

        public void setBodyIds(Object BodyIds) {
            this.BodyIds = BodyIds;
        }

        public Object getIsCredibility() {
            return IsCredibility;
        }

        public void setIsCredibility(Object IsCredibility) {
            this.IsCredibility = IsCredibility;
        }

        public int getIntegration() {
            return Integration;
        }

        public void setIntegration(int Integration) {
            this.Integration = Integration;
        }

        public Object getChecks() {
            return Checks;
        }

        public void setChecks(Object Checks) {
            this.Checks = Checks;
        }

        public Object getLastCheckDate() {
            return LastCheckDate;
        }

        public void setLastCheckDate(Object LastCheckDate) {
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

        public Object getQQ() {
            return QQ;
        }

        public void setQQ(Object QQ) {
            this.QQ = QQ;
        }

        public Object getWeiXin() {
            return WeiXin;
        }

        public void setWeiXin(Object WeiXin) {
            this.WeiXin = WeiXin;
        }

        /**
         * Same isIs pattern: isIsActivation and setIsActivation pair up as the property
         * isActivation.
         */
        public boolean isIsActivation() {
            return IsActivation;
        }

        public void setIsActivation(boolean IsActivation) {
            this.IsActivation = IsActivation;
        }

        public Object getCompany() {
            return Company;
        }

        public void setCompany(Object Company) {
            this.Company = Company;
        }

        public Object getDepart() {
            return Depart;
        }

        public void setDepart(Object Depart) {
            this.Depart = Depart;
        }

        public Object getPosition() {
            return Position;
        }

        public void setPosition(Object Position) {
            this.Position = Position;
        }

        public Object getIndustry() {
            return Industry;
        }

        public void setIndustry(Object Industry) {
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

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * Returns the raw int; no conversion to a boolean is done here.
         */
        public int getIsVerCorp() {
            return IsVerCorp;
        }

        public void setIsVerCorp(int IsVerCorp) {
            this.IsVerCorp = IsVerCorp;
        }

        /**
         * Reads the primitive flag, which stays false until setIsCorpAdmin runs.
         */
        public boolean isIsCorpAdmin() {
            return IsCorpAdmin;
        }

        public void setIsCorpAdmin(boolean IsCorpAdmin) {
            this.IsCorpAdmin = IsCorpAdmin;
        }
    }
}
