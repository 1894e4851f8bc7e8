package com.ixleren.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager
{

    public NonSwipeableViewPager(Context context)
    {
        super(context);
        replaceScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        replaceScroller();
    }

    /**
     * Returning false from both touch hooks leaves the pager ignoring user swipes, so pages change
     * only when code sets them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return false;
    }

    // Swaps the pager's internal scroller for one with a fixed scroll duration
    public final void replaceScroller()
    {
        try
        {
            // The private field is looked up by the name "mScroller". If the lookup or set fails,
            // the error is logged and the default scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedDurationScroller scroll = new FixedDurationScroller(getContext());
            scroller.set(this, scroll);
        }
        catch (Exception e)
        {
            Log.e("Exception ", "" + e.getMessage());
        }
    }

    public class FixedDurationScroller extends Scroller
    {
        public FixedDurationScroller(Context context)
        {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // The requested duration is ignored, so every scroll takes 350 ms.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
