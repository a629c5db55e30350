/*
 * ViewGroup that keeps the platform's default measurement and positions nothing in onLayout; its
 * three layout-param overrides throw a RuntimeException whenever they are called.
 */
package com.dalvenia.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class OtherADViewGroup extends ViewGroup
{

    public OtherADViewGroup(Context context)
    {
        super(context);
    }

    public OtherADViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OtherADViewGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Adding a child without layout params makes ViewGroup ask for default params, which lands
        // on this throw.
        throw new RuntimeException("Stub!");
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        throw new RuntimeException("Stub!");
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        throw new RuntimeException("Stub!");
    }

    /**
     * Measure only sizes the view itself and layout is left empty, so no child is measured or
     * positioned.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

    }

}
