/*
 * Java view of a space record held in a native C++ object: every getter and setter is a JNI native
 * method that reads or writes that object, and the Java class itself declares no fields. Getters
 * use camelCase names and setters use set_ plus the field name, including snake_case ones like
 * region_url and product_family. Only some fields are writable here; tier, image, picture and
 * first day of week have getters but no setter.
 */
package com.talrivo.libpipeliner.token.data;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.SubscriptionClassification;

import java.util.List;

public class TokenSpaceDbInfo extends CppBackedClass {
    /**
     * Protected, so instances come only from a native handle passed in by subclasses or package
     * code, and the handle is kept by CppBackedClass.
     */
    protected TokenSpaceDbInfo(long cppObject) {
        super(cppObject);
    }
    public native int getVersion();
    public native String getGuid();
    public native String getUrl();
    public native Idp getIdp();
    public native String getClientId();
    public native String getName();
    public native byte[] getImage();
    public native String getPictureUrl();
    public native String getOrganizationImageId();
    public native LicenseTier getTier();
    /**
     * Read as a String array, but set_disallowedModules takes a List, so callers convert between
     * the two shapes.
     */
    public native String[] getDisallowedModules();
    public native String getRegion_url();
    public native String getDisplayName();
    public native boolean isDeleted();
    public native boolean isTrial();
    public native boolean isSuspended();
    public native boolean hasExpired();
    public native boolean isSubscriptionAdmin();
    public native String getBccEmail();
    /**
     * Dates such as expiry and most-due payment cross the boundary as double values, not Date
     * objects.
     */
    public native double getExpireDate();
    public native int getProduct_family();
    public native int getSubscriptionId();
    public native String getSubscriptionAdminEmail();
    public native String getSubscriptionName();
    public native int getSubscriptionTier();
    /**
     * Sits beside getRegion_url as a second native accessor for a region URL; both are separate
     * native calls.
     */
    public native String getRegionUrl();
    public native int getPartnerId();
    public native double getMostDuePaymentDate();
    public native double getSubscriptionLifetimeValue();
    public native int getSubscriptionLicensesUsed();
    /**
     * Declared as boxed Integer, so the return type allows null, and unboxing it without a check
     * would throw NullPointerException.
     */
    public native Integer getFirstDayOfWeek();
    public native byte[] getPicture();
    public native boolean hasAutomationHubItem(long itemId);
    public native boolean hasEnabledAdvancedPermissions();
    public native SubscriptionClassification getSubscriptionClassification();
    /**
     * Takes a module code string, the same form as the entries returned by getDisallowedModules.
     */
    public native boolean isModuleDisallowed(String code);
    public native void set_version(int value);
    public native void set_guid(String value);
    public native void set_url(String value);
    public native void set_idp(Idp value);
    public native void set_clientId(String value);
    public native void set_name(String value);
    public native void set_pictureUrl(String value);
    public native void set_organizationImageId(String value);
    public native void set_disallowedModules(List<String> value);
    public native void set_region_url(String value);
    public native void set_displayName(String value);
    public native void set_isDeleted(boolean value);
    public native void set_isTrial(boolean value);
    public native void set_isSuspended(boolean value);
    public native void set_bccEmail(String value);
    public native void set_expireDate(double value);
    public native void set_product_family(int value);
    public native void set_subscriptionId(int value);
    public native void set_subscriptionAdminEmail(String value);
    public native void set_subscriptionName(String value);
    public native void set_subscriptionTier(int value);
    public native void set_partnerId(int value);
    public native void set_mostDuePaymentDate(double value);
    public native void set_subscriptionLifetimeValue(double value);
    public native void set_subscriptionLicensesUsed(int value);
    public native void set_subscriptionClassification(SubscriptionClassification value);
    public native void set_isSubscriptionAdmin(boolean value);
}
