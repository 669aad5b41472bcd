/*
 * Placeholder socket connection: connect and disconnect do nothing, no message is ever available,
 * and sending reports failure.
 */
package com.talriro.androidainfinity;

public class EmptyServerSocketConnection implements IServerSocketConnection {

	public void connect(String hostDirection, int hostPort) {}
	public void disconnect() {}
	/**
	 * Reports -1 as the connection state.
	 */
	public int getConnectionState(){ return -1; }
	public ServerSocketMessage getMessage(){ return null; } 
	public boolean isMessageAvailable(){ return false; } 
	public boolean sendMessage(ServerSocketMessage message){ return false; } 
	public static IServerSocketConnection getServerSocketConnection(){ return null; }
	
}
