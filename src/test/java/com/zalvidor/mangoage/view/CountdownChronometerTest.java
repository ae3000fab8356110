/*
 * Builds a BrandGoodsView in a bare Activity and binds limited-time goods that began a minute ago,
 * end two seconds from now and still have stock. It expects the buy button's background to switch
 * from the red shape to the black one within four seconds. The chronometer's text must then show
 * zero for every unit.
 */
package com.zalvidor.mangoage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.BrandGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The countdown of a brand's limited-time goods (wall-clock end): at its end the buy button turns grey. */
@RunWith(RobolectricTestRunner.class)
public class CountdownChronometerTest {

    @Test
    public void limitedTimeGoodsGreyTheBuyButtonAtTheCountdownsEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrandGoodsView view = new BrandGoodsView(activity);
        activity.setContentView(view);
        // Times are whole epoch seconds from the device clock; e.g. now 1700000000 gives begin
        // 1699999940 and end 1700000002 after the int casts.
        long now = System.currentTimeMillis() / 1000;
        BrandGoods goods = new BrandGoods();
        goods.setBeginTime((int) now - 60);
        goods.setEndTime((int) now + 2);
        goods.setInventory(5);
        view.bind(goods, BrandGoodsView.GoodsType.TYPE_LIMETIME);
        final TextView buy = (TextView) view.findViewById(R.id.brand_goods_buy);
        CountdownChronometer countdown = (CountdownChronometer) view.findViewById(R.id.chronometer);
        // getCreatedFromResId tells which drawable resource the background was inflated from,
        // which is how the test tells the red button from the black one.
        assertEquals(R.drawable.shape_btn_red, shadowOf(buy.getBackground()).getCreatedFromResId());

        // Four seconds leaves two seconds past the end time for the countdown to reach zero and
        // regrey the button.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(buy.getBackground()).getCreatedFromResId() == R.drawable.shape_btn_black;
            }
        }, 4000));
        assertEquals("00天00时00分00秒", countdown.getText().toString());
    }
}
