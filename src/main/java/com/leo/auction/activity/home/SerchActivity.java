/*
 * Search screen with two swipeable tabs, auction items and stores, under one shared search box.
 * The activity runs no query itself. The search button posts the trimmed text on RxBus under the
 * "serchstr" tag and leaves the search to whatever subscribes to that tag. setAdapter creates the
 * tab fragments with the type and category taken from the intent. On open, the screen focuses the
 * box and raises the keyboard.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.fragment.first.SerchAuctionFragment;
import com.leo.auction.fragment.first.SerchStoreFragment;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.rxbus.RxBus;

/**
 * Describe......搜索
 */
public class SerchActivity extends BaseActivity {

    /**
     * Intent extra key for the type; it is the same string as the RxBus tag used in the search
     * click handler.
     */
    public static final String TAG = "serchstr";
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_search)
    EditText searchSearch;
    @BindView(R.id.slidingtab)
    SlidingTabLayout slidingtab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    String[] titles = {"拍品", "商家"};
    private int type;
    /**
     * Holds the PARR extra. getStringExtra replaces the "" default with null when the extra is
     * absent, as after start(Context,int).
     */
    private String categoryId = "";
    public static final String PARR = "paramater";
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, SerchActivity.class);
        intent.putExtra(TAG,type);
        context.startActivity(intent);
    }
    public static void startParamater(Context context,int type,String paramater) {
        Intent intent = new Intent(context, SerchActivity.class);
        intent.putExtra(TAG,type);
        intent.putExtra(PARR,paramater);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        type = getIntent().getIntExtra(TAG,-1);
        categoryId = getIntent().getStringExtra(PARR);

        if(categoryId!=null){
            // When the caller passes "搜索", the box takes focus, selects its text on focus and
            // shows the keyboard at once.
            if(categoryId.equals("搜索")){
                searchSearch.requestFocus();
                searchSearch.setSelectAllOnFocus(true);
                KeyboardUtils.showSoftInput(mActivity);
            }
        }
        // Runs whatever the extra is. After 100 ms, focus goes to the box again and the input
        // method is shown, which repeats the step above when that branch ran.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                searchSearch.requestFocus();
                CommonUtil.showInputMethod(mActivity);
            }
        }, 100);

        setAdapter();
    }

    @Override
    protected void initListeners() {
        searchBack.setOnClickListener(v -> {
            finish();
        });
        tvSearch.setOnClickListener(v -> {
            //进行rx传值
            String  searchStr = searchSearch.getText().toString().trim();
            // Posts even an empty string; subscribers decide what an empty query means.
            RxBus.get().post("serchstr",searchStr);
        });
    }

    @Override
    protected void initData() {

    }

    private void setAdapter(){
        PagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Default for any position outside the switch. Since getCount returns 2, only 0
                // and 1 are requested, and case 0 replaces this instance with a new one.
                Fragment fragment = SerchAuctionFragment.newInstance(type,categoryId);
                switch (position) {
                    case 0:
                        fragment = SerchAuctionFragment.newInstance(type,categoryId);
                        break;
                    case 1:
                        // The store tab gets only the type; categoryId is not passed to it.
                        fragment = SerchStoreFragment.newInstance(type);
                        break;
                    default:
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        slidingtab.setBackgroundColor(this.getResources().getColor(R.color.white));
        // With only two pages, a limit of 5 keeps both fragments alive at once, so the tab not in
        // view still exists when a search is posted.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(mAdapter);
        slidingtab.setViewPager(viewpager);

    }
}
