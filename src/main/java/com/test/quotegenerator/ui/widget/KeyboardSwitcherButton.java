package com.test.quotegenerator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.test.quotegenerator.R;

/**
 * The keyboard's switch between letters and stickers. A framework TextView: it lives in an input
 * method, which has no AppCompat theme.
 */
public class KeyboardSwitcherButton extends TextView {

    public KeyboardSwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLetters(false);
    }

    /** Shows what a tap switches to: the stickers while the letters are shown, else the letters. */
    public void setLetters(boolean lettersShown) {
        setText(lettersShown ? R.string.base_switch_stickers : R.string.base_switch_letters);
    }
}
