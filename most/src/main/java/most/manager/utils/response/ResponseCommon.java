/*
 * Renders FreeMarker templates straight to a servlet response through one shared static
 * Configuration. The static block runs init once, when the class loads. init installs the
 * exception handler and a MultiTemplateLoader that tries classpath resources under /manager before
 * an in-memory string loader. toClient looks up the path, processes the template with no data
 * model, and closes the writer.
 */
package most.manager.utils.response;

import freemarker.cache.ClassTemplateLoader;
import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.StringTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.annotation.servlet.BaseHttpServlet;
import most.manager.utils.template.FreemarkerExceptionHandler;

public class ResponseCommon {

	private static final Configuration CONFIG = new Configuration(
			Configuration.getVersion());

	/**
	 * Logs under BaseHttpServlet's name, not this class's.
	 */
	private static final Logger LOG = Logger.getLogger(BaseHttpServlet.class
			.getName());

	static {
		try {
			// An IOException is only printed, so the class still loads with whatever settings init
			// reached.
			init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化模板配置、handler、loader
	 * 
	 * @throws IOException
	 */
	private static void init() throws IOException {
		CONFIG.setTemplateExceptionHandler(new FreemarkerExceptionHandler());

		List<TemplateLoader> loaderList = new ArrayList<TemplateLoader>();

		ClassTemplateLoader classLoader = new ClassTemplateLoader(
				ResponseCommon.class, "/manager");
		loaderList.add(classLoader);

		StringTemplateLoader stringLoader = new StringTemplateLoader();
		stringLoader.putTemplate("a.html", "mytest");
		loaderList.add(stringLoader);

		TemplateLoader[] loaderArray = new TemplateLoader[loaderList.size()];
		loaderList.toArray(loaderArray);

		// Loaders are asked in array order, so a classpath resource under /manager shadows a
		// string template of the same name.
		MultiTemplateLoader loader = new MultiTemplateLoader(loaderArray);
		CONFIG.setTemplateLoader(loader);
	}

	/**
	 * freemarker模板转Html输出到客户端
	 * 
	 * @param request
	 * @param response
	 * @param path
	 * @throws ServletException
	 * @throws IOException
	 */
	public static void toClient(HttpServletRequest request,
			HttpServletResponse response, String path) throws ServletException,
			IOException {
		response.setCharacterEncoding("UTF-8");
		// The arguments mean no locale, no lookup condition and no encoding, parse as FTL, and
		// ignore a missing template.
		Template t = CONFIG.getTemplate(path, null, null, null, true, true);
		Writer out = response.getWriter();
		try {
			t.process(null, out);
		} catch (TemplateException e) {
			// Template errors are logged at INFO, and the writer is still closed below.
			LOG.log(Level.INFO, e.getLocalizedMessage(), e);
		}
		out.close();
	}
}
