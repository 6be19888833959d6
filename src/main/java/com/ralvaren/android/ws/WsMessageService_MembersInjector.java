package com.ralvaren.android.ws;

import android.os.Handler;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.NotificationHandler;

import unnamed.acs;
import de.greenrobot.event.EventBus;
import unnamed.aho;

/**
 * Fills WsMessageService's package-private fields from their providers. WsMessageService.onCreate
 * relies on this before using any of those fields.
 */
public final class WsMessageService_MembersInjector
    implements acs<WsMessageService> {
  private final aho<SocketManager> socketManagerProvider;

  private final aho<EventBus> eventBusProvider;

  private final aho<Handler> handlerProvider;

  private final aho<AppPreferences> configStoreProvider;

  private final aho<NotificationHandler> notifierProvider;

  public WsMessageService_MembersInjector(
      aho<SocketManager> socketManagerProvider,
      aho<EventBus> eventBusProvider,
      aho<Handler> handlerProvider,
      aho<AppPreferences> configStoreProvider,
      aho<NotificationHandler> notifierProvider) {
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

  public static acs<WsMessageService> create(
      aho<SocketManager> socketManagerProvider,
      aho<EventBus> eventBusProvider,
      aho<Handler> handlerProvider,
      aho<AppPreferences> configStoreProvider,
      aho<NotificationHandler> notifierProvider) {
    return new WsMessageService_MembersInjector(
        socketManagerProvider,
        eventBusProvider,
        handlerProvider,
        configStoreProvider,
        notifierProvider);
  }

  @Override
  public void a(WsMessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketManager = socketManagerProvider.b();
    instance.eventBus = eventBusProvider.b();
    instance.handler = handlerProvider.b();
    instance.configStore = configStoreProvider.b();
    instance.notifier = notifierProvider.b();
  }
}
