/*
 * Registers a FreeMarker directive as a Spring bean; its execute method has an empty body, so
 * invoking the directive writes no output and ignores its parameters and nested body.
 */
package com.tallera.pc.core.tags;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class StaticPrincipalTag implements TemplateDirectiveModel {

	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException {
		 
	}

}
