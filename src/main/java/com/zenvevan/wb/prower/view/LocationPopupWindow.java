/*
 * Offers a bottom sheet with three buttons and reports which one was tapped, as 0, 1 or 2, through
 * PhotoSelectCallback. The constructor inflates the layout and wires the buttons once. Each
 * showAtBottom wraps that same content view in a new PopupWindow, and hide dismisses it. The sheet
 * on screen is pickerWindow, not this object.
 */
package com.zenvevan.wb.prower.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zenvevan.wb.prower.R;

public class LocationPopupWindow extends PopupWindow
{
    private Context context;

    private View contentView;
    /**
     * Set by showAtBottom and reset to null by hide, but only when it was showing.
     */
    private PopupWindow pickerWindow;

    // UI components
    private Button takePhotoButton;
    private Button pickPictureButton;
    private Button cancelButton;

    // callback
    public interface PhotoSelectCallback
    {
        /**
         * which is 0 for take photo, 1 for pick picture and 2 for cancel; the cancel button only
         * reports and does not close the window, so the callback has to call hide.
         */
        public void onSelect(View v, int which);
    }
    private PhotoSelectCallback callback;
    /**
     * Must be set before the sheet is tapped, because each button calls it directly.
     */
    public void setCallback(PhotoSelectCallback callback)
    {
        this.callback = callback;
    }

    public LocationPopupWindow(Context context)
    {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup window created in showAtBottom sets its size.
        contentView = inflater.inflate(R.layout.popwindowlocation, null);

        // init components
        takePhotoButton = contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureButton = contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelButton = contentView.findViewById(R.id.picture_selector_cancel_btn);

        // bind buttons
        takePhotoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.onSelect(v, 0);
            }
        });
        pickPictureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.onSelect(v, 1);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.onSelect(v, 2);
            }
        });
    }


    public void showAtBottom(Activity activity)
    {
        // Each call creates a new window around the same contentView, full width and only as tall
        // as its content; the final true makes it focusable from the start.
        pickerWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pickerWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pickerWindow.setAnimationStyle(R.style.contextMenuAnim);
        // Anchored to the decor view with BOTTOM gravity and zero offsets, so it sits at the
        // bottom edge of the activity window.
        pickerWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // This setting comes after showAtLocation, so update() is needed to apply it to the
        // window already on screen.
        pickerWindow.setFocusable(true);
        pickerWindow.update();
    }

    public void hide()
    {
        // Does nothing when no window was shown or it has already been dismissed, and in that case
        // pickerWindow keeps its old value.
        if(pickerWindow != null && pickerWindow.isShowing())
        {
            pickerWindow.dismiss();
            pickerWindow = null;
        }
    }
}
