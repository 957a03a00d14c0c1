package most.manager.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class HtmlUtil {

	/**
	 * Each request parameter with its first value, in a map the caller may add to.
	 */
	public static Map<String, Object> getParameterMap(HttpServletRequest request) {
		return new HashMap<String, Object>(CookieUtil.getParameterMap(request));
	}
}
