/*
 * Base presenter for ticket details; forTicketType picks the inventory, service request or menu
 * order subclass from the type string. loadTicket reads the ticket and guest label, and buildState
 * merges subclass-supplied items and summary with status and created-by info. While a view is
 * attached, the presenter listens on the default EventBus and reloads the same ticket on each
 * PrimaryFileStore event.
 */
package com.ralvaren.android.ui.ticketdetails;

import android.content.Context;

import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.forms.UiFieldVm;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.PrimaryFileStore;
import unnamed.ValueHolder;

public abstract class TicketPresenter extends ValueHolder<TicketDetailsView> {
	protected final HotelRepository ticketRepository;

	protected Ticket ticket;
	private String guestLabel;

	TicketPresenter(HotelRepository ticketRepository) {
		this.ticketRepository = ticketRepository;
	}

	void reload(long ticketId) {
		loadTicket(ticketId);
	}

	void loadTicket(long ticketId) {
		ticket = ticketRepository.getTicket(ticketId);
		// Reads the Context from the attached view, so setValue must have run before a load.
		guestLabel = ticketRepository.getCurrentHotel().getGuestLabelOverride(value.getContext().getResources());
	}

	private TicketDetailsState.StatusInfo buildStatus(Context context) {
		return  new TicketDetailsState.StatusInfo(
				context.getString(R.string.ticket_status),
				ticket.getStatus().getValue().toUpperCase(),
				ticket.getTimeSinceStatusChangedText(),
				ticket.getStatusColorResId());
	}

	void onLoad() {
	}

	boolean canHandle(int requestCode, int resultCode) {
		return false;
	}

	TicketDetailsState buildState(Context context, List<? extends UiFieldVm> items, TicketDetailsState.Summary summary) {
		// Only inventory tickets report no assignee; any other type, including null, yields true.
		boolean hasAssignee = !"InventoryItem".equals(ticket.getTicketType());
		String createdByOnInfo = ticket.getCreatedByOnInfo(context, guestLabel);
		return new TicketDetailsState(items, summary, buildStatus(context), createdByOnInfo, hasAssignee);
	}

	static TicketPresenter forTicketType(String ticketType, HotelRepository ticketRepository) {
		// A null ticketType makes the switch throw NullPointerException; any unlisted string
		// throws IllegalArgumentException.
		switch (ticketType) {
			case "InventoryItem":
				return new InventoryTicketPresenter(ticketRepository);
			case "ServiceRequest":
				return new ServiceRequestTicketPresenter(ticketRepository);
			case "MenuOrder":
				return new MenuOrderTicketPresenter(ticketRepository);
			default:
				throw new IllegalArgumentException("Unsupported Ticket Kind: " + ticketType);
		}
	}

	@Override
	public void setValue(TicketDetailsView view) {
		super.setValue(view);

		// Registration follows super.setValue so the view is set before any event can trigger a
		// reload.
		EventBus.getDefault().register(this);
	}

	@Override
	public void clearValue(TicketDetailsView view) {
		// Unregisters before super.clearValue so no event reload runs against a view being
		// detached.
		EventBus.getDefault().unregister(this);

		super.clearValue(view);
	}

	/**
	 * The event's content is ignored; it reuses the current ticket's id, so a ticket must already
	 * be loaded when an event arrives.
	 */
	public void onEventMainThread(PrimaryFileStore ticketRepository){
		reload(ticket.getId());
	}
}
