package com.veltavex.hp.kingle.main.Utilties;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list: the given number of pixels above the first row and below
 * every row. Nothing is drawn.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {

    private int space;

    public VerticalLineDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition is NO_POSITION for a view being removed, so such a view gets
        // only the bottom space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
