/*
 * Screen side of ticket details: renders state, confirms updates, enables editing and supplies a
 * Context.
 */
package com.ralvaren.android.ui.ticketdetails;

import android.content.Context;

interface TicketDetailsView {
	void showDetails(TicketDetailsState details);

	void showUpdatedSnackbar();

	Context getContext();

	void enableEdit();

	void logLifecycle(String format);
}
