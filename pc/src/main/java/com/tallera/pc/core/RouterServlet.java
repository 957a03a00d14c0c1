package com.tallera.pc.core;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Forwards each request under its mapping to the init parameter targetUri, followed by the rest of
 * the path and the query, and answers with the upstream's status, headers and body. With the init
 * parameter log "true" each forwarded request is logged.
 */
public class RouterServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Headers that belong to one connection; none is copied either way.
	 */
	private static final Set<String> HOP_BY_HOP = Set.of("connection", "keep-alive", "proxy-authenticate",
			"proxy-authorization", "proxy-connection", "te", "trailer", "transfer-encoding", "upgrade");

	/**
	 * Request headers that the client sets itself for the upstream.
	 */
	private static final Set<String> CLIENT_HEADERS = Set.of("host", "content-length", "expect");

	private final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
	private String targetUri;
	private boolean log;

	@Override
	public void init() throws ServletException {
		targetUri = getInitParameter("targetUri");
		log = "true".equals(getInitParameter("log"));
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String query = request.getQueryString();
		String uri = targetUri
				+ request.getRequestURI().substring(request.getContextPath().length() + request.getServletPath().length())
				+ (query == null ? "" : "?" + query);
		byte[] body = request.getInputStream().readAllBytes();
		String contentType = request.getContentType();
		if (body.length == 0 && contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			body = formBody(request);
		}
		HttpRequest.Builder forward = HttpRequest.newBuilder(URI.create(uri)).method(request.getMethod(),
				body.length == 0 ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
		for (String name : Collections.list(request.getHeaderNames())) {
			if (!HOP_BY_HOP.contains(name.toLowerCase()) && !CLIENT_HEADERS.contains(name.toLowerCase())) {
				Collections.list(request.getHeaders(name)).forEach(value -> forward.header(name, value));
			}
		}
		if (log) {
			log(request.getMethod() + " " + request.getRequestURI() + " -> " + uri);
		}
		HttpResponse<byte[]> answer;
		try {
			answer = client.send(forward.build(), HttpResponse.BodyHandlers.ofByteArray());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ServletException(e);
		}
		response.setStatus(answer.statusCode());
		answer.headers().map().forEach((name, values) -> {
			if (!HOP_BY_HOP.contains(name.toLowerCase())) {
				values.forEach(value -> response.addHeader(name, value));
			}
		});
		response.getOutputStream().write(answer.body());
	}

	/**
	 * The page filter has already read a posted form as parameters, so its body is encoded again
	 * from them. Tomcat lists a name's values from the query before those from the body.
	 */
	private static byte[] formBody(HttpServletRequest request) {
		Map<String, Long> inQuery = request.getQueryString() == null ? Map.of()
				: Arrays.stream(request.getQueryString().split("&")).collect(Collectors.groupingBy(
						pair -> URLDecoder.decode(pair.split("=", 2)[0], StandardCharsets.UTF_8), Collectors.counting()));
		StringJoiner form = new StringJoiner("&");
		request.getParameterMap().forEach((name, values) -> Arrays.stream(values).skip(inQuery.getOrDefault(name, 0L))
				.forEach(value -> form.add(URLEncoder.encode(name, StandardCharsets.UTF_8) + "="
						+ URLEncoder.encode(value, StandardCharsets.UTF_8))));
		return form.toString().getBytes(StandardCharsets.UTF_8);
	}
}
