/*
 * At application startup, once the context is ready, publishes three shared template variables
 * through TemplateUtil (the router prefix, the tag hash and the portal setting) so every template
 * can read them.
 */
package com.tallera.pc.core;

import com.tallera.pc.core.tags.StaticTemplateTags;

import most.manager.utils.template.TemplateUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class PCDeclarationStarted implements ApplicationRunner {

	@Value("${spring.application.routerFilter:}")
	protected String routerFilter;
	
	@Value("${kanq.application.portal:}")
	protected String portal;
	
	@Autowired
	public StaticTemplateTags staticTemplateTags;
	
	@Override
	public void run(ApplicationArguments args) throws Exception {
		// An empty or absent filter yields "" rather than "/"; for example, routerFilter "api"
		// gives "/api".
		TemplateUtil.setSharedVariable("router", (routerFilter != null && !routerFilter.isEmpty()) ?  "/"+routerFilter : "" );
		// Templates reach the tag directives through this name.
		TemplateUtil.setSharedVariable("kanqTag", staticTemplateTags);
		TemplateUtil.setSharedVariable("portal", portal);
	}

}
