/*
 * Fixed key strings kept in one place, so code that writes values and code that reads them use
 * exactly the same spelling.
 */
package com.leo.auction.utils;

public class SPKeyUtils {
    public static final String MAIN="main";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String GENDER = "gender";
    public static final String GENDER_VALUE = "gender_value";
    public static final String BIRTH = "birth";
    public static final String ADDRESS = "address";
}
