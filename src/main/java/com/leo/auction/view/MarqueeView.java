/* The home lamp line: a ViewFlipper that shows the lamp messages one after another, sliding each
 * new one in from below, optionally with its picture in front; a tap reports the shown message. */
package com.leo.auction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.bean.main.home.HomeLampModel;
import com.leo.auction.utils.DensityUtils;

import java.util.List;

/**
 * The text lines are built in code, one child per message, and the flipper cycles through them.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    private boolean showImage;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each line stays on screen for 3000 ms before the next slide begins.
        setFlipInterval(INTERVAL_MS);
        // The offsets are fractions of the line's own height: the new line enters from one full
        // height below and comes to rest, while the old one leaves upwards by one full height.
        // Both moves take 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Whether each message shows its picture in front of the text; applies to the next startWithList.
     */
    public void setImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void startWithList(List<HomeLampModel.DataBean> lamps) {
        // The old lines are stopped and removed first, so that each call replaces the messages
        // instead of adding to them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < lamps.size(); i++) {
            addView(lineView(lamps.get(i), i));
        }
        // With a single message nothing flips, so it stays still. An empty list leaves the view
        // blank.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * The position is the message's index in the list given to startWithList, and the click
     * handler reports it later.
     */
    private LinearLayout lineView(HomeLampModel.DataBean lamp, int position) {
        LinearLayout line = new LinearLayout(getContext());
        line.setGravity(Gravity.CENTER_VERTICAL);
        // The picture is an 18 dp square placed 5 dp before the text and loaded from the message's
        // head image URL.
        if (showImage) {
            ImageView iv = new ImageView(getContext());
            int size = DensityUtils.dip2px(18);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtils.dip2px(5);
            line.addView(iv, lp);
            GlideUtils.setImageUrl(iv, lamp.getHeadImg());
        }
        TextView tv = new TextView(getContext());
        tv.setText(lamp.getContent());
        // Each message is kept to one line and cut off with an ellipsis at the end, so a long
        // message can't make the line taller.
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        line.addView(tv);
        // Because the listener field is read at click time, a listener set after startWithList
        // still gets clicks on lines that already exist.
        line.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, tv);
            }
        });
        return line;
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_MS);
        return anim;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
