/*
 * Declares two static methods: writer, over an HTTP response and a target string, and a main entry
 * point.
 */
package most.manager.utils.response;

import javax.servlet.http.HttpServletResponse;

public class ResponseUtil {

	public static void writer(HttpServletResponse response,String target) {
		
	}
	
	public static void main(String[] args) {
		
	}
	
}
