package com.developer.gavinejoyce.gnotes;

/**
 * This is the user contact
 */
public class UserContact {       //Will be used to create the tables and columns of the database
    /**
     * Column names for the notes table. By the callers, USER_BODY holds the note body and
     * USER_TIME holds the time text.
     */
    public static abstract class NewUserInfo {

        public static final String USER_TITLE = "user_name";
        public static final String USER_BODY ="user_mob";
        public static final String USER_TIME="user_email";
        public static final String USER_DATE="user_date";
        public static final String USER_HOUR="user_hour";
        public  static final String USER_MINUTE = "user_minute";
        public static final String TABLE_NAME = "user_info";

    }
}
