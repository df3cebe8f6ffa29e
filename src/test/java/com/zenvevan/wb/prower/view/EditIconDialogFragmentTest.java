/*
 * Checks the icon edit dialog through a listener that records each call as a string, in order.
 * Each test shows the dialog over a started activity with a set icon type, name and icon key, and
 * runs the main looper so the dialog exists. It then clicks or checks views inside the dialog and
 * compares the recorded calls, and whether the fragment tagged editDialog is gone.
 */
package com.zenvevan.wb.prower.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenvevan.wb.prower.Main2ActivityFragment;
import com.zenvevan.wb.prower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditIconDialogFragmentTest
{
    /**
     * Index i holds the radio for icon type i + 1, so types 1 to 6 map to default_r through
     * moon_r, and types 0 and 7 match none.
     */
    private static final int[] RADIOS = {R.id.default_r, R.id.book_r, R.id.write_r, R.id.eat_r, R.id.movie_r, R.id.moon_r};

    private final Main2ActivityFragment activity = Robolectric.buildActivity(Main2ActivityFragment.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private Dialog dialog;

    private void show(int iconType, String name)
    {
        EditIconDialogFragment fragment = EditIconDialogFragment.showEditDialog(activity.getSupportFragmentManager());
        fragment.setIconType(iconType);
        fragment.setInitialName(name);
        fragment.setIconKey("key7");
        fragment.setListener(new EditIconListener()
        {
            public void onIconSelected(int iconType) { events.add("icon " + iconType); }
            public void onIconKey(String iconKey) { events.add("key " + iconKey); }
            public void onNameEdited(String name) { events.add("name " + name); }
        });
        // Idling the main looper runs the pending fragment transaction; before that, getDialog may
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = fragment.getDialog();
    }

    private RadioButton radio(int id)
    {
        return dialog.findViewById(id);
    }

    private void click(int id)
    {
        dialog.findViewById(id).performClick();
        // Idling again lets a dismiss started by the click finish before the assertions look for
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertClosed()
    {
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("editDialog"));
    }

    @Test
    public void iconTypeChecksItsRadioAndNameFillsTheField()
    {
        for(int iconType = 0; iconType <= 7; iconType++)
        {
            show(iconType, iconType == 0 ? "" : "Desk");
            for(int i = 0; i < RADIOS.length; i++)
            {
                // Type 0 and type 7 must leave every radio unchecked.
                assertEquals(iconType == i + 1, radio(RADIOS[i]).isChecked());
            }
            assertEquals(iconType == 0 ? "" : "Desk", ((EditText) dialog.findViewById(R.id.btn_othername)).getText().toString());
            assertEquals("Cancel", ((Button) dialog.findViewById(R.id.cancle_btn)).getText().toString());
            // Cancelling closes this dialog before the next iteration shows another.
            click(R.id.cancle_btn);
        }
    }

    @Test
    public void oneChoiceAcrossRows()
    {
        show(3, "Desk");
        radio(R.id.moon_r).performClick();
        for(int id: RADIOS)
        {
            assertEquals(id == R.id.moon_r, radio(id).isChecked());
        }
        // Checking by code must uncheck the radio in the other row too, not only a tap.
        radio(R.id.book_r).setChecked(true);
        assertEquals(false, radio(R.id.moon_r).isChecked());
    }

    @Test
    public void saveReportsIconKeyAndEditedNameThenCloses()
    {
        int[] codes = {1, 2, 3, 4, 5, 6};
        for(int i = 0; i < RADIOS.length; i++)
        {
            events.clear();
            show(0, "Desk");
            radio(RADIOS[i]).setChecked(true);
            ((EditText) dialog.findViewById(R.id.btn_othername)).setText("Lamp");
            click(R.id.save_btn);
            // Save reports the icon, then the key, then the edited name, in that order.
            assertEquals(Arrays.asList("icon " + codes[i], "key key7", "name Lamp"), events);
            assertClosed();
        }
    }

    @Test
    public void saveWithNothingCheckedReportsNoIcon()
    {
        show(7, "Desk");
        click(R.id.save_btn);
        // With no radio checked, save skips onIconSelected but still reports the key and the
        // unedited name.
        assertEquals(Arrays.asList("key key7", "name Desk"), events);
        assertClosed();
    }

    @Test
    public void cancelClosesAndReportsIconZeroOnly()
    {
        show(4, "Desk");
        click(R.id.cancle_btn);
        // Cancel reports icon type 0 and neither key nor name, whatever type was shown.
        assertEquals(Arrays.asList("icon 0"), events);
        assertClosed();
    }
}
