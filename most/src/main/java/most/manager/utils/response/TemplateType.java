/*
 * Lists two template kinds, FILE and TEMPLATE, with no further data.
 */
package most.manager.utils.response;

public enum TemplateType {

	FILE,TEMPLATE;
	
}
