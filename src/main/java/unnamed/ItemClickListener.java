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
                String str1;
                try {
                    float temp = Float.parseFloat(activity.quantityInput.getText().toString().replace(",", ".")) + 1;
                    str1 = String.valueOf(temp);
                    if (temp % 1 == 0) {
                        if (str1.contains(".")) {
                            str1 = str1.substring(0, str1.indexOf("."));
                        }
                        if (str1.contains(",")) {
                            str1 = str1.substring(0, str1.indexOf(","));
                        }
                    }
                    activity.quantityInput.setText(str1);
                    return;
                } catch (NumberFormatException e) {
                    activity.quantityInput.setText("1");
                    return;
                }
            case 2:
                try {
                    float temp = Float.parseFloat(activity.quantityInput.getText().toString().replace(",", "."));
                    if (temp >= 1) {
                        temp = temp -1;
                    }
                    str1 = String.valueOf(temp);
                    if (temp % 1 == 0) {
                        if (str1.contains(".")) {
                            str1 = str1.substring(0, str1.indexOf("."));
                        }
                        if (str1.contains(",")) {
                            str1 = str1.substring(0, str1.indexOf(","));
                        }
                    }
                    activity.quantityInput.setText(str1);
                    return;
                } catch (NumberFormatException e) {
                    activity.quantityInput.setText("0");
                    return;
                }
            case 3:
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
                activity.saveItem();
        }
    }
}
