/*
 * Holds the settings of one template frame: a root path, a URL prefix, the upper-case file types
 * to parse as FreeMarker, and two flags. The constructor forces hotspare to false whenever
 * justPath is true.
 */
package most.manager.utils.template;

import java.util.ArrayList;
import java.util.List;

public class FrameBean {

	private String prefix = "";
	private String templatePath;
	private List<String> parseAsFTL = new ArrayList<String>();
	private Boolean justPath = false;
	private Boolean hotspare = false;
	
	/**
	 * Length of the root path, used to cut the root off an absolute file path; it throws
	 * NullPointerException if templatePath was never set.
	 */
	public int getPathLength(){
		return this.getTemplatePath().length();
	}

	public FrameBean(Boolean justPath, Boolean hotspare) {
		super();
		// Unboxing justPath here means a null argument throws.
		if(justPath){
			this.setJustPath(justPath);
			this.setHotspare(false);
		}else{
			this.setJustPath(justPath);
			this.setHotspare(hotspare);
		}
	}
	
	public String getPrefix() {
		return prefix;
	}

	/**
	 * A null prefix throws at isEmpty and an empty one stays empty; otherwise "web" becomes "/web"
	 * and "/web" is kept.
	 */
	public void setPrefix(String prefix) {
		// 非空前缀统一以"/"开头
		this.prefix = (!prefix.isEmpty() && !prefix.startsWith("/")) ? ("/" + prefix) : prefix;
	}

	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public List<String> getParseAsFTL() {
		return parseAsFTL;
	}

	public void setParseAsFTL(List<String> parseAsFTL) {
		this.parseAsFTL = parseAsFTL;
	}

	public Boolean getJustPath() {
		return justPath;
	}

	public void setJustPath(Boolean justPath) {
		this.justPath = justPath;
	}

	public Boolean getHotspare() {
		return hotspare;
	}

	public void setHotspare(Boolean hotspare) {
		this.hotspare = hotspare;
	}

}
