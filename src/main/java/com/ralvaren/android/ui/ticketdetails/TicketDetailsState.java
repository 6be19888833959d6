/*
 * Immutable bundle of what the ticket details screen renders: the field view models, a summary
 * block, status info, created-by text and whether an assignee applies. Constructors are
 * package-private, so only code in this package builds these objects.
 */
package com.ralvaren.android.ui.ticketdetails;

import com.ralvaren.android.models.forms.UiFieldVm;
import com.ralvaren.android.models.forms.UiTextFieldVm;

import java.util.List;

public class TicketDetailsState {
	public final List<? extends UiFieldVm> fields;
	public final Summary summary;
	public final StatusInfo statusField;
	public final String createdByOnInfoField;
	public final boolean hasAssignee;

	TicketDetailsState(List<? extends UiFieldVm> items, Summary summary, StatusInfo status, String createdBy, boolean hasAssignee) {
		// The list reference is stored as given, so later changes to that list show through this
		// state.
		this.fields = items;
		this.summary = summary;
		this.statusField = status;
		this.createdByOnInfoField = createdBy;
		this.hasAssignee = hasAssignee;
	}

	static class StatusInfo {
		public final String label;
		public final String value;
		public final String timeText;
		public final int colorResId;

		StatusInfo(String label, String value, String timeText, int colorResId) {
			this.label = label;
			this.value = value;
			this.timeText = timeText;
			this.colorResId = colorResId;
		}
	}

	/**
	 * Summary block: total price text plus text fields shown above the detail items.
	 */
	public static class Summary {
		public final List<UiTextFieldVm> items;
		public final String totalPrice;

		Summary(List<UiTextFieldVm> items, String title) {
			this.items = items;
			// The constructor's title argument becomes totalPrice.
			this.totalPrice = title;
		}
	}
}
