/*
 * Reserves space under every row and paints a translucent black line into it, spanning the
 * RecyclerView's width inside its horizontal padding.
 */
package com.test.quotegenerator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.utils.Utils;

/**
 * A thin grey line under each row.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context) {
        // 0x1F000000 is black at alpha 0x1F, about 12 percent opacity.
        paint.setColor(0x1F000000);
        // At least one pixel, so the line stays visible even if the converted 1 dp truncates to 0.
        height = Math.max(1, (int) Utils.convertDpToPixel(1, context));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset equals the line height, so the line fills the gap rather than covering
        // the item.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Drawn from each visible child's bottom edge, where the reserved gap begins.
            int top = parent.getChildAt(i).getBottom();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
