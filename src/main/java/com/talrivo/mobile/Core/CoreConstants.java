/*
 * String constants for localized-text key prefixes and suffixes, the per-entity suffix words, and
 * the product's web links; the class only holds constants.
 */
package com.talrivo.mobile.Core;

public final class CoreConstants {
   public static final String LNG_PLURAL_SUFFIX = "_other";
   public static final String LNG_PLURAL_PREFIX = "lng_entity_plural_";
   public static final String LNG_PROFILE_PREFIX = "lng_profile_";
   public static final String LNG_PREFIX = "lng_";
   public static final String LNG_FIELD_PREFIX = "lng_field_";
   public static final String LNG_TASK_PRIORITY_PREFIX = "lng_task_priority_";

   /**
    * Entity name used for generic items, kept apart from the lowercase plural suffixes below.
    */
   public static final String LNG_ENTITY_NAME_ITEM = "Item";

   /**
    * Lowercase plural words, one per entity kind, used as the entity part of text keys.
    */
   public static final String LNG_ENTITY_SUFFIX_ACCOUNT = "accounts";
   public static final String LNG_ENTITY_SUFFIX_CONTACT = "contacts";
   public static final String LNG_ENTITY_SUFFIX_LEAD = "leads";
   public static final String LNG_ENTITY_SUFFIX_OPPTY = "opportunities";
   public static final String LNG_ENTITY_SUFFIX_CALENDAR = "activities";
   public static final String LNG_ENTITY_SUFFIX_TASK = "tasks";
   public static final String LNG_ENTITY_SUFFIX_NAVIGATOR = "navigator";
   public static final String LNG_ENTITY_SUFFIX_ITEMS = "items";
   public static final String LNG_ENTITY_SUFFIX_FEED = "feeds";

   public static final String URL_TALRIVO = "https://www.talrivo.com";
   public static final String URL_TERMS = "https://www.talrivo.com/terms/";
   public static final String URL_PRIVACY = "https://www.talrivo.com/privacy/";

   /**
    * Private constructor plus final class means the class can be neither instantiated nor
    * subclassed.
    */
   private CoreConstants() {
   }
}
