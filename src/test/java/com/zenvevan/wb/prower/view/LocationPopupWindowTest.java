/*
 * Checks the picture-picker popup over a started activity, finding the window it opened through
 * the application's shadow. One test clicks each of the three buttons and expects the callback to
 * get the clicked view and its index, while the window stays open at the bottom. The other test
 * shows that hide can be called at any time and that showing again reuses the same content view.
 */
package com.zenvevan.wb.prower.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenvevan.wb.prower.Main2ActivityFragment;
import com.zenvevan.wb.prower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationPopupWindowTest
{
    private final Main2ActivityFragment activity = Robolectric.buildActivity(Main2ActivityFragment.class).setup().get();

    private static PopupWindow shown()
    {
        // Returns the most recently opened popup, so after a second show it is the new window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void buttonsReachTheCallbackAndTheWindowStays()
    {
        final List<String> selected = new ArrayList<>();
        LocationPopupWindow picker = new LocationPopupWindow(activity);
        picker.setCallback(new LocationPopupWindow.PhotoSelectCallback()
        {
            public void onSelect(View v, int which) { selected.add(activity.getResources().getResourceEntryName(v.getId()) + " " + which); }
        });
        picker.showAtBottom(activity);
        PopupWindow window = shown();
        assertTrue(window.isShowing());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getContentView().getRootView().getLayoutParams();
        // Only the vertical bits of gravity are compared, so the horizontal placement may be
        // anything.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        for(int id: new int[]{R.id.picture_selector_take_photo_btn, R.id.picture_selector_pick_picture_btn, R.id.picture_selector_cancel_btn})
        {
            window.getContentView().findViewById(id).performClick();
        }
        // Indexes 0, 1 and 2 follow take-photo, pick-picture and cancel, and even cancel only
        // reaches the callback without closing the window.
        assertEquals(Arrays.asList("picture_selector_take_photo_btn 0", "picture_selector_pick_picture_btn 1",
                "picture_selector_cancel_btn 2"), selected);
        assertTrue(window.isShowing());
    }

    @Test
    public void hideClosesAndShowAtBottomShowsAgain()
    {
        LocationPopupWindow picker = new LocationPopupWindow(activity);
        // A hide before any show, and a second hide in a row, must both pass without error.
        picker.hide();
        picker.showAtBottom(activity);
        PopupWindow first = shown();
        picker.hide();
        assertFalse(first.isShowing());
        picker.hide();
        picker.showAtBottom(activity);
        assertTrue(shown().isShowing());
        assertSame(first.getContentView(), shown().getContentView());
    }
}
