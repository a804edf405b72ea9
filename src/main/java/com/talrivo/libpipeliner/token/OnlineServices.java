/*
 * Eleven online services, coded 0 to 10 in declaration order. The type is the key for
 * getOnlineServiceSetting in DummyTokenManager.
 */
package com.talrivo.libpipeliner.token;

import java.util.NoSuchElementException;

public enum OnlineServices {
    GoogleContacts(0),
    GoogleTasks(1),
    GoogleCalendar(2),
    GooglePlus(3),
    GoogleDrive(4),
    GoogleMail(5),
    Dropbox(6),
    Box(7),
    LinkedIn(8),
    Facebook(9),
    Twitter(10);
    /**
     * Codes equal ordinals here, but lookup compares getValue. An unknown code such as 11 throws
     * NoSuchElementException.
     */
    public static OnlineServices getItem(int v){
        for (OnlineServices e : OnlineServices.values()) {
            if (e.getValue() == v) return e;
        }
        throw new NoSuchElementException("Enum OnlineServices has no value corresponding to integer value " + v);
    }
    private int value;
    OnlineServices(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }}
