/* The daily auction publish screen's draggable picture list: the same list as the other publish screens. */
package com.leo.auction.adapter.baseQuickAdapter;

public class ReleasePostOssImglistAdapter extends ReleasePostOssImglistOerivertionAdapter {
}
