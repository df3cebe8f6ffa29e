/*
 * Sets up the start screen by adding two fragments into their layout slots, passing the launch
 * intent's "push" extra on to the movement fragment. Whenever a fragment of either kind attaches,
 * new or restored, the activity registers itself as that fragment's touch callback. As a result,
 * touches on the controls end in onTouch, which logs the view's resource name and the action.
 * Touches that reach the activity itself go to the ActivityTouchCallback set last, or to the
 * default handling when none is set.
 */
package com.zenvevan.wb.prower;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenvevan.wb.prower.view.DoingActiveFragment;
import com.zenvevan.wb.prower.view.StopActiveFragment;

/**
 * The app's start. Shows the movement controls and the stop button, and gets every touch on them.
 */
public class Main2ActivityFragment extends FragmentActivity implements DoingActiveFragment.TouchCallback, StopActiveFragment.StopTouchCallback
{
    /**
     * The tests read the touch log by this exact tag, so changing it changes what they find.
     */
    private static String logTag = "Main2ActivityFragment";

    // touch callback for touches on the activity itself
    private ActivityTouchCallback activityTouchCallback;
    public interface ActivityTouchCallback
    {
        public boolean onActivityTouch(MotionEvent event);
    }
    public void setActivityTouchCallback(ActivityTouchCallback callback)
    {
        activityTouchCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2_fragment);

        // A re-created activity gets its fragments back, arguments included.
        if(savedInstanceState == null)
        {
            Bundle arguments = new Bundle();
            // Without the extra the fragment gets 0, which the tests expect to keep the head and
            // body controls hidden.
            arguments.putInt("push", getIntent().getIntExtra("push", 0));
            DoingActiveFragment doingFragment = new DoingActiveFragment();
            doingFragment.setArguments(arguments);
            getFragmentManager().beginTransaction()
                    .add(R.id.doing_fragment, doingFragment)
                    .add(R.id.stop_fragment, new StopActiveFragment())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        // New and restored fragments alike get this activity as their touch callback.
        if(fragment instanceof DoingActiveFragment)
        {
            ((DoingActiveFragment) fragment).setTouchListener(this);
        } else if(fragment instanceof StopActiveFragment)
        {
            ((StopActiveFragment) fragment).setCallback(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(activityTouchCallback != null)
        {
            // The callback's return value decides whether the event counts as consumed, and the
            // default handling is skipped entirely while a callback is set.
            return activityTouchCallback.onActivityTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        Log.d(logTag, "onTouch: " + getResources().getResourceEntryName(v.getId()) + " " + MotionEvent.actionToString(event.getAction()));
        // Always returns true, reporting every control touch as handled.
        return true;
    }
}
