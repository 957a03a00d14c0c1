/*
 * Builds a FreeMarker hash that maps directive names to the injected tag beans, which
 * PCDeclarationStarted shares with templates under "kanqTag".
 */
package com.tallera.pc.core.tags;

import freemarker.template.SimpleHash;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class StaticTemplateTags extends SimpleHash {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	public StaticGuestTag staticGuestTag;
	
	@Autowired
	public StaticHasAnyRolesTag staticHasAnyRolesTag;
	
	@Autowired
	public StaticHasRoleTag staticHasRoleTag;
	
	@Autowired
	public StaticPrincipalTag staticPrincipalTag;

	@Autowired
	public StaticUserTag staticUserTag;
	
	/**
	 * Runs after all five fields are injected, so each put stores a ready bean; filling the hash
	 * in a constructor would store null for every tag.
	 */
	@PostConstruct
	public void init(){
		this.put("authenticated", null);
		this.put("guest", staticGuestTag);
		this.put("hasAnyRoles", staticHasAnyRolesTag);
		this.put("hasRole", staticHasRoleTag);
		this.put("principal", staticPrincipalTag);
		this.put("user", staticUserTag);
	}
}
