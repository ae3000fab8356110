/*
 * Takes the avatar path from the profile to the backend: the profile's head row starts
 * UserHeadUploadActivity, and the test then opens that intent itself. The gallery button starts an
 * ACTION_PICK, whose result is faked with a media URI; the crop intent that follows gets a 300 by
 * 300 bitmap. The screen then uploads it and finishes, and the test checks that the backend's
 * headImg holds the upload path and that the stored user has the same string.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Changing the avatar from the profile: a gallery picture, cropped, is uploaded and becomes the user's head image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the platform's bitmaps: a full-window crop of the profile is a copy, as on a phone
public class UserHeadUploadActivityTest {

    @Test
    public void croppedGalleryPictureBecomesTheHeadImage() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        Activity profile = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoSetActivity.class));
        // data_head_rl is the profile row that starts the upload screen.
        profile.findViewById(R.id.data_head_rl).performClick();
        Intent opened = TestHost.nextStarted(profile, 1000);
        assertEquals(UserHeadUploadActivity.class.getName(), opened.getComponent().getClassName());

        final UserHeadUploadActivity screen = (UserHeadUploadActivity) TestHost.open(opened);
        ShadowActivity shadow = shadowOf(screen);
        // bt2 is the gallery choice, so the next started activity must be a pick.
        screen.findViewById(R.id.bt2).performClick(); // from the gallery
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result hands back a content URI, which in turn makes the screen start a crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap under "data", the extra the screen uploads.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        // Up to 8 s for the upload to finish and close the screen.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 8000));
        String head = backend.userField("13800000001", "headImg");
        // The path includes the user's id, 101; head is also the failure message, so a mismatch
        // shows the real value.
        assertTrue(head, head.contains("/mango/files/head101_"));
        assertEquals(head, MangoApplication.getInstance().getDataManager().getUser().getHeadImg());
    }
}
