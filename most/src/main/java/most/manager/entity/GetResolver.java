/*
 * Mutable holder for a status code, defaulting to HTTP 200, together with a list of ResolverBean
 * entries and a list of string maps.
 */
package most.manager.entity;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class GetResolver {
	/**
	 * Stays 200 (SC_OK) unless setCode changes it.
	 */
	int code = HttpServletResponse.SC_OK;
	List<ResolverBean> resolverList;
	List<Map<String, String>> resolverPagesList;

	public List<ResolverBean> getResolverList() {
		return resolverList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show here.
	 */
	public void setResolverList(List<ResolverBean> resolverList) {
		this.resolverList = resolverList;
	}

	public List<Map<String, String>> getResolverPagesList() {
		return resolverPagesList;
	}

	public void setResolverPagesList(List<Map<String, String>> resolverPagesList) {
		this.resolverPagesList = resolverPagesList;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
