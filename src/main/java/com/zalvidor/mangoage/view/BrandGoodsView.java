/*
 * Custom list cell that shows one BrandGoods item: its logo, title, a sold or stock count, a price
 * line with a discount percentage, a type label and a buy button. bind fills all of these,
 * choosing the label text, count string and button colour from the GoodsType. For limited-time
 * goods it either starts a countdown toward the end time or, when the item is outside the sale
 * window, greys the button. The bound goods is kept as the view tag, and openDetailPage picks
 * which web URL to open for it.
 */
package com.zalvidor.mangoage.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.BrandGoods;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;

public class BrandGoodsView extends RelativeLayout implements Chronometer.OnChronometerTickListener {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    /**
     * Built once per view with a reference to this view; bind stores the goods as the tag, which
     * is the only place on the view where the bound item is kept.
     */
    private OnClickListener clickListener = new BrandGoodsClickListener(BrandGoodsView.this);
    private ImageView logoView;
    private TextView typeView;
    private TextView titleView;
    private TextView priceView;
    private TextView countView;
    private TextView buyButton;
    private CountdownChronometer countdown;
    /**
     * Type from the most recent bind call; null until bind runs.
     */
    GoodsType goodsType;

    /**
     * 商品的类型，决定类型标签和购买按钮的显示 <br/>
     * 包括:
     * 1.普通的商品，类型标签显示 明星 <br/>
     * 2.团购的商品，类型标签显示 热卖 <br/>
     * 3.秒杀的商品，类型标签显示 秒杀 <br/>
     * 4.限时购的商品，类型标签 转换为 倒计时 <br/>
     */
    public static enum GoodsType {
        TYPE_NORMAL, TYPE_GROUP, TYPE_SECKILL, TYPE_LIMETIME
    }

    public BrandGoodsView(Context context) {
        super(context);
        initViews();
    }

    public BrandGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds the label, the discount price, three spaces and a signed percent change. Example:
     * discount 80 and original 100 give (80-100)/100 = -0.2, formatted as -20.0% in a US English
     * locale, because the percent formatter multiplies by 100 and keeps at least one decimal. An
     * original price of 0 makes the division non-finite.
     */
    private SpannableStringBuilder buildPriceText(double discountPrice, double originalPrice) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("现价");
        stringBuilder.append(String.valueOf(discountPrice));
        stringBuilder.append("   ");
        // The span starts after the three spaces, so only the percentage is drawn at half size.
        int originLen = stringBuilder.length();
        NumberFormat nFromat = NumberFormat.getPercentInstance();
        nFromat.setMinimumFractionDigits(1);
        stringBuilder.append(nFromat.format((discountPrice - originalPrice) / originalPrice));
        int totalLen = stringBuilder.length();
        stringBuilder.setSpan(new RelativeSizeSpan(0.5f), originLen, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    private void initViews() {
        View body_View = View.inflate(getContext(), R.layout.custom_brand_goods, null);
        logoView = (ImageView) body_View.findViewById(R.id.brand_goods_logo);
        typeView = (TextView) body_View.findViewById(R.id.brand_goods_type);
        titleView = (TextView) body_View.findViewById(R.id.brand_goods_title);
        priceView = (TextView) body_View.findViewById(R.id.brand_goods_price);
        countView = (TextView) body_View.findViewById(R.id.brand_goods_count);
        buyButton = (TextView) body_View.findViewById(R.id.brand_goods_buy);
        countdown = (CountdownChronometer) body_View.findViewById(R.id.chronometer);
        // The format fills four zero-padded two-digit fields, labelled as days, hours, minutes and
        // seconds.
        countdown.setCustomChronoFormat("%1$02d天%2$02d时%3$02d分%4$02d秒");
        // The layout was inflated without a parent, so it is attached here as this view's child.
        addView(body_View);
    }


    /**
     * Opens the first non-empty URL in priority order: the third-party URL, then the MAPP goods
     * URL (titled with the MAPP name), then the regular goods URL. If all are empty, nothing
     * opens. Every branch passes the same page constant and code string.
     */
    final void openDetailPage(BrandGoods goods) {
        if (goods.getThird_url() != null && !goods.getThird_url().equals("")) {
            //三方
            CommonUtils.openWebPage(getContext(), goods.getTitle(), goods.getThird_url(), WebStatus.PAGE_BRANDGOODS_DETAIL_HTML, "311");
        } else if (!TextUtils.isEmpty(goods.getMapp_goodUrl())) {
            //MAPP商品
            CommonUtils.openWebPage(getContext(), goods.getMapp_name(), goods.getMapp_goodUrl(), WebStatus.PAGE_BRANDGOODS_DETAIL_HTML, "311");
        } else if (!TextUtils.isEmpty(goods.getGoodsUrl())) {
            CommonUtils.openWebPage(getContext(), goods.getTitle(), goods.getGoodsUrl(), WebStatus.PAGE_BRANDGOODS_DETAIL_HTML, "311");
        }
    }

    /**
     * Begin and end arrive in seconds and are converted to milliseconds, and the device time is
     * passed through CommonUtils.toServerTime before comparing. The window includes its start and
     * excludes its end. Example: start 1000 s and end 2000 s with now at 2,000,000 ms returns
     * true.
     */
    final boolean isOutOfTime(BrandGoods brandGoods) {
        long startTime = CommonUtils.secondsToMillis(brandGoods.getBeginTime());
        long endTime = CommonUtils.secondsToMillis(brandGoods.getEndTime());
        long currentTime = CommonUtils.toServerTime(System.currentTimeMillis());
        Logger.error("devtag", "checkOverTime start---" + DateFormatUtil.format(startTime));
        Logger.error("devtag", "checkOverTime end---" + DateFormatUtil.format(endTime));
        Logger.error("devtag", "checkOverTime cur---" + DateFormatUtil.format(currentTime));
        return currentTime < startTime || currentTime >= endTime;
    }


    public void bind(BrandGoods brandGoods, GoodsType type) {
        goodsType = type;
        setTag(brandGoods);
        setOnClickListener(clickListener);
        setGoodsLogo(brandGoods.getImg_url());
        setGoodsTitle(brandGoods.getTitle());
        //设置已售出
        setSoldText(brandGoods, type);
        //设置现价等文字
        setGoodsPrice(buildPriceText(brandGoods.getDiscountPrice(), brandGoods.getOriginalPrice()));
        //类型标签和购买按钮
        setTypeLabel(brandGoods, type);
        // setTypeLabel has already set the button from inventory; because this branch runs after
        // it, an out-of-window limited-time item always ends with the grey-black button.
        if (type == GoodsType.TYPE_LIMETIME) {
            if (!isOutOfTime(brandGoods)) {
                long currentTime = CommonUtils.toServerTime(System.currentTimeMillis());
                // Subtracts the offset between the adjusted clock and the raw device clock from
                // the end time, which puts the countdown base on the device clock. Example: an
                // adjusted clock 5000 ms ahead and an end of 1,000,000 ms give a base of 995,000.
                long endTime = CommonUtils.secondsToMillis(brandGoods.getEndTime()) - (currentTime - System.currentTimeMillis());
                setCountdownChronometer(endTime);
            } else {
                setBuyButton("购买", R.drawable.shape_btn_black);
            }
        }
    }

    /**
     * 设置商品的购买按钮
     * @param text 按钮的显示文案
     * @param backgroundResId backgroundResId =  -1时，按钮使用红色背景
     */
    public void setBuyButton(String text, int backgroundResId) {
        buyButton.setText(text);
        if (backgroundResId != -1) {
            buyButton.setBackgroundResource(backgroundResId);
        } else {
            buyButton.setBackgroundResource(R.drawable.shape_btn_red);
        }
    }

    /**
     * 设置商品的类型标签和购买按钮
     */
    public void setTypeLabel(BrandGoods brandGoods, GoodsType type) {
        if (type == GoodsType.TYPE_GROUP) {
            typeView.setText("热卖");
            //根据库存量，设置按钮的显示
            if (brandGoods.getInventory() == 0) {
                //当商品的库存=0 时候，按钮显示灰黑色
                setBuyButton("购买", R.drawable.shape_btn_black);
            } else {
                //商品按钮，使用红色背景
                setBuyButton("购买", -1);
            }
        } else if (type == GoodsType.TYPE_LIMETIME) {
            // Limited-time items swap the type label for the countdown; the other branches set
            // label text but do not change the visibility of either view.
            typeView.setVisibility(View.GONE);
            countdown.setVisibility(View.VISIBLE);
            // This view is passed as the completion listener, so onChronometerTick is the callback
            // that greys the button.
            countdown.setOnCompleteListener(this);//到时间之后的回调
            if (brandGoods.getInventory() == 0) {
                //当商品的库存=0 时候，按钮显示灰黑色
                setBuyButton("购买", R.drawable.shape_btn_black);
            } else {
                //商品按钮，使用红色背景
                setBuyButton("购买", -1);
            }
        } else if (type == GoodsType.TYPE_NORMAL) {
            typeView.setText("明星");
            //根据库存量，设置按钮的显示
            if (brandGoods.getInventory() == 0) {
                //当商品的库存=0 时候，按钮显示灰黑色
                setBuyButton("购买", R.drawable.shape_btn_black);
            } else {
                //商品按钮，使用红色背景
                setBuyButton("购买", -1);
            }
        } else if (type == GoodsType.TYPE_SECKILL) {
            typeView.setText("秒杀");
            //根据库存量，设置按钮的显示
            if (brandGoods.getInventory() == 0) {
                //当商品的库存=0 时候，按钮显示灰黑色
                setBuyButton("抢", R.drawable.shape_btn_black);
            } else {
                //商品按钮，使用红色背景
                setBuyButton("抢", -1);
            }
        }
    }

    public void setSoldText(BrandGoods brandGoods, GoodsType type) {
        if (type == GoodsType.TYPE_GROUP) {
            countView.setText(getResources().getString(R.string.discover_goods_group, brandGoods.getSold()));
        } else if (type == GoodsType.TYPE_LIMETIME) {
            countView.setText(getResources().getString(R.string.discover_goods_limtime, brandGoods.getSold()));
        } else if (type == GoodsType.TYPE_SECKILL) {
            // Seckill items show the remaining inventory instead of the sold count; group and
            // normal items share the same string resource.
            countView.setText(getResources().getString(R.string.discover_goods_selkill, brandGoods.getInventory()));
        } else if (type == GoodsType.TYPE_NORMAL) {
            countView.setText(getResources().getString(R.string.discover_goods_group, brandGoods.getSold()));
        }
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Reached through the listener registered in setTypeLabel; it resets the text to 购买 and
        // applies the grey-black background regardless of inventory.
        setBuyButton("购买", R.drawable.shape_btn_black);
    }

    /**
     * Gives the custom countdown the millisecond base computed in bind, then starts it.
     */
    public void setCountdownChronometer(long base) {

        countdown.setBase(base);
        countdown.start();
    }

    public void setGoodsLogo(String logoUrl) {
        // Loads through the shared ImageLoader singleton with display options created once per
        // view.
        imageLoader.displayImage(logoUrl, logoView, displayOptions);
    }

    public void setGoodsPrice(SpannableStringBuilder builder) {
        priceView.setText(builder);
    }

    public void setGoodsTitle(String title) {
        titleView.setText(title);
    }
}
