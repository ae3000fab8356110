/*
 * Hosts a ShoppingOffFragment marked with the argument from=discover under the subscribe title,
 * and reports page start and end to statistics on resume and pause.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.os.Bundle;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.fragment.ShoppingOffFragment;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

public class DiscoverSubscribeActivity extends BaseActivity {
	
	private String pageName = "";
    private ShoppingOffFragment subscribeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_layout);
		initExtras();
		showSubscribeFragment();
		initData();
	}

    private void initExtras() {
        
    }
    
    private void initData() {
        
    }
	
    public void showSubscribeFragment() {
    	setTitleCode(this, 3, getString(R.string.Title_Subscribe));
    	
    	// The null check keeps repeated calls from creating and committing a second fragment.
    	if (subscribeFragment == null) {
            subscribeFragment = new ShoppingOffFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from", "discover");
            subscribeFragment.setArguments(bundle);
            // The fragment is placed in fragment_content and tagged with pageName.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,
                    subscribeFragment, pageName).commit();
		}
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(pageName, "", "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageName);
    }
}
