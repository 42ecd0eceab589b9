/* Stand-in for the RWidgetHelper library's RBaseHelper (not served by any registry): keeps a
   view's background colour, border colour and corner radii and draws them as a GradientDrawable
   background, starting from the view's existing colour or shape background. */
package com.ruffian.library.widget.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.Arrays;

public class RBaseHelper {

    protected final View view;
    private final int borderWidth;
    private GradientDrawable shape;
    private float[] radii = new float[8];

    public RBaseHelper(View view) {
        this.view = view;
        borderWidth = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    private GradientDrawable shape() {
        if (shape == null) {
            Drawable background = view.getBackground();
            if (background instanceof GradientDrawable) {
                shape = (GradientDrawable) background.mutate();
                float[] current = shape.getCornerRadii();
                if (current != null) {
                    radii = current;
                } else {
                    Arrays.fill(radii, shape.getCornerRadius());
                }
            } else {
                shape = new GradientDrawable();
                shape.setColor(background instanceof ColorDrawable
                        ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT);
            }
            view.setBackground(shape);
        }
        return shape;
    }

    /**
     * This colour applies in every state; the library builds a state list so that pressed or
     * disabled colours can differ.
     */
    public void setBackgroundColorNormal(int color) {
        shape().setColor(color);
    }

    public void setBorderColorNormal(int color) {
        // Stroke width is fixed at one dp, at least one pixel; the library draws the border with
        // its configured normal border width.
        shape().setStroke(borderWidth, color);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        shape();
        setCorner(0, topLeft);
        setCorner(1, topRight);
        setCorner(2, bottomRight);
        setCorner(3, bottomLeft);
        shape.setCornerRadii(radii);
    }

    public void setCornerRadiusTopLeft(float radius) {
        updateCorner(0, radius);
    }

    public void setCornerRadiusTopRight(float radius) {
        updateCorner(1, radius);
    }

    public void setCornerRadiusBottomRight(float radius) {
        updateCorner(2, radius);
    }

    private void updateCorner(int corner, float radius) {
        shape();
        setCorner(corner, radius);
        shape.setCornerRadii(radii);
    }

    private void setCorner(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
