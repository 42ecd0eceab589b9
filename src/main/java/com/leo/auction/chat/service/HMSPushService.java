/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package com.leo.auction.chat.service;

public class HMSPushService {
}
