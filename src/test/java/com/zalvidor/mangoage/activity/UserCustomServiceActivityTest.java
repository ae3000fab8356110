/*
 * Opens UserCustomServiceActivity the way the personal page does, taps its button, and checks that
 * the screen finishes and that exactly one PNG that decodes as a bitmap now sits in the
 * mangoageData folder.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Customer service: the button saves the service QR code as a picture on the phone and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCustomServiceActivityTest {

    @Test
    public void savesTheQrCode() throws Exception {
        TestHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCustomServiceActivity.class); // as PersonalFragment builds it
        intent.putExtra("pageId", "400");
        UserCustomServiceActivity screen = (UserCustomServiceActivity) TestHost.open(intent);
        screen.findViewById(R.id.btn).performClick();
        assertTrue(screen.isFinishing());
        // mangoageData sits beside the external cache directory, inside that directory's parent.
        File[] saved = new File(screen.getExternalCacheDir().getParent(), "mangoageData").listFiles();
        // Exactly one file, so a second save or a leftover file would fail the test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // decodeFile returns null unless the file holds a readable image.
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }
}
