package most.manager.utils.socket;

import javax.websocket.server.ServerEndpoint;

/**
 * The container registers this class as a WebSocket endpoint at /ws/charRoomServer.
 */
@ServerEndpoint("/ws/charRoomServer")
public class CharRoomServer {

}
