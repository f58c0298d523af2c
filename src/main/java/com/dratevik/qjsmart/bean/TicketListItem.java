/*
 * Gson bean for one ticket row. It holds the event title, image, start and end times, city,
 * district and address, plus Code and QrCode, all kept as strings exactly as the reply sends them.
 */
package com.dratevik.qjsmart.bean;

/**
 * One of the member's event tickets.
 */
public class TicketListItem {

    private String Title;
    private String FirstImg;
    /**
     * The times stay strings; this bean does no date parsing.
     */
    private String StartTime;
    private String EndTime;
    private String City;
    private String Address;
    private String District;
    private String Code;
    private String QrCode;

    public String getTitle() {
        return Title;
    }

    public String getFirstImg() {
        return FirstImg;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getCity() {
        return City;
    }

    public String getAddress() {
        return Address;
    }

    public String getDistrict() {
        return District;
    }

    public String getCode() {
        return Code;
    }

    public String getQrCode() {
        return QrCode;
    }
}
