/*
 * Click handler shared by ItemActivity buttons; action picks the behaviour. Action 0 opens
 * category creation with mode "mycat", 1 and 2 step the quantity field up or down by one, and 3
 * opens the barcode scanner once the camera permission is held. Any other action saves the item.
 * Results for 0 and 3 come back to the activity under REQUEST_CAT and REQUEST_BARCODE.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.Scanner_Activity;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ItemActivity activity;

    public ItemClickListener(ItemActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, Create_categorie_Activity.class);
                intent.putExtra("mode", "mycat");
                //noinspection deprecation
                activity.startActivityForResult(intent, activity.REQUEST_CAT);
                return;
            case 1:
                String quantityText;
                try {
                    // Commas become dots before parsing, so "2,5" parses as 2.5 and becomes 3.5
                    // after adding one.
                    float temp = Float.parseFloat(activity.quantityInput.getText().toString().replace(",", ".")) + 1;
                    quantityText = String.valueOf(temp);
                    // Whole results lose the trailing ".0" that String.valueOf gives a float, so 2
                    // plus 1 is shown as "3" instead of "3.0".
                    if (temp % 1 == 0) {
                        if (quantityText.contains(".")) {
                            quantityText = quantityText.substring(0, quantityText.indexOf("."));
                        }
                        if (quantityText.contains(",")) {
                            quantityText = quantityText.substring(0, quantityText.indexOf(","));
                        }
                    }
                    activity.quantityInput.setText(quantityText);
                    return;
                } catch (NumberFormatException e) {
                    activity.quantityInput.setText("1");
                    return;
                }
            case 2:
                try {
                    float temp = Float.parseFloat(activity.quantityInput.getText().toString().replace(",", "."));
                    // Values below 1 are left unchanged, so 0.5 stays 0.5, while 1.5 becomes 0.5.
                    if (temp >= 1) {
                        temp = temp -1;
                    }
                    quantityText = String.valueOf(temp);
                    if (temp % 1 == 0) {
                        if (quantityText.contains(".")) {
                            quantityText = quantityText.substring(0, quantityText.indexOf("."));
                        }
                        if (quantityText.contains(",")) {
                            quantityText = quantityText.substring(0, quantityText.indexOf(","));
                        }
                    }
                    activity.quantityInput.setText(quantityText);
                    return;
                } catch (NumberFormatException e) {
                    activity.quantityInput.setText("0");
                    return;
                }
            case 3:
                // The permission is checked a second time below, so the scanner starts only if the
                // permission is held at that second check.
                if (!UiUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                    UiUtils.requestPermissionWithToast(activity, Manifest.permission.CAMERA);
                }
                if (UiUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                    //noinspection deprecation
                    activity.startActivityForResult(new Intent(activity,
                            Scanner_Activity.class), activity.REQUEST_BARCODE);
                }
                return;
            default:
                // Reached for any action other than 0 to 3.
                activity.saveItem();
        }
    }
}
