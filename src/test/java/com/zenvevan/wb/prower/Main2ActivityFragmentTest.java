/*
 * Drives the start screen through Robolectric. Each test launches the activity, with or without a
 * "push" extra, and dispatches touch events straight to its views. It then checks visibility,
 * enabled state, background resource ids and the messages logged under the activity's tag.
 * Together the tests fix which push values show the head and body controls, how a held control
 * locks out the others, what the stop button shows while held, and that a re-created activity
 * still passes push on and still gets touches.
 */
package com.zenvevan.wb.prower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityFragmentTest
{
    /**
     * BUTTONS, NORMAL and PRESSED run in parallel: index i gives a control, its resting background
     * and its held background, e.g. index 2 is disconnct with oragin and oragin_click.
     */
    private static final int[] BUTTONS = {R.id.simple_up, R.id.simple_down, R.id.disconnct,
            R.id.head_up_img, R.id.head_down_img, R.id.body_up_img, R.id.body_down_img};
    private static final int[] NORMAL = {R.drawable.simple_up, R.drawable.simple_down, R.drawable.oragin,
            R.drawable.head_up, R.drawable.head_down, R.drawable.body_up, R.drawable.body_down};
    private static final int[] PRESSED = {R.drawable.simple_up_click, R.drawable.simple_down_click, R.drawable.oragin_click,
            R.drawable.head_up_click, R.drawable.head_down_click, R.drawable.body_up_click, R.drawable.body_down_click};
    private static final int[] HEAD_AND_BODY = {R.id.head, R.id.body,
            R.id.head_up_img, R.id.head_down_img, R.id.body_up_img, R.id.body_down_img};

    /**
     * A null push leaves the extra out so the activity falls back to 0, and setup() takes the
     * activity through create, start and resume with its views in place.
     */
    private static ActivityController<Main2ActivityFragment> launch(Integer push)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if(push != null)
        {
            intent.putExtra("push", push);
        }
        return Robolectric.buildActivity(Main2ActivityFragment.class, intent).setup();
    }

    private static void touch(View v, int action)
    {
        // Goes through dispatchTouchEvent so the view's own touch handling runs, as for a real
        // touch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static int drawable(View v)
    {
        // The shadow reports the resource the background drawable was loaded from, so it can be
        // compared with drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static List<String> touches()
    {
        List<String> messages = new ArrayList<>();
        for(ShadowLog.LogItem item: ShadowLog.getLogsForTag("Main2ActivityFragment"))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertHeadAndBody(Main2ActivityFragment activity, int visibility)
    {
        for(int id: HEAD_AND_BODY)
        {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void launchedWithoutPushShowsSimpleControlsAndStopOnly()
    {
        Main2ActivityFragment activity = launch(null).get();
        for(int id: new int[]{R.id.simple_up, R.id.simple_down, R.id.disconnct, R.id.stopclickbtn})
        {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertHeadAndBody(activity, View.GONE);
    }

    @Test
    public void listedPushValuesShowHeadAndBodyOthersKeepThemHidden()
    {
        // These eight values must show the head and body controls, while 5 checks one value
        // outside the list.
        for(int push: new int[]{1, 2, 3, 4, 10, 20, 30, 40})
        {
            assertHeadAndBody(launch(push).get(), View.VISIBLE);
        }
        assertHeadAndBody(launch(5).get(), View.GONE);
    }

    @Test
    public void heldButtonIsTheOnlyEnabledOneAndShowsItsClickImage()
    {
        Main2ActivityFragment activity = launch(1).get();
        List<String> expected = new ArrayList<>();
        for(int i = 0; i < BUTTONS.length; i++)
        {
            View button = activity.findViewById(BUTTONS[i]);
            String name = activity.getResources().getResourceEntryName(BUTTONS[i]);
            // DOWN then MOVE must leave only the held control enabled and showing its click image.
            // UP must then re-enable all seven and restore the normal image.
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_MOVE);
            for(int other: BUTTONS)
            {
                assertEquals(other == BUTTONS[i], activity.findViewById(other).isEnabled());
            }
            assertEquals(PRESSED[i], drawable(button));
            touch(button, MotionEvent.ACTION_UP);
            for(int other: BUTTONS)
            {
                assertTrue(activity.findViewById(other).isEnabled());
            }
            assertEquals(NORMAL[i], drawable(button));
            expected.add("onTouch: " + name + " ACTION_DOWN");
            expected.add("onTouch: " + name + " ACTION_MOVE");
            expected.add("onTouch: " + name + " ACTION_UP");
        }
        // Each of the seven buttons logs DOWN, MOVE and UP, giving 21 messages in button order and
        // showing that every event reached onTouch.
        assertEquals(expected, touches());
    }

    @Test
    public void touchOnTheActivityIsConsumedWhileControlsShow()
    {
        Main2ActivityFragment activity = launch(null).get();
        // Called directly, bypassing dispatch, to check that the activity reports the touch as
        // consumed.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void stopShowsItsClickImageWhileHeld()
    {
        View stop = launch(null).get().findViewById(R.id.stopclickbtn);
        touch(stop, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.stop_click, drawable(stop));
        touch(stop, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.stop, drawable(stop));
        assertEquals(Arrays.asList("onTouch: stopclickbtn ACTION_DOWN", "onTouch: stopclickbtn ACTION_UP"), touches());
    }

    @Test
    public void recreatedActivityKeepsPushAndGetsTheTouches()
    {
        // recreate() rebuilds the activity from saved state, so onCreate adds no fragments.
        // Visible head and body show that push survived in the restored arguments, and the logged
        // touches show that onAttachFragment wired the new activity in.
        ActivityController<Main2ActivityFragment> controller = launch(2).recreate();
        Main2ActivityFragment activity = controller.get();
        assertHeadAndBody(activity, View.VISIBLE);
        touch(activity.findViewById(R.id.head_up_img), MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.stopclickbtn), MotionEvent.ACTION_DOWN);
        assertEquals(Arrays.asList("onTouch: head_up_img ACTION_DOWN", "onTouch: stopclickbtn ACTION_DOWN"), touches());
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }
}
