/*
 * Immutable event posted on the EventBus; force marks a snapshot of current state rather than a
 * transition.
 */
package com.ralvaren.android.ws;

public class StateChange {

    public final SocketManager.ConnectionState state;
    public final boolean force;

    public StateChange(final SocketManager.ConnectionState state) {
        this(state, false);
    }

    public StateChange(final SocketManager.ConnectionState state, final boolean force) {
        this.state = state;
        this.force = force;
    }

}
