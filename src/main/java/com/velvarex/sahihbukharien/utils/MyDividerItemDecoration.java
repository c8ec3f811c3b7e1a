/*
 * Decorates a RecyclerView with the theme's list divider. getItemOffsets reserves room after every
 * row, equal to the divider's intrinsic height when vertical or its width otherwise. onDraw paints
 * the divider into that room after each attached child except the last, inset by margin from both
 * ends of the cross axis.
 */
package com.velvarex.sahihbukharien.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a list, inset by margin at both ends.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;
    private int margin;

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        // Reads the current theme's listDivider drawable and releases the TypedArray right after,
        // as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.margin = margin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the last attached child, so no line is drawn below the final visible
        // row.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Any orientation other than VERTICAL is drawn as a horizontal layout.
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the width inside the padding, shrunk by margin at each end. For
                // example, width 1080, no padding and margin 16 give a line from 16 to 1064,
                // starting at the child's bottom edge.
                divider.setBounds(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop() + margin,
                        child.getRight() + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the space, including the last one, even though onDraw leaves that space
        // blank.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
