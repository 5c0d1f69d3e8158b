/*
 * LinearLayout that draws its own dividers. The constructor reads divider, showDividers and
 * dividerPadding through a theme style. measureChildWithMargins reserves room by writing the
 * divider size into child margins. onDraw paints the drawable into those gaps before the
 * children's own drawing. hasDividerBeforeChild decides placement: a divider goes only between
 * children, only when the middle flag is set, and only when a visible child precedes it.
 */
package com.brarirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

class DividerLinearLayout extends LinearLayout {
	
	/**
	 * Order must match the INDEX_ constants below.
	 */
	private static final int[] ATTRS = new int[] {
        android.R.attr.divider,
        android.R.attr.showDividers,
        android.R.attr.dividerPadding
    };

    private static final int INDEX_DIVIDER = 0;
    private static final int INDEX_SHOW_DIVIDERS = 1;
    private static final int INDEX_DIVIDER_PADDING = 2;

    private Drawable divider;
    private int dividerWidth;
    private int dividerHeight;
    private int showDividers;
    private int dividerPadding;

    public DividerLinearLayout(Context context, int themeStyle) {
        super(context);

        // With a null attribute set, values come only from the style the theme attribute
        // themeStyle resolves to.
        TypedArray a = context.obtainStyledAttributes(null, ATTRS, themeStyle, 0);
        // Goes through setDividerDrawable so the divider's size and the will-not-draw flag are set
        // as well.
        setDividerDrawable(a.getDrawable(INDEX_DIVIDER));
        dividerPadding = a.getDimensionPixelSize(INDEX_DIVIDER_PADDING, 0);
        // Defaults to SHOW_DIVIDER_NONE, under which no divider is ever placed.
        showDividers = a.getInteger(INDEX_SHOW_DIVIDERS, SHOW_DIVIDER_NONE);
        // The TypedArray must be recycled and must not be read after this call.
        a.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Passing the same drawable instance returns early and skips the layout request.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            // The intrinsic size is both the gap reserved for each divider and the size it is
            // drawn at.
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // A view marked will-not-draw skips onDraw, so drawing is on only while a divider is set.
        setWillNotDraw(divider == null);
        // Margins depend on the divider size, so a new measure pass is needed.
        requestLayout();
    }

    @Override
    protected void measureChildWithMargins(View child,
            int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // Injects the divider gap as a margin before measuring. A child with a divider before it
        // gets topMargin (vertical) or leftMargin (horizontal) equal to the divider size,
        // replacing whatever margin its params held. For example, a 2 px tall divider sets each
        // qualifying child's topMargin to 2.
        final int index = indexOfChild(child);

        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBeforeChild(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1) {
            if (hasDividerBeforeChild(count)) {
                if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
                } else {
                    params.rightMargin = dividerWidth;
                }
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are drawn before super.onDraw, so they sit beneath anything the layout draws
        // itself.
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawVertical(canvas);
            } else {
                drawHorizontal(canvas);
            }
        }
        super.onDraw(canvas);
    }

    private void drawVertical(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // Gone children get no divider before them.
            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChild(i)) {
                    final LayoutParams lp = (LayoutParams) child
                            .getLayoutParams();
                    // Top of the gap created by the injected topMargin, so the divider fills
                    // exactly that gap.
                    final int top = child.getTop() - lp.topMargin;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        if (hasDividerBeforeChild(count)) {
            final View child = getChildAt(count - 1);
            int bottom = 0;
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                bottom = child.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    private void drawHorizontal(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChild(i)) {
                    final LayoutParams lp = (LayoutParams) child
                            .getLayoutParams();
                    // Left edge of the gap created by the injected leftMargin.
                    final int left = child.getLeft() - lp.leftMargin;
                    drawVerticalDivider(canvas, left);
                }
            }
        }

        if (hasDividerBeforeChild(count)) {
            final View child = getChildAt(count - 1);
            int right;
            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                right = child.getRight();
            }
            drawVerticalDivider(canvas, right);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // Spans the width inside padding and dividerPadding on both sides. Width 300, padding 10
        // and dividerPadding 5 give left 15 and right 285.
        divider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top
                        + dividerHeight);
        divider.draw(canvas);
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        // Spans the height inside padding and dividerPadding, and is as wide as the divider's
        // intrinsic width.
        divider.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom()
                        - dividerPadding);
        divider.draw(canvas);
    }

    // 在内容之前显示 所以分隔条不在第一个和最后一个显示
    private boolean hasDividerBeforeChild(int childIndex) {
        // Never a divider at index 0 or at the child count, whatever the flags; only the middle
        // flag is checked.
        if (childIndex == 0 || childIndex == getChildCount()) {
            return false;
        } else if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            // 该分割线之前的View要可见才显示分割线
            boolean hasVisibleViewBefore = false;
            // Scans back to the nearest child that is not gone. For children A, gone B, C, index 2
            // still gets a divider because A is visible.
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }

            return hasVisibleViewBefore;
        }
        return false;
    }
}
