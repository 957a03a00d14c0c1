package most.manager.utils.template;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.Writer;

import org.apache.log4j.Logger;

/**
 * Logs a template error and rethrows it, so the caller answers with the message and never with a
 * half-written page.
 */
public class FreemarkerExceptionHandler implements TemplateExceptionHandler {

	private static final Logger LOG = Logger.getLogger(FreemarkerExceptionHandler.class);

	@Override
	public void handleTemplateException(TemplateException te, Environment env, Writer out) throws TemplateException {
		LOG.warn(te.getMessage());
		throw te;
	}
}
