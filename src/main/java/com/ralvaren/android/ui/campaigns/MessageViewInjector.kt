/*
 * Injector contract that fills the fields of a CampaignMessageViewActivity.
 */
package com.ralvaren.android.ui.campaigns

interface MessageViewInjector {

    fun inject(activity: CampaignMessageViewActivity)
}
