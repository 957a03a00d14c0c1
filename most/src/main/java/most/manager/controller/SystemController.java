/*
 * Saves a client-sent data parameter in a cookie named mytreeitemspread that lasts twelve hours.
 */
package most.manager.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.CookieUtil;
import most.manager.utils.annotation.servlet.MostRequest;
import most.manager.utils.annotation.servlet.MostRequestMethod;

@MostRequest("manager/system")
public class SystemController {
	
	@MostRequest(value = "setCookie", method = MostRequestMethod.POST)
	public void setCookie(HttpServletRequest request, HttpServletResponse response) {
		// The parameters arrive as a string map; a missing or empty data entry makes the cookie
		// hold the literal text null rather than an empty value.
		Map<String, String> param = CookieUtil.getParameterMap(request);
		//TreeItemSpread
		Cookie cookie = new Cookie("mytreeitemspread",param.containsKey("data") && !param.get("data").isEmpty() ? param.get("data") : "null");
		// setMaxAge takes seconds: 60 * 60 * 12 = 43200, twelve hours.
		cookie.setMaxAge(60 * 60 * 12);
		// writeCookies takes a list, so the single cookie is wrapped in one.
		List<Cookie> cookieList = new ArrayList<Cookie>();
		cookieList.add(cookie);
		CookieUtil.writeCookies(response, cookieList);
	}
	
}
