/*
 * Holds a login result: a success flag, a state code, a message and a ticket string, the logged-in
 * MemberBean, and several per-account counts. Everything is plain storage; getters return the last
 * value set and setters overwrite without checks. IsSucceed and State are separate fields, so
 * nothing here keeps them consistent, and Member stays null until setMember runs, even when
 * IsSucceed is true. BrandInfo is typed Object, so its contents need a runtime type check.
 */
package com.dratevik.qjsmart.bean;

public class ForumLoginBean {

    /**
     * The boolean getters here are isIsSucceed and isIsBrandMember because each adds is to the
     * full field name.
     */
    private boolean IsSucceed;
    private int State;
    private String Message;
    /**
     * Ticket is a String here, while DocDetailData and DocList keep ticket as Object, so values
     * moved between them need a conversion.
     */
    private String Ticket;
    private MemberBean Member;
    private Object BrandInfo;
    /**
     * These six counts are independent ints that default to 0; none is derived from Member, so
     * IntegrationCount can differ from Member.getIntegration().
     */
    private int CommentCount;
    private int FavorCount;
    private int MessagesCount;
    private int IntegrationCount;
    private int CommunityCount;
    private int OrdersCount;
    private boolean IsBrandMember;

    public boolean isIsSucceed() {
        return IsSucceed;
    }

    public void setIsSucceed(boolean IsSucceed) {
        this.IsSucceed = IsSucceed;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String Ticket) {
        this.Ticket = Ticket;
    }

    public MemberBean getMember() {
        return Member;
    }

    public void setMember(MemberBean Member) {
        this.Member = Member;
    }

    public Object getBrandInfo() {
        return BrandInfo;
    }

    public void setBrandInfo(Object BrandInfo) {
        this.BrandInfo = BrandInfo;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getFavorCount() {
        return FavorCount;
    }

    public void setFavorCount(int FavorCount) {
        this.FavorCount = FavorCount;
    }

    public int getMessagesCount() {
        return MessagesCount;
    }

    public void setMessagesCount(int MessagesCount) {
        this.MessagesCount = MessagesCount;
    }

    public int getIntegrationCount() {
        return IntegrationCount;
    }

    public void setIntegrationCount(int IntegrationCount) {
        this.IntegrationCount = IntegrationCount;
    }

    public int getCommunityCount() {
        return CommunityCount;
    }

    public void setCommunityCount(int CommunityCount) {
        this.CommunityCount = CommunityCount;
    }

    public int getOrdersCount() {
        return OrdersCount;
    }

    public void setOrdersCount(int OrdersCount) {
        this.OrdersCount = OrdersCount;
    }

    public boolean isIsBrandMember() {
        return IsBrandMember;
    }

    public void setIsBrandMember(boolean IsBrandMember) {
        this.IsBrandMember = IsBrandMember;
    }

    /**
     * Static nested, so it can be built without a ForumLoginBean; it holds the account's profile
     * and login history as raw values, and no method formats or validates any of them.
     */
    public static class MemberBean {

        private int ID;
        private String MemberCode;
        private String Avatar;
        private String Nick;
        private String Sex;
        private String Account;
        private String Password;
        /**
         * Email, LastCommentTime, BodyIds, IsCredibility, Checks, LastCheckDate, QQ and WeiXin are
         * typed Object, so each may hold any value or null and must be type-checked before a cast.
         */
        private Object Email;
        private String PhoneNo;
        private int LoginTimes;
        /**
         * LoginDate and SetTime are strings returned exactly as set; LoginTimes is a separate int
         * and does not change when LoginDate is set.
         */
        private String LoginDate;
        private String LoginIp;
        private Object LastCommentTime;
        private boolean IsSuspended;
        private String SetTime;
        private String Address;
        private Object BodyIds;
        /**
         * Typed Object despite its Is prefix, unlike IsSuspended and IsActivation, which are
         * booleans.
         */
        private Object IsCredibility;
        private int Integration;
        private Object Checks;
        private Object LastCheckDate;
        /**
         * UserType, State and WebSys are int codes with no constants or checks here, so any number
         * passed to the setter is kept.
         */
        private int UserType;
        private String FullName;
        private Object QQ;
        private Object WeiXin;
        /**
         * IsActivation and IsSuspended are plain booleans that default to false, so an unset
         * member reads as neither activated nor suspended.
         */
        private boolean IsActivation;
        private String Company;
        private String Depart;
        private String Position;
        private String Industry;
        /**
         * Separate from the outer ForumLoginBean.State; setting one leaves the other unchanged.
         */
        private int State;
        private int WebSys;
        /**
         * An int, while IsCorpAdmin below is a boolean, so it is read through getIsVerCorp rather
         * than an is-prefixed getter and reads 0 when never set.
         */
        private int IsVerCorp;
        private boolean IsCorpAdmin;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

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

        public Object getLastCommentTime() {
            return LastCommentTime;
        }

        public void setLastCommentTime(Object LastCommentTime) {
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

        public int getIsVerCorp() {
            return IsVerCorp;
        }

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
