/*
 * Hosts ChangeLanguageFragment in the single-fragment layout with branded bar colors. The fragment
 * is added only on a fresh start, because after a restore the fragment manager brings back the
 * existing one under the changeLanguage tag.
 */
package com.ralvaren.android.activities;

import android.os.Bundle;

import com.ralvaren.android.fragments.ChangeLanguageFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

public class ChangeLanguageActivity extends BaseActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_fragment);
    enableNavBarColoring();
    if (savedInstanceState == null) getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.fragment_container, ChangeLanguageFragment.newInstance(), "changeLanguage")
      .commit();
	}
}
