/*
 * An item decoration that gives each item the same four offsets. The offsets are stored in dp and
 * converted to pixels on every call with the RecyclerView's context.
 */
package com.test.quotegenerator.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.utils.Utils;

/**
 * Puts margins (in dp) around every item.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MarginDecoration(int margin) {
        // One value for all four sides.
        this(margin, margin, margin, margin);
    }

    public MarginDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Context context = parent.getContext();
        // Each converted value is truncated toward zero by the int cast, so a result of 7.5
        // becomes 7 pixels.
        outRect.set((int) Utils.convertDpToPixel(left, context), (int) Utils.convertDpToPixel(top, context),
                (int) Utils.convertDpToPixel(right, context), (int) Utils.convertDpToPixel(bottom, context));
    }
}
