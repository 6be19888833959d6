/*
 * Hosts a PartnerLoginFragment in a single-fragment layout with nav bar coloring enabled.
 */
package com.ralvaren.android.activities;

import android.os.Bundle;

import com.ralvaren.android.fragments.PartnerLoginFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

public class PropertiesActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_fragment);
    enableNavBarColoring();

    // Only on first creation; after recreation the fragment manager restores the fragment tagged
    // login, so adding it again would duplicate it.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fragment_container, PartnerLoginFragment.newInstance(), "login")
          .commit();
    }
  }
}
