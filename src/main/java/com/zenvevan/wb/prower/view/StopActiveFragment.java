/*
 * Shows one stop button whose touches switch it between normal and pressed artwork, and passes
 * every touch event on to StopTouchCallback. It reads no arguments and registers nothing with the
 * activity. setCallback must be called before the first touch, because the listener calls it
 * directly.
 */
package com.zenvevan.wb.prower.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zenvevan.wb.prower.R;

public class StopActiveFragment extends Fragment
{
    // UI components
    private ImageButton stopButton;

    // callback
    public interface StopTouchCallback
    {
        /**
         * Receives every event of every gesture on the stop button; the listener ignores its
         * return value.
         */
        boolean onTouch(View v, MotionEvent e);
    }
    private StopTouchCallback callback;
    public void setCallback(StopTouchCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View stopView = inflater.inflate(R.layout.stop_active_fragment, container, false);

        stopButton = stopView.findViewById(R.id.stopclickbtn);


        // stop is the resting image and stop_click the pressed one; swapping the arguments would
        // reverse them.
        bindTouchFeedback(stopButton, R.drawable.stop, R.drawable.stop_click);

        return stopView;
    }

    /**
     * 绑定选择反馈（callback）
     */
    private void bindTouchFeedback(final ImageButton button, final int normalDrawable, final int pressedDrawable)
    {
        // DOWN shows the pressed drawable and UP or CANCEL the normal one, while other actions are
        // only passed on. Returning true keeps the whole gesture coming to this listener.
        button.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    button.setBackground(ContextCompat.getDrawable(getActivity(), pressedDrawable));
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    button.setBackground(ContextCompat.getDrawable(getActivity(), normalDrawable));
                }
                // callback
                callback.onTouch(button, event);
                return true;
            }
        });
    }
}
