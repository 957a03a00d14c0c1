package most.manager.utils.socket;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

/**
 * The container registers this class as a WebSocket endpoint at /ws/charRoomServer.
 */
@ServerEndpoint("/ws/charRoomServer")
public class CharRoomServer {

	/**
	 * The room: every open connection. The container makes one endpoint instance a connection, so
	 * the room is shared.
	 */
	private static final Set<Session> ROOM = new CopyOnWriteArraySet<Session>();

	@OnOpen
	public void onOpen(Session session) {
		ROOM.add(session);
	}

	@OnClose
	public void onClose(Session session) {
		ROOM.remove(session);
	}

	/**
	 * Sends the text to every open connection, the sender included. A connection sends one message
	 * at a time.
	 */
	@OnMessage
	public void onMessage(String message) throws IOException {
		for (Session session : ROOM) {
			synchronized (session) {
				session.getBasicRemote().sendText(message);
			}
		}
	}
}
