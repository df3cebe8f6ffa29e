/*
 * Extends LinearLayout with radio-group behaviour for RadioButtons nested at any depth. Once
 * inflation finishes, a recursive walk gathers every RadioButton in tree order and gives each one
 * the same listener. The query and clear methods then scan that list. Buttons added after
 * inflation are not gathered and take no part.
 */
package com.zenvevan.wb.prower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A RadioGroup whose RadioButtons may sit in rows inside it: checking one, by code or by a tap,
 * unchecks every other one.
 */
public class MultiLineRadioGroup extends LinearLayout
{
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Reacts only when a button becomes checked. The setChecked(false) calls it makes fire it
     * again with false, which does nothing, so it never loops.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked)
        {
            if(isChecked)
            {
                for(RadioButton b: radioButtons)
                {
                    if(b != button)
                    {
                        b.setChecked(false);
                    }
                }
            }
        }
    };

    public MultiLineRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        collectRadioButtons(this);
    }

    private void collectRadioButtons(ViewGroup group)
    {
        for(int i = 0; i < group.getChildCount(); i++)
        {
            View child = group.getChildAt(i);
            if(child instanceof RadioButton)
            {
                // This replaces any checked-change listener the button already had.
                radioButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            } else if(child instanceof ViewGroup)
            {
                collectRadioButtons((ViewGroup) child);
            }
        }
    }

    /**
     * The id of the checked RadioButton, or View.NO_ID when none is checked.
     */
    public int getCheckedRadioButtonId()
    {
        // Scans in tree order and returns the first checked button found.
        for(RadioButton b: radioButtons)
        {
            if(b.isChecked())
            {
                return b.getId();
            }
        }
        return View.NO_ID;
    }

    public void clearSelection()
    {
        // Each uncheck fires the listener with false only, so nothing else changes.
        for(RadioButton b: radioButtons)
        {
            b.setChecked(false);
        }
    }
}
