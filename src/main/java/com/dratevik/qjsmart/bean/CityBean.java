/*
 * Gson bean that mirrors the nesting result, then addressComponent, then city. A level missing
 * from the reply makes its getter return null, so callers must check each step.
 */
package com.dratevik.qjsmart.bean;

/**
 * Reverse geocoder reply; only result.addressComponent.city is read.
 */
public class CityBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {

        private String city;

        public String getCity() {
            return city;
        }
    }
}
