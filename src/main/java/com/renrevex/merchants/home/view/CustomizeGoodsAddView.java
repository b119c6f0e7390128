/*
 * Builds its three children in code: a minus and a plus TextView, each a 28dp square, with a
 * numeric EditText one and a half times as wide between them. Each user action passes through
 * change, which redraws the current value when the new one is below minValue or equal to it, and
 * otherwise stores it and calls the listener. setValue only stores and displays the value.
 */
package com.renrevex.merchants.home.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevex.merchants.R;

/**
 * Quantity stepper: −, the quantity (typed and confirmed with the keyboard's done key) and +.
 * A change the user makes is reported to the listener; setValue is not.
 */
public class CustomizeGoodsAddView extends LinearLayout {
    private final EditText mEditText;
    /**
     * value and minValue both start at 0 until they are set.
     */
    private int value;
    private int minValue;
    private OnValueChangeListener listener;

    public CustomizeGoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28dp turned into pixels: at density 3 this is 84 px, so the field is 126 px wide.
        int size = Math.round(28 * getResources().getDisplayMetrics().density);
        TextView minus = step("−");
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setTextSize(13);
        mEditText.setPadding(0, 0, 0, 0);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // At most 5 digits, so a typed value is at most 99999 and parseInt cannot overflow.
        mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        TextView plus = step("+");
        addView(minus, new LayoutParams(size, size));
        addView(mEditText, new LayoutParams(size * 3 / 2, size));
        addView(plus, new LayoutParams(size, size));
        minus.setOnClickListener(v -> change(value - 1));
        // There is no upper bound; plus always adds one.
        plus.setOnClickListener(v -> change(value + 1));
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            String text = mEditText.getText().toString();
            // An empty field becomes minValue - 1, which change rejects, so the last value is
            // shown again. Returning false leaves the default handling of the done key in place.
            change(text.isEmpty() ? minValue - 1 : Integer.parseInt(text));
            return false;
        });
    }

    private TextView step(String sign) {
        TextView view = new TextView(getContext());
        view.setText(sign);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        return view;
    }

    private void change(int newValue) {
        // setValue(value) rewrites the text, so a rejected or unchanged entry, such as a typed 0
        // with minValue 1, shows the last value again.
        if (newValue < minValue || newValue == value) {
            setValue(value);
            return;
        }
        setValue(newValue);
        if (listener != null) {
            // The listener gets the stored value and the field itself.
            listener.onValueChange(value, mEditText);
        }
    }

    public void setValue(int value) {
        this.value = value;
        mEditText.setText(String.valueOf(value));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListene(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value, EditText editText);
    }
}
