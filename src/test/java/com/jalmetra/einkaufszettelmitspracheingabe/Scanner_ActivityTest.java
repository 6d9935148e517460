/*
 * Checks that passing a decoded result to the scanner activity ends it with RESULT_OK and puts the
 * result's text into the reply intent under "result".
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A decoded code goes back to the caller under "result". */
@RunWith(RobolectricTestRunner.class)
public class Scanner_ActivityTest {

    @Test
    public void aDecodedCodeIsReturned() {
        Scanner_Activity scanner = Robolectric.buildActivity(Scanner_Activity.class).setup().get();
        // The result is built from only its text and format. The raw bytes and result points are
        // null.
        scanner.handleResult(new Result("4001234567890", null, null, BarcodeFormat.EAN_13));
        // isFinishing shows that the activity ended itself right after setting its result.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("4001234567890", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
