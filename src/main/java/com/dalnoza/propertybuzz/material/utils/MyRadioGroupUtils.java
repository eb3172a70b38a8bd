/*
 * Ties RadioButtons found under one parent view into a single-choice group without a RadioGroup
 * container. The first id passed starts as the current choice. A click on another button unchecks
 * the current one, reports the old and new ids to the optional listener, then makes the clicked id
 * current.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.view.View;
import android.widget.RadioButton;

public class MyRadioGroupUtils {
    private int mCurrentID;
    RadioGroupChangeListener radioGroupChangeListener;

    public void setRadioListener(RadioGroupChangeListener radioGroupChangeListener) {
        this.radioGroupChangeListener = radioGroupChangeListener;
    }

    public MyRadioGroupUtils(final View parent, int... myId) {
        // An empty id list fails here with an index error, because the first id is read
        // unconditionally.
        mCurrentID = myId[0];
        for (final int id : myId) {
            ((RadioButton) parent.findViewById(id)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the button that is already current changes nothing and fires no
                    // callback.
                    if (id != mCurrentID) {
                        RadioButton radioButton = parent.findViewById(mCurrentID);
                        radioButton.setChecked(false);

                        if (radioGroupChangeListener != null) {
                            radioGroupChangeListener.onRadioGroupChange(mCurrentID, id);
                        }

                        mCurrentID = id;
                    }
                }
            });
        }
    }

    public interface RadioGroupChangeListener {
        void onRadioGroupChange(int priviousID, int currentID);
    }
}
