/*
 * Static helpers for servlets: one turns request parameters into a map of single values, the other
 * adds a list of cookies to a response.
 */
package most.manager.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {

	/**
	 * Each request parameter with its first value.
	 */
	public static Map<String, String> getParameterMap(HttpServletRequest request) {
		Map<String, String> parameter = new HashMap<String, String>();
		// Only the first value of each name is kept, so a=1&a=2 gives a=1.
		request.getParameterMap().forEach((name, values) -> parameter.put(name, values[0]));
		return parameter;
	}

	public static void writeCookies(HttpServletResponse response, List<Cookie> cookies) {
		cookies.forEach(response::addCookie);
	}
}
