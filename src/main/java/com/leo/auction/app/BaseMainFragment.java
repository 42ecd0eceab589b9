/*
 * Base fragment for screens that host a drawer toggle and a floating image. onAttach keeps the
 * host as the drawer listener when the host implements OnFragmentOpenDrawerListener, and onDetach
 * clears it. Toolbar navigation taps are forwarded to that listener, and addTopView adds a hidden
 * image whose clicks reach topOnClick.
 */
package com.leo.auction.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.leo.auction.R;
import com.leo.auction.utils.DensityUtils;

public class BaseMainFragment extends MySupportFragment {
    private ImageView imageView;

    protected OnFragmentOpenDrawerListener mOpenDraweListener;


    /**
     * The Toolbar here is android.widget.Toolbar, which needs API 21. A navigation tap does
     * nothing when the host does not implement the listener.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initToolbarNav(Toolbar toolbar, boolean isHome) {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出左菜单栏
                if (mOpenDraweListener != null) {
                    mOpenDraweListener.onOpenDrawer();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener null, so drawer taps
        // are ignored.
        if (context instanceof OnFragmentOpenDrawerListener) {
            mOpenDraweListener = (OnFragmentOpenDrawerListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to its host after detaching.
        mOpenDraweListener = null;
    }

    public interface OnFragmentOpenDrawerListener {
        void onOpenDrawer();
    }

    /**
     * Works like the activity version but searches content_fl inside the given view, which must be
     * a FrameLayout because FrameLayout params are used.
     */
    public void addTopView(View view, int bottom) {
        ViewGroup viewGroup = view.findViewById(R.id.content_fl);
        imageView = new ImageView(_mActivity);
        imageView.setImageResource(R.drawable.ic_home_top_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = DensityUtils.dip2px(bottom);
        layoutParams.rightMargin = DensityUtils.dip2px(20);
        imageView.setLayoutParams(layoutParams);
        viewGroup.addView(imageView);
        imageView.setOnClickListener(v -> topOnClick());
        imageView.setVisibility(View.GONE);
    }

    public void topOnClick() {

    }

    /**
     * Requires addTopView to have run; setTopGone has the same requirement.
     */
    public void setTopVisibility() {
        imageView.setVisibility(View.VISIBLE);
    }

    public void setTopGone() {
        imageView.setVisibility(View.GONE);
    }
}
