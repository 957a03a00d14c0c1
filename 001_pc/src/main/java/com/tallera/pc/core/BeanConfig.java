package com.tallera.pc.core;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BeanConfig {

   @Value("${spring.application.routerPath:}")
   private String routerPath;
	
   @Value("${spring.application.routerFilter:}")
   private String routerFilter;
	
   @Bean
   @Conditional(RouterServletCondition.class)
   public ServletRegistrationBean<RouterServlet> servletRegistrationBean() {
	   ServletRegistrationBean<RouterServlet> servletRegistrationBean = new ServletRegistrationBean<>(new RouterServlet(), "/"+routerFilter.trim()+"/*");
	   servletRegistrationBean.addInitParameter("targetUri", routerPath.trim());
	   servletRegistrationBean.addInitParameter("log", "true");
	   return servletRegistrationBean;
   }
	
	

}
