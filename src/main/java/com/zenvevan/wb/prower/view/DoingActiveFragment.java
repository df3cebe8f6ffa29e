/*
 * Shows a control panel of seven image buttons and two images, and turns each touch on a button
 * into pressed artwork, an exclusive enabled state and a call forwarded to TouchCallback.
 * onCreateView reads the "push" argument to set what is visible and gives every button the same
 * DOWN, UP and CANCEL handling. It also registers a callback with the hosting
 * Main2ActivityFragment activity, which onDestroyView removes again. The buttons list is the state
 * that selectButton and resetButtons share, so a button left out of it would stay enabled while
 * another one is held. setTouchListener must be called before the first touch, because every
 * listener calls touchCallback directly.
 */
package com.zenvevan.wb.prower.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenvevan.wb.prower.Main2ActivityFragment;
import com.zenvevan.wb.prower.R;

import java.util.ArrayList;

public class DoingActiveFragment extends Fragment
{
    private static String logTag = "DoingActionFragment";

    private View rootView;

    // touch callback
    private TouchCallback touchCallback;
    /**
     * Receives every touch event on every panel button, with that button passed as the view; the
     * listeners ignore its boolean result and always return true themselves.
     */
    public interface TouchCallback
    {
        public boolean onTouch(View v, MotionEvent event);
    }
    public void setTouchListener(TouchCallback callback)
    {
        touchCallback = callback;
    }

    // UI components
    private ImageView headImage;
    private ImageView bodyImage;
    private ImageButton headUpButton;
    private ImageButton headDownButton;
    private ImageButton simpleUpButton;
    private ImageButton simpleDownButton;
    private ImageButton bodyUpButton;
    private ImageButton bodyDownButton;
    private ImageButton disconnectButton;

    /**
     * Holds all seven buttons and is rebuilt on each onCreateView; selectButton and resetButtons
     * loop over it to enable or disable them.
     */
    private ArrayList<ImageButton> buttons;

    /**
     * Registered with the hosting activity in onCreateView and cleared again in onDestroyView.
     */
    private Main2ActivityFragment.ActivityTouchCallback activityCallback;

    private boolean active;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.doing_active_fragment, container, false);
        // The fragment must be created with arguments, because getArguments() is used directly; a
        // bundle without "push" gives 0, which falls to the default case.
        int push = getArguments().getInt("push");
        Log.d(logTag, "onCreateView: " + "push"+push);

        active = true;

        simpleDownButton = rootView.findViewById(R.id.simple_down);
        simpleUpButton = rootView.findViewById(R.id.simple_up);
        bodyUpButton = rootView.findViewById(R.id.body_up_img);
        bodyDownButton = rootView.findViewById(R.id.body_down_img);
        headUpButton = rootView.findViewById(R.id.head_up_img);
        headDownButton = rootView.findViewById(R.id.head_down_img);

        disconnectButton = rootView.findViewById(R.id.disconnct);


        headImage = rootView.findViewById(R.id.head);
        bodyImage = rootView.findViewById(R.id.body);



        buttons = new ArrayList<>();
        buttons.add(headUpButton);
        buttons.add(headDownButton);
        buttons.add(simpleDownButton);
        buttons.add(simpleUpButton);
        buttons.add(bodyUpButton);
        buttons.add(bodyDownButton);
        buttons.add(disconnectButton);

        // 将图片进行初始化
        switch(push) {
            case 1:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 10:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 20:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 30:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            case 40:
                headImage.setVisibility(View.VISIBLE);
                bodyImage.setVisibility(View.VISIBLE);
                headDownButton.setVisibility(View.VISIBLE);
                headUpButton.setVisibility(View.VISIBLE);
                bodyUpButton.setVisibility(View.VISIBLE);
                bodyDownButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // set touch effects
        simpleDownButton.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        //标为选择态
                        selectButton(simpleDownButton);
                        simpleDownButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.simple_down_click));
                        break;
                    case  MotionEvent.ACTION_UP:
                    case  MotionEvent.ACTION_CANCEL:
                        //标为非选择态
                        resetButtons();
                        simpleDownButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.simple_down));

                        break;

                    default:
                        break;
                }
                // callback
                touchCallback.onTouch(simpleDownButton, event);
                // Returning true claims the gesture, so the later MOVE and UP events of the same
                // press come back here, and the UP branch needs them to restore the artwork.
                return true;
            }
        });
        // Each remaining button gets its resting drawable first and its pressed drawable second;
        // swapping the two would show the pressed art while the button is idle.
        bindTouchFeedback(simpleUpButton, R.drawable.simple_up, R.drawable.simple_up_click);
        bindTouchFeedback(headDownButton, R.drawable.head_down, R.drawable.head_down_click);
        bindTouchFeedback(headUpButton, R.drawable.head_up, R.drawable.head_up_click);
        bindTouchFeedback(bodyDownButton, R.drawable.body_down, R.drawable.body_down_click);
        bindTouchFeedback(bodyUpButton, R.drawable.body_up, R.drawable.body_up_click);
        bindTouchFeedback(disconnectButton, R.drawable.oragin, R.drawable.oragin_click);

        // Returns true for every activity-level touch event for as long as this fragment's view
        // exists.
        activityCallback = new Main2ActivityFragment.ActivityTouchCallback() {
            @Override
            public boolean onActivityTouch(MotionEvent event) {
                return true;
            }
        };
        ((Main2ActivityFragment)getActivity()).setActivityTouchCallback(activityCallback);


        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ((Main2ActivityFragment)getActivity()).setActivityTouchCallback(null);
    }

    /**
     * 绑定选择反馈
     */
    private void bindTouchFeedback(final ImageButton button, final int normalDrawable, final int pressedDrawable)
    {
        // Same rules as simpleDownButton. On DOWN only this button stays enabled and shows
        // pressedDrawable. On UP or CANCEL all buttons are enabled again and normalDrawable comes
        // back.
        // Other actions change nothing visible but still reach touchCallback.
        button.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // getAction() is compared as a whole value, so a secondary-pointer down or up
                // matches neither branch and only reaches the callback.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    selectButton(button);
                    button.setBackground(ContextCompat.getDrawable(getActivity(), pressedDrawable));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    resetButtons();
                    button.setBackground(ContextCompat.getDrawable(getActivity(), normalDrawable));
                }
                // callback
                touchCallback.onTouch(button, event);
                return true;
            }
        });
    }


    /**
     * 标记按钮 selected
     *
     */
    private void selectButton(ImageButton button)
    {
        // Enables only the given button and disables the other six, so touches on other buttons
        // get no pressed state until resetButtons runs. The == comparison needs the exact object
        // stored in buttons.
        active = true;
        for(ImageButton b: buttons)
        {
            b.setEnabled(b == button);
        }
    }

    /**
     * 取消选择状态
     */
    private void resetButtons()
    {
        // Enables all seven buttons again, whichever one was pressed; it runs on UP or CANCEL of
        // any button.
        active = false;
        for(ImageButton b: buttons)
        {
            b.setEnabled(true);
        }
    }
}
