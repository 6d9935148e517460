/*
 * Sends a click to the given MaterialDatePicker, with mode choosing the action: 0 calls the static
 * d with picker and view, 1 the positive-button handler, and any other value the negative-button
 * handler.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerClickListener implements View.OnClickListener {

	public final int mode;
	public final MaterialDatePicker picker;

	public DatePickerClickListener(MaterialDatePicker picker, int mode) {
		this.mode = mode;
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				MaterialDatePicker.d(picker, v);
				return;
			case 1:
				picker.onPositiveButtonClick(v);
				return;
			default:
				picker.onNegativeButtonClick(v);
		}
	}

}
