/*
 * Drives BrandInteractiveActicity2 against a local backend that is started fresh for each test,
 * with a user logged in beforehand. One path loads the card list and clicks the selected card's
 * title, which should start WebActivity with a web URL built from the backend's REST base. The
 * other stops the backend first, so the list request fails, and checks for a toast and a single
 * view left in the content frame.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.view.tinder.CardContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Brand interaction cards, opened from the show preview's footer: a card's "join" opens the brand's page. */
@RunWith(RobolectricTestRunner.class)
public class BrandInteractiveActicityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Start must come before login, because login talks to the backend that start returns.
        backend = TestHost.start();
        TestHost.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aCardsJoinOpensTheBrandsPage() throws Exception {
        BrandInteractiveActicity2 screen = (BrandInteractiveActicity2) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), BrandInteractiveActicity2.class).putExtra("pageId", "210"));
        // The card container fills asynchronously, so the test polls for up to 10 s for a selected
        // view. Asserting that it is non-null guards the findViewById calls that follow.
        final CardContainer cards = (CardContainer) screen.findViewById(R.id.card_container);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.getSelectedView() != null;
            }
        }, 10000));
        TextView top = (TextView) cards.getSelectedView().findViewById(R.id.description);
        assertEquals("芒果优选", top.getText().toString());
        cards.getSelectedView().findViewById(R.id.title).performClick();
        Intent page = TestHost.nextStarted(screen, 2000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL swaps the "rest/" segment of the backend base for "web/brand1", so a
        // base ending in ".../rest/" gives ".../web/brand1".
        assertEquals(backend.baseUrl().replace("rest/", "web/brand1"), page.getStringExtra("url"));
    }

    @Test
    public void aFailedListLiftsTheLoadingCoverAndSaysSo() throws Exception {
        // Stopping the backend before the screen opens makes the list request fail.
        backend.stop();
        BrandInteractiveActicity2 screen = (BrandInteractiveActicity2) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), BrandInteractiveActicity2.class).putExtra("pageId", "210"));
        final ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        assertTrue(TestHost.toastShown("网络异常，请检查网络", 10000));
        // A content frame with exactly one child is how the test tells that the loading cover
        // added over the layout is gone after the failure.
        assertEquals(1, content.getChildCount());
    }
}
