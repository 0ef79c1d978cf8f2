/*
 * Callback pair through which ALConnectionManager reports a new connection type or the loss of
 * connection.
 */
package com.talrera.live.net;

public interface ConnectionListener
{
	void onConnectionChanged(ALConnectionManager.ALConnectionType connectionType);

	void onDisconnected();
}
