/*
 * Compound view that inflates the share item layout into itself and lets callers set only the icon
 * image.
 */
package com.zalvidor.mangoage.libs.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;

public class ShareItemView extends LinearLayout
{
  private LinearLayout rootLayout;
  private ImageView iconView;

  public ShareItemView(Context paramContext)
  {
    super(paramContext);
    initView(paramContext); 
  }
  
  public ShareItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }

  public ShareItemView(Context paramContext,AttributeSet paramAttributeSet,int defStyle)
  {
    super(paramContext, paramAttributeSet, defStyle);
    initView(paramContext);
  }
  
  /**
   * Every constructor calls this, so the fields hold the results of findViewById before any other
   * method runs. If the inflated layout lacks these ids, they are null and setShareIcon would
   * throw.
   */
  private void initView(Context paramContext){
    View.inflate(paramContext, R.layout.share_item_view, this);
    this.rootLayout=((LinearLayout)findViewById(R.id.share_item_root_ll));
    this.iconView=((ImageView)findViewById(R.id.share_item_iv));
  }
  
  /**
   * Takes a drawable resource id, such as an R.drawable value.
   */
  public void setShareIcon(int paramInt){
     this.iconView.setImageResource(paramInt);
  }
  
  
}
