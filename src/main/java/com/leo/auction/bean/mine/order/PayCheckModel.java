/* Server reply of the check whether a WeChat-paid trade went through; only its result is read. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

public class PayCheckModel extends BaseModel {
}
