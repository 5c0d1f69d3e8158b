/*
 * ExpandableListView that measures itself to the full height of its rows instead of the height its
 * parent offers.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableListViewMesure extends ExpandableListView {

    public ExpandableListViewMesure(Context context) {
        super(context);
    }

    public ExpandableListViewMesure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewMesure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits carry the mode. Under AT_MOST the list measures all of its rows rather than
        // stopping at the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
