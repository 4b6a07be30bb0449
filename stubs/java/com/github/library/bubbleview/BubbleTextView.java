// Stand-in for com.github.library.bubbleview.BubbleTextView (BubbleView by lguipeng).
// A small working replacement: a plain TextView for layouts; the bubble outline is not drawn.
package com.github.library.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
