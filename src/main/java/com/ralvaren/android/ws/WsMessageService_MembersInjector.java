/*
 * Fills the service's five package-visible fields from providers held since construction. Each
 * injectMembers call takes a fresh get from every provider, so the service receives whatever each
 * provider returns at that moment. With SocketManagerFactory behind the socket manager provider,
 * that means a new SocketManager for every injected service instance. The static create mirrors
 * the constructor and returns the MembersInjector interface type.
 */
package com.ralvaren.android.ws;

import android.os.Handler;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.NotificationHandler;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class WsMessageService_MembersInjector
    implements MembersInjector<WsMessageService> {
  private final Provider<SocketManager> socketManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<AppPreferences> configStoreProvider;

  private final Provider<NotificationHandler> notifierProvider;

  public WsMessageService_MembersInjector(
      Provider<SocketManager> socketManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider,
      Provider<AppPreferences> configStoreProvider,
      Provider<NotificationHandler> notifierProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert socketManagerProvider != null;
    this.socketManagerProvider = socketManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<WsMessageService> create(
      Provider<SocketManager> socketManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider,
      Provider<AppPreferences> configStoreProvider,
      Provider<NotificationHandler> notifierProvider) {
    return new WsMessageService_MembersInjector(
        socketManagerProvider,
        eventBusProvider,
        handlerProvider,
        configStoreProvider,
        notifierProvider);
  }

  @Override
  public void injectMembers(WsMessageService instance) {
    // Fails fast with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; a failing provider leaves the later fields null.
    instance.socketManager = socketManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.handler = handlerProvider.get();
    instance.configStore = configStoreProvider.get();
    instance.notifier = notifierProvider.get();
  }
}
