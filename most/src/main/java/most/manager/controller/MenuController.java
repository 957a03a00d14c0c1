/*
 * Declares a manager/menu route whose getTree entry is marked for POST, passing the request and
 * response to an empty-bodied most method.
 */
package most.manager.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.annotation.servlet.MostRequest;
import most.manager.utils.annotation.servlet.MostRequestMethod;

@MostRequest("manager/menu")
public class MenuController {

	@MostRequest(value = "getTree", method = MostRequestMethod.POST)
	public void most(HttpServletRequest request,HttpServletResponse response) {
	}
	

}
