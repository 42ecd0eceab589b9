/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.leo.auction.test;

public class AB {
}
