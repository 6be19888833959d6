/*
 * Fills the three injectable fields of a TicketDetailsFragment from providers handed in at
 * construction. The static create factory only forwards to the constructor, and injectMembers
 * calls get() on every provider each time it runs, so whether fragments share an object depends on
 * those providers.
 */
package com.ralvaren.android.ui.ticketdetails;

import android.view.LayoutInflater;

import com.ralvaren.android.theme.PropertyBranding;

import unnamed.HotelRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketDetailsMembersInjector implements MembersInjector<TicketDetailsFragment> {
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<HotelRepository> ticketRepositoryProvider;
  private final Provider<PropertyBranding> brandingProvider;

  public TicketDetailsMembersInjector(
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<HotelRepository> ticketRepositoryProvider,
      Provider<PropertyBranding> brandingProvider) {  
    // These asserts only run when assertions are enabled, so otherwise a null provider is stored
    // and fails only on the first injectMembers call.
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;  
    assert ticketRepositoryProvider != null;
    this.ticketRepositoryProvider = ticketRepositoryProvider;  
    assert brandingProvider != null;
    this.brandingProvider = brandingProvider;
  }

  public static MembersInjector<TicketDetailsFragment> create(
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<HotelRepository> ticketRepositoryProvider,
      Provider<PropertyBranding> brandingProvider) {
      return new TicketDetailsMembersInjector(
          layoutInflaterProvider,
          ticketRepositoryProvider,
          brandingProvider);
  }

  @Override
  public void injectMembers(TicketDetailsFragment instance) {
    // Rejecting null here means no provider is asked for a value when there is no fragment to
    // receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.inflater = layoutInflaterProvider.get();
    instance.storage = ticketRepositoryProvider.get();
    instance.propertyBranding = brandingProvider.get();
  }

}
