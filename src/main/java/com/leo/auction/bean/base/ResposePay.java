/* Server reply of a balance payment; only its result is read. */
package com.leo.auction.bean.base;

public class ResposePay extends BaseModel {
}
