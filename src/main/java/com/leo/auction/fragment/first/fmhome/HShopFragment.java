package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;

import com.leo.auction.fragment.first.HotFragment;

/**
 * The hot shops tab of HomeFragmentActivity: HotFragment's list of hot stores with their lots.
 */
public class HShopFragment extends HotFragment {

    public static HShopFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(POSITION, type);
        HShopFragment fragment = new HShopFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
