package com.talriro.androidainfinity;

/**
 * A message sent or received over an IServerSocketConnection.
 */
public class ServerSocketMessage
{
}
