package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;

/**
 * The shops tab of the new-lots and refund screens: the shops with lots on sale (type 1 most new
 * lots first, type 2 those that take returns), as HShopFragment shows them.
 */
public class HStoreFragment extends HShopFragment {

    public static HStoreFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HStoreFragment fragment = new HStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String kind() {
        return "new";
    }
}
