/*
 * Java view of a user profile held in a native C++ object, where each accessor is a JNI native
 * call on that object and no state lives on the Java side. Getters are camelCase and setters are
 * set_ plus the field name, except setImage, which writes image bytes. Picture and image are
 * separate byte-array getters, and only image has a setter.
 */
package com.talrivo.libpipeliner.token.data;

import com.talrivo.libpipeliner.CppBackedClass;

public class TokenUserProfile extends CppBackedClass {
    protected TokenUserProfile(long cppObject) {
        super(cppObject);
    }
    public native String getFirstName();
    public native String getMiddleName();
    public native String getLastName();
    public native String getPhone();
    /**
     * Returns a password string straight from the native profile, paired with set_password below.
     */
    public native String getPassword();
    public native String getEmail();
    public native String getCompany();
    public native String getPosition();
    public native String getCountry();
    public native String getCity();
    public native String getLocale();
    public native byte[] getPicture();
    public native byte[] getImage();
    /**
     * Returns an Idp object built on the native side, and set_defaultUserIpd takes the same type
     * back.
     */
    public native Idp getDefaultUserIpd();
    public native String getPictureUrl();
    public native String getPictureId();
    public native int getUserId();
    public native int getNumberOfSalesPeople();
    public native void set_firstName(String value);
    public native void set_middleName(String value);
    public native void set_lastName(String value);
    public native void set_phone(String value);
    public native void set_password(String value);
    public native void set_email(String value);
    public native void set_company(String value);
    public native void set_position(String value);
    public native void set_country(String value);
    public native void set_city(String value);
    public native void set_locale(String value);
    public native void set_defaultUserIpd(Idp value);
    public native void set_pictureUrl(String value);
    public native void set_pictureId(String value);
    public native void set_userId(int value);
    public native void set_numberOfSalesPeople(int value);
    /**
     * Named setImage, not set_image, unlike the other setters, and takes raw bytes read back
     * through getImage.
     */
    public native void setImage(byte[] byteArray);
}
