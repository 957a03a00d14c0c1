/*
 * A filter on every path that sets up the template pool and the annotation-mapped servlets when
 * the container starts it. For each request it then tries to render a template for the path
 * relative to the context, passing along the request parameters plus the context path. The request
 * goes on down the chain only if no template was written.
 */
package most.manager.core;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.HtmlUtil;
import most.manager.utils.annotation.servlet.AnnotationMostRequestScanUtil;
import most.manager.utils.template.TemplateUtil;

@WebFilter(filterName = "mostServletInit", urlPatterns = { "/*" })
public class MostServletInitializer implements Filter {
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		ServletContext servletContext = filterConfig.getServletContext();
		// Runs once when the container initializes the filter, before any doFilter call, so both
		// the pool and the servlets are in place before requests arrive.
		TemplateUtil.initTemplatePool(); // init template pool
		AnnotationMostRequestScanUtil.initServlets(servletContext); //Servlet init servlet by annotation
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		String requestURI = request.getRequestURI();
		String contextPath = request.getServletContext().getContextPath();
		// Example: with context /app, the URI /app/page/index.html becomes page/index.html; for
		// the root context the pattern is just "/", which strips the leading slash.
		String targetURI = requestURI.replaceFirst(contextPath + "/", "");
		Map<String, Object> parameter = HtmlUtil.getParameterMap(request);
		// A ContextPath sent by the caller is kept over the real one.
		if(!parameter.containsKey("ContextPath")) {
			parameter.put("ContextPath", contextPath);
		}
		// A false result means no template handled the path, so later filters or the target
		// servlet serve it instead.
		boolean execTemplate = TemplateUtil.writer(response, targetURI, parameter);
		if (!execTemplate) {
			chain.doFilter(req, res);
		}
	}
}
