/*
 * Registers two beans for the web container: a RouterServlet, created only when
 * RouterServletCondition matches, and a WebSocket endpoint exporter for the chat room. The
 * servlet's URL mapping comes from the routerFilter property, and its targetUri comes from
 * routerPath.
 */
package com.tallera.pc.core;

import most.manager.utils.socket.CharRoomServer;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

@Configuration
public class BeanConfig {

   /**
    * Both properties default to an empty string when unset.
    */
   @Value("${spring.application.routerPath:}")
   private String routerPath;
	
   @Value("${spring.application.routerFilter:}")
   private String routerFilter;
	
   @Bean
   @Conditional(RouterServletCondition.class)
   public ServletRegistrationBean<RouterServlet> servletRegistrationBean() {
	   ServletRegistrationBean<RouterServlet> servletRegistrationBean = new ServletRegistrationBean<>(new RouterServlet(), "/"+routerFilter.trim()+"/*");
	   servletRegistrationBean.addInitParameter("targetUri", routerPath.trim());
	   // The servlet gets the target and logging flag as init parameters, not through setters.
	   servletRegistrationBean.addInitParameter("log", "true");
	   return servletRegistrationBean;
   }

   /**
    * Registers the chat room, since the embedded container does not scan for endpoints.
    */
   @Bean
   public ServerEndpointExporter serverEndpointExporter() {
	   ServerEndpointExporter serverEndpointExporter = new ServerEndpointExporter();
	   // Listing the class here makes the exporter register it as an endpoint without it being a
	   // bean.
	   serverEndpointExporter.setAnnotatedEndpointClasses(CharRoomServer.class);
	   return serverEndpointExporter;
   }
	
	

}
