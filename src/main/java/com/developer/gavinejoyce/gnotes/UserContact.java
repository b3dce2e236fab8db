package com.developer.gavinejoyce.gnotes;

/**
 * This is the user contact
 */
public class UserContact {       //Will be used to create the tables and columns of the database
    /**
     * Column names for the notes table. By the callers, USER_MOBILE holds the note body and
     * USER_EMAIL holds the time text.
     */
    public static abstract class NewUserInfo {

        public static final String USER_NAME = "user_name";
        public static final String USER_MOBILE ="user_mob";
        public static final String USER_EMAIL="user_email";
        public static final String USER_DATE="user_date";
        public static final String USER_HOUR="user_hour";
        public  static final String USER_MINUTE = "user_minute";
        public static final String TABLE_NAME = "user_info";

    }
}
