/*
 * Declares a public class with no fields or methods.
 */
package com.leo.auction.http;

public class loginApi {
}
