/*
 * Builds a centered, cancelable dialog where the user edits a name and picks one of six icon
 * radios, then reports the result through EditIconListener. The caller gets the instance from
 * showEditDialog and sets iconType, initialName, iconKey and listener. onCreateDialog reads these
 * fields when it fills the views, so they must be set before then. Save reports the icon, then the
 * key, then the name, and dismisses; Cancel dismisses and reports icon 0.
 */
package com.zenvevan.wb.prower.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenvevan.wb.prower.R;

public class EditIconDialogFragment extends DialogFragment {

    /**
     * Fills the name field when the dialog is built and is overwritten with the edited text on
     * Save.
     */
    private String initialName;
    /**
     * 1 to 6 check the default, book, write, eat, movie and moon radios; 0 or any other value
     * clears the selection.
     */
    private int iconType;
    /**
     * Not shown in the dialog; Save hands it back unchanged through onIconKey.
     */
    private String iconKey;

    //自定义RadioGroup
    MultiLineRadioGroup radioGroup;
    Button cancelButton, saveButton;
    RadioButton defaultRadio, bookRadio, writeRadio, eatRadio, movieRadio, moonRadio;
    private EditText nameEdit;
    /**
     * Must be set before either button is clicked, since both click handlers call it directly.
     */
    EditIconListener listener = null;

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setInitialName(String initialName) {
        this.initialName = initialName;
    }

    public void setListener(EditIconListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the soft-input mode of the host activity's window, not the dialog's, to always
        // hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // This runs in onResume because the dialog window exists only after onCreateDialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built directly with a no-title style; both the back key and a tap outside cancel it.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_icon2, null);
        dialog.setContentView(view);

        defaultRadio = view.findViewById(R.id.default_r);
        bookRadio = view.findViewById(R.id.book_r);
        writeRadio = view.findViewById(R.id.write_r);
        eatRadio = view.findViewById(R.id.eat_r);
        movieRadio = view.findViewById(R.id.movie_r);
        moonRadio = view.findViewById(R.id.moon_r);
        radioGroup = view.findViewById(R.id.mult_radiogroup);
        cancelButton = view.findViewById(R.id.cancle_btn);
        cancelButton.setText(getString(R.string.Cancle));
        saveButton = view.findViewById(R.id.save_btn);
        nameEdit = view.findViewById(R.id.btn_othername);
        if("".equals(initialName)) {
            nameEdit.setText("");
        } else {
            nameEdit.setText(initialName);
        }

        // Clearing covers 0 and any out-of-range type, so the dialog opens with nothing checked
        // and Save then makes no onIconSelected call.
        if (iconType == 0) {
            radioGroup.clearSelection();
        } else if(iconType == 1) {
            defaultRadio.setChecked(true);
        } else if(iconType == 2) {
            bookRadio.setChecked(true);
        } else if(iconType == 3) {
            writeRadio.setChecked(true);
        } else if(iconType == 4) {
            eatRadio.setChecked(true);
        } else if(iconType == 5) {
            movieRadio.setChecked(true);
        } else if(iconType == 6) {
            moonRadio.setChecked(true);
        } else {
            radioGroup.clearSelection();
        }

        // Needs the button, radio group and name fields assigned above, since the handlers it
        // attaches read them.
        bindButtons();

        return dialog;
    }

    private void bindButtons() {

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reports default as 1, book as 2, write as 3, eat as 4, movie as 5 and moon
                // as 6. If nothing is checked, onIconSelected is not called.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.default_r:
                        listener.onIconSelected(1);
                        break;
                    case R.id.book_r:
                        listener.onIconSelected(2);
                        break;
                    case R.id.write_r:
                        listener.onIconSelected(3);
                        break;
                    case R.id.eat_r:
                        listener.onIconSelected(4);
                        break;
                    case R.id.movie_r:
                        listener.onIconSelected(5);
                        break;
                    case R.id.moon_r:
                        listener.onIconSelected(6);
                        break;
                }

                // The name is read when Save is clicked, so the listener gets the current text
                // even if it was never changed from the prefill.
                initialName = nameEdit.getText().toString();

                // The key is sent after any icon call and before the name, so a listener that
                // combines the three can rely on this order.
                listener.onIconKey(iconKey);
                listener.onNameEdited(initialName);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports 0 and never sends a name or key; closing with back or an outside
                // tap makes none of these listener calls.
                dismiss();
                listener.onIconSelected(0);
            }
        });
    }

    // 静态的showEditDialog来显示对话框
    public static EditIconDialogFragment showEditDialog(FragmentManager manager) {
        // Returns the instance so the caller can set the type, name, key and listener, which are
        // only read when onCreateDialog runs.
        EditIconDialogFragment dialog = new EditIconDialogFragment();
        dialog.show(manager, "editDialog");
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }
}
