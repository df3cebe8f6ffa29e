package com.zenvevan.wb.prower.view;

/**
 * Gets what the user chose in EditIconDialogFragment.
 */
public interface EditIconListener
{
    public void onIconSelected(int iconType);

    public void onIconKey(String iconKey);

    public void onNameEdited(String name);
}
