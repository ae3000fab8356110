package com.zalvidor.mangoage.activity.new2;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the tab host MainActivityNew2: a support-library FragmentActivity. It stays out of the
 * application's list of open screens, so closing the login screens after sign-in keeps it open.
 */
public class FragmentBaseActivity extends FragmentActivity {
}
