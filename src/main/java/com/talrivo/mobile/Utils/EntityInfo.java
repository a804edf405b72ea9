/*
 * Groups the column and field names used to read and write entity values, with one nested class
 * per entity kind. Subclasses extend a base group, so AccountColumns.CITY and ContactColumns.CITY
 * both resolve to the address-book value. TaskColumns adds priority to the activity columns.
 */
package com.talrivo.mobile.Utils;

public class EntityInfo {

  public static class AddressbookColumns {
    public static final String OWNER = "owner_id";
    public static final String SALES_UNIT = "unit_id";
    public static final String COMMENTS = "comments";
    public static final String ZIP = "zip_code";
    public static final String ADDRESS = "address";
    public static final String phone = "phone";
    public static final String email = "email";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String STATE_PROVINCE = "state_province";

    /**
     * Numbered phone field names are the base name plus the index, so getPhone(2) returns
     * "phone2". getEmail below works the same way.
     */
    public static String getPhone(int index) {
      return phone + index;
    }

    public static String getEmail(int index) {
      return email + index;
    }
  }

  public static class AccountColumns extends AddressbookColumns {
    public static final String NAME = "name";
    public static final String ACCOUNT_CLASS = "account_class";
  }

  public static class ContactColumns extends AddressbookColumns {
    public static final String FIRST_NAME = "first_name";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String LAST_NAME = "last_name";
    public static final String TITLE = "title";

  }

  /**
   * The lead and opportunity groups share owner, unit and name through inheritance, separately
   * from the address-book hierarchy.
   */
  public static class LeadColumns {
    public static final String RANKING = "ranking";
    public static final String NAME = "name";
    public static final String OWNER = "owner_id";
    public static final String SALES_UNIT = "unit_id";
  }

  public static class OpportunityColumns extends LeadColumns {
    public static final String VALUE = "base_value";
    public static final String CLOSING_DATE = "closing_date";
    /**
     * This value is mixed case, unlike most values in this class, so it must be used exactly as
     * written.
     */
    public static final String PIPELINE = "Opportunity_Pipeline";
  }

  public static class ActivityColumns {
    public static final String START_DATE = "start_date";
    public static final String CREATED = "created";
    public static final String MODIFIED = "modified";
    public static final String OWNER = "owner_id";
    public static final String SUBJECT = "subject";
    public static final String DUE_DATE = "due_date";
    public static final String END_DATE = "end_date";
    public static final String DURATION = "duration";
  }

  public static class TaskColumns extends ActivityColumns {
    public static final String PRIORITY = "priority";
  }

  /**
   * Not all values here are lower-case column names: two are upper-case keys, and the subject is a
   * fixed identifier string.
   */
  public static final class MessageColumns {
    public static final String DOCUMENTS = "ATTACHMENTS";
    public static final String WATCHERS = "WATCHERS";
    public static final String SUBJECT = "156af896-db64-0511-a6a3-6a401afb7cfc";
  }

  /**
   * This group is not tied to the other groups. The password and email keys are upper-case, so
   * lookups must match that case exactly.
   */
  public static final class ClientColumns {

    public static final String FIRST_NAME = "first_name";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String LAST_NAME = "last_name";
    public static final String CURRENT_PASSWORD = "CURRENT_PASSWORD";
    public static final String NEW_PASSWORD = "NEW_PASSWORD";
    public static final String CONFIRM_PASSWORD = "CONFIRM_PASSWORD";
    public static final String EMAIL = "EMAIL";
  }
}
