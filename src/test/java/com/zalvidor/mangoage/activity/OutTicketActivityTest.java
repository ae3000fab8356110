/*
 * Tests the partner-gift claim screen, reached from a gift's details. setUp logs in and opens the
 * details of an unused gift built by GiftJDetailsActivityTest.detailsIntent. It presses that
 * screen's first button and opens the OutTicketActivity the press starts, so each test begins on
 * the claim form with the details still open. One test claims with a valid phone and follows the
 * confirmation, the closing screens and the download intent. The other checks the phone rules that
 * refuse before any dialog appears.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Claiming a partner gift with a phone number, from its details: the claim, then the partner's app download. */
@RunWith(RobolectricTestRunner.class)
public class OutTicketActivityTest {

    private BackendServer backend;
    private User user;
    private Activity details;
    private OutTicketActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        user = TestHost.login("13800000001");
        // detailsIntent returns null once the selected gift is no longer unused, which the claim
        // test checks at its end.
        details = TestHost.open(GiftJDetailsActivityTest.detailsIntent(user, "PRE00001", 8));
        details.findViewById(R.id.traeasure_item_button_1).performClick();
        Intent claim = TestHost.nextStarted(details, 2000);
        assertEquals(OutTicketActivity.class.getName(), claim.getComponent().getClassName());
        screen = (OutTicketActivity) TestHost.open(claim);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void claimWithMyPhoneThenTheMissingPartnerAppDownloads() throws Exception {
        ((EditText) screen.findViewById(R.id.out_ticket_phone)).setText("13900000000");
        screen.findViewById(R.id.out_ticket_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand button of the confirmation dialog sends the claim.
        confirm.findViewById(R.id.dialog_bt_right).performClick();
        // The claim screen finishes once the claim goes through, so isFinishing marks the end of
        // the request.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 10000));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful claim also closes the details screen it came from.
        assertTrue(details.isFinishing());
        Intent download = TestHost.nextStarted(screen, 1000);
        assertNotNull(download);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL is built from the backend's base address with rest/ replaced by the web
        // package path, so it points at the same server.
        assertEquals(backend.baseUrl().replace("rest/", "web/music.apk"), download.getDataString());
        assertNull(GiftJDetailsActivityTest.detailsIntent(user, "PRE00001", 8)); // claimed: no longer unused
    }

    @Test
    public void emptyOrShortPhoneIsRefusedBeforeTheConfirmation() throws Exception {
        EditText phone = (EditText) screen.findViewById(R.id.out_ticket_phone);
        screen.findViewById(R.id.out_ticket_button).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the required eleven.
        phone.setText("1390000000");
        screen.findViewById(R.id.out_ticket_button).performClick();
        assertEquals("手机号长度为11位", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened the confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
