/*
 * Answers requests under /router with an HTTP redirect to an external base URL from
 * kanq.router.url. The rest of the path and the query string are kept.
 */
package com.tallera.pc.core;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RouterController {

    @Value("${kanq.router.url:}")
    protected String routerURL;

    /**
     * Matches every path under /router at any depth.
     */
    @RequestMapping("/router/**")
    public void router(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // "/router/a/b?x=1" goes to routerURL + "/a/b?x=1".
        String query = request.getQueryString();
        // The cut removes the context path plus "/router", so with context "/pc" the URI
        // "/pc/router/a" loses 3+7=10 characters and becomes "/a".
        response.sendRedirect(routerURL + request.getRequestURI().substring(request.getContextPath().length() + "/router".length())
                + (query == null ? "" : "?" + query));
    }
}
