package com.talriro.androidainfinity;

/**
 * A socket connection to a game server that exchanges ServerSocketMessages.
 */
public interface IServerSocketConnection
{
    public void connect(String hostDirection, int hostPort);

    public void disconnect();

    public int getConnectionState();

    public ServerSocketMessage getMessage();

    public boolean isMessageAvailable();

    public boolean sendMessage(ServerSocketMessage message);
}
