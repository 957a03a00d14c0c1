/*
 * Starts the whole Spring Boot program on a random port and drives it over HTTP and WebSocket. A
 * local HttpServer serves as the router's upstream, and its port is given to
 * spring.application.routerPath before the context starts, so requests under /api reach it. Tests
 * cover rendered pages, pages added while running, MIME types, 404s, template errors, the cookie
 * and MostRequest servlets, forwarding and redirecting, and the chat room. Pages written into the
 * web folder are recorded and deleted after all tests.
 */
package com.tallera.pc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The program on a random port, with an upstream of its own for the router.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = {
		"spring.application.routerFilter=api", "kanq.router.url=http://localhost:9090" })
class PCDeclarationApplicationTest {

	// Started when the class loads, so its port is known before the dynamic property below is
	// read.
	private static final HttpServer UPSTREAM = startUpstream();
	// Static, because cleanUp is static and runs once after all tests.
	private static final List<Path> ADDED_PAGES = new ArrayList<>();

	@LocalServerPort
	private int port;

	private final HttpClient client = HttpClient.newHttpClient();

	/**
	 * Answers 201 with header X-Upstream and a body that tells what reached it.
	 */
	private static HttpServer startUpstream() {
		try {
			// Port 0 lets the system choose a free port, and a backlog of 0 uses the system
			// default.
			HttpServer upstream = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			upstream.createContext("/", exchange -> {
				// Echoes the method, the URI with its query, the X-Test header and the body,
				// joined by spaces. A GET of /a/b?x=1 gives "GET /a/b?x=1 t " with a trailing
				// space for the empty body.
				byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
						+ exchange.getRequestHeaders().getFirst("X-Test") + " "
						+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().add("X-Upstream", "yes");
				// Status 201 and the X-Upstream header let tests see that the status and headers
				// came from the upstream.
				exchange.sendResponseHeaders(201, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			});
			upstream.start();
			return upstream;
		} catch (IOException e) {
			// Called from a static initializer, which cannot throw a checked IOException, so it is
			// wrapped.
			throw new IllegalStateException(e);
		}
	}

	@DynamicPropertySource
	static void routerPath(DynamicPropertyRegistry registry) {
		// Supplied as a lambda and read once UPSTREAM has started, so the router points at its
		// actual port.
		registry.add("spring.application.routerPath", () -> "http://localhost:" + UPSTREAM.getAddress().getPort());
	}

	@AfterAll
	static void cleanUp() throws IOException {
		UPSTREAM.stop(0);
		for (Path page : ADDED_PAGES) {
			// deleteIfExists, because addPage records a path before writing it, so the file may
			// not exist.
			Files.deleteIfExists(page);
		}
	}

	private HttpResponse<byte[]> send(String method, String path, String contentType, String body) throws Exception {
		// Every request carries X-Test: t, which the upstream echoes back to show that headers
		// were forwarded.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
				.header("X-Test", "t").method(method, HttpRequest.BodyPublishers.ofString(body));
		// When contentType is null, no Content-Type header is sent.
		if (contentType != null) {
			request.header("Content-Type", contentType);
		}
		return client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private String get(String path) throws Exception {
		return new String(send("GET", path, null, "").body(), StandardCharsets.UTF_8);
	}

	/**
	 * Writes a page into the host frame's folder while the program runs.
	 */
	private static void addPage(String name, String content) throws Exception {
		// Path.of needs the web resource to be a folder on the file system, not an entry inside a
		// jar.
		Path page = Path.of(PCDeclarationApplicationTest.class.getClassLoader().getResource("web").toURI()).resolve(name);
		// Recorded before the write, so cleanUp tries to delete it even if the write fails.
		ADDED_PAGES.add(page);
		Files.writeString(page, content);
	}

	@Test
	void shippedPageRendersWithParametersAndSharedVariables() throws Exception {
		// The name parameter reaches the page, router and portal show their paths, and the empty
		// context path leaves nothing before </p>.
		String page = get("/index.html?name=Ann");
		assertTrue(page.contains("Hello, Ann."), page);
		assertTrue(page.contains("router: /api"), page);
		assertTrue(page.contains("portal: /portal"), page);
		assertTrue(page.contains("context path: </p>"), page);
		assertTrue(page.contains("You are browsing as a guest."), page);
	}

	@Test
	void pageAddedWhileRunningIsServedAndOnlyGuestTagsRender() throws Exception {
		addPage("added.html", "[<@kanqTag.guest>g</@kanqTag.guest>|<@kanqTag.user>u</@kanqTag.user>|"
				+ "<@kanqTag.hasRole name=\"r\">r</@kanqTag.hasRole>|<@kanqTag.hasAnyRoles name=\"r\">a</@kanqTag.hasAnyRoles>|"
				+ "<@kanqTag.principal/>]");
		// Only the guest tag's body renders; user, hasRole, hasAnyRoles and principal each add
		// nothing, which leaves [g||||].
		assertEquals("[g||||]", get("/added.html"));
	}

	@Test
	void otherTypesAreSentAsTheyAreWithTheirMimeType() throws Exception {
		addPage("added.css", "a { b: ${c} }");
		addPage("added.xyz", "raw");
		HttpResponse<byte[]> css = send("GET", "/added.css", null, "");
		// ${c} comes back intact, so CSS is sent without being parsed as a template.
		assertEquals("a { b: ${c} }", new String(css.body(), StandardCharsets.UTF_8));
		assertTrue(css.headers().firstValue("Content-Type").get().startsWith("text/css"));
		HttpResponse<byte[]> other = send("GET", "/added.xyz", null, "");
		assertArrayEquals("raw".getBytes(StandardCharsets.UTF_8), other.body());
		// The unknown extension xyz falls back to application/octet-stream.
		assertTrue(other.headers().firstValue("Content-Type").get().startsWith("application/octet-stream"));
	}

	@Test
	void nameNoFrameHoldsGoesOnToSpring() throws Exception {
		// A name that no frame holds gets a 404 from Spring.
		assertEquals(404, send("GET", "/no-such-page.html", null, "").statusCode());
	}

	@Test
	void templateErrorAnswersWithItsMessageOnly() throws Exception {
		addPage("added-error.html", "before ${missing.value} after");
		String page = get("/added-error.html");
		// The answer names the missing variable but contains none of the page text before the
		// error.
		assertTrue(page.contains("missing") && !page.contains("before"), page);
	}

	@Test
	void setCookieKeepsTheTreeStateForTwelveHours() throws Exception {
		String cookie = send("POST", "/manager/system/setCookie", "application/x-www-form-urlencoded", "data=open-1")
				.headers().firstValue("Set-Cookie").get();
		// 43200 seconds is twelve hours, and the cookie value is the posted data.
		assertTrue(cookie.startsWith("mytreeitemspread=open-1;") && cookie.contains("Max-Age=43200"), cookie);
		cookie = send("POST", "/manager/system/setCookie", null, "").headers().firstValue("Set-Cookie").get();
		// With no data posted, the cookie value is the text null.
		assertTrue(cookie.startsWith("mytreeitemspread=null;"), cookie);
		// Tomcat refuses a space in a cookie value, and the failure reaches the client.
		assertEquals(500, send("POST", "/manager/system/setCookie", "application/x-www-form-urlencoded", "data=open+1").statusCode());
	}

	@Test
	void mostRequestServletsAnswerOnlyTheirMethods() throws Exception {
		// getTree accepts POST but answers 405 to GET, and setCookie also refuses GET.
		assertEquals(200, send("POST", "/manager/menu/getTree", null, "").statusCode());
		assertEquals(405, send("GET", "/manager/menu/getTree", null, "").statusCode());
		assertEquals(405, send("GET", "/manager/system/setCookie", null, "").statusCode());
	}

	@Test
	void routerFilterIsForwardedToTheRouterPath() throws Exception {
		HttpResponse<byte[]> answer = send("GET", "/api/a/b?x=1", null, "");
		assertEquals(201, answer.statusCode());
		assertEquals("yes", answer.headers().firstValue("X-Upstream").get());
		// The /api prefix is removed and the query kept; the trailing space stands for the empty
		// body.
		assertEquals("GET /a/b?x=1 t ", new String(answer.body(), StandardCharsets.UTF_8));
		answer = send("POST", "/api/echo", "application/json", "{\"k\":1}");
		assertEquals("POST /echo t {\"k\":1}", new String(answer.body(), StandardCharsets.UTF_8));
		// The page filter reads a posted form as parameters before the router gets it.
		answer = send("POST", "/api/form?a=1", "application/x-www-form-urlencoded", "a=2&b=x+y");
		// The a=1 from the query is left out of the re-encoded form, which leaves a=2, and "x y"
		// is encoded back as x+y.
		assertEquals("POST /form?a=1 t a=2&b=x+y", new String(answer.body(), StandardCharsets.UTF_8));
	}

	@Test
	void routerRedirectsToTheRouterUrl() throws Exception {
		HttpResponse<byte[]> answer = send("GET", "/router/a/b?x=1", null, "");
		assertEquals(302, answer.statusCode());
		// The router mapping answers 302 to kanq.router.url, followed by the rest of the path and
		// the query.
		assertEquals("http://localhost:9090/a/b?x=1", answer.headers().firstValue("Location").get());
	}

	@Test
	void chatRoomSendsEachTextToEveryOpenConnection() throws Exception {
		BlockingQueue<String> first = new LinkedBlockingQueue<>();
		BlockingQueue<String> second = new LinkedBlockingQueue<>();
		BlockingQueue<String> gone = new LinkedBlockingQueue<>();
		WebSocket sender = connect(first);
		connect(second);
		// The third connection is closed before the send, so it must not receive the text.
		connect(gone).sendClose(WebSocket.NORMAL_CLOSURE, "").join();
		// Gives the server time to register the open connections and the close.
		Thread.sleep(500);
		sender.sendText("hello", true).join();
		assertEquals("hello", first.poll(5, TimeUnit.SECONDS));
		assertEquals("hello", second.poll(5, TimeUnit.SECONDS));
		// Nothing reaches the closed connection within half a second.
		assertNull(gone.poll(500, TimeUnit.MILLISECONDS));
	}

	private WebSocket connect(BlockingQueue<String> received) {
		return client.newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/ws/charRoomServer"),
				new WebSocket.Listener() {
					@Override
					public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
						received.add(data.toString());
						// Asks for the next message; without this request the listener receives no
						// further text.
						webSocket.request(1);
						// Returning null lets the WebSocket reclaim the data at once.
						return null;
					}
				}).join();
	}
}
