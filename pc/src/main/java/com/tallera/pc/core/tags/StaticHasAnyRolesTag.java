package com.tallera.pc.core.tags;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered under the "hasAnyRoles" key of StaticTemplateTags. Nobody signs in on this static site, so
 * this renders nothing.
 */
@Component
public class StaticHasAnyRolesTag implements TemplateDirectiveModel {

	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException {
		 
	}

}
