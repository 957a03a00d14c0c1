/*
 * A FreeMarker Configuration that writes a named template straight to a servlet response. writer
 * gets its source from getTemplateSource, which works only when the configured loader is a
 * MostObjectTemplateLoader and otherwise returns null, making writer return false. A source
 * flagged parseAsFTL is rendered with the caller's parameters plus a prefix entry; any other
 * source is sent as raw bytes.
 */
package most.manager.utils.template;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.Version;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.PropertiesUtil;

import org.apache.log4j.Logger;

/**
 * 模板配置类
 */
public class MostConfiguration extends Configuration {
	
	private static final Logger LOG = Logger.getLogger(MostConfiguration.class);
	
	/**
	 * 使用默认的兼容版本实例化
	 */
	@Deprecated
	public MostConfiguration(){
		this(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
	}
	
	/**
	 * 显式的实例化Freemarker模板引擎建议使用此方式
	 * @param incompatibleImprovements {@link Version}
	 */
	public MostConfiguration(Version incompatibleImprovements){
		super(incompatibleImprovements);
	}
	
	public boolean writer(HttpServletResponse response,String name,Map<String,Object> parameter) throws IOException{
		MostTemplateSource source = getTemplateSource(name);
		// A false return here means no header or body has been set.
		if(source==null||!source.isExist()){
			return false;
		}
		boolean result = false;
		boolean parseAsFTL = source.isParseAsFTL();
		response.setCharacterEncoding("UTF-8");
		response.setHeader("Pragma", "No-cache");
		response.setHeader("Cache-Control", "no-store");
		response.addHeader("Cache-Control", "no-cache");
		response.addHeader("Cache-Control", "private");
		// The content type comes from the mime property of the lower-cased type, e.g. type "HTML"
		// looks up "html"; an unknown type falls back to application/octet-stream.
		response.setHeader("Content-type", PropertiesUtil.getMimeProperty(source.getType().toLowerCase(), "application/octet-stream"));
		ServletOutputStream out = null;
		try {
			if(parseAsFTL){
				Template template = getTemplate(name,null, null, true, true);
				if(template!=null){
					// The parameter map must be non-null and mutable, since it gains a prefix
					// entry that templates can read.
					parameter.put("prefix", source.getPrefix());
					out = response.getOutputStream();
					// Rendering into a StringWriter first means a template error is caught before
					// any template output reaches the stream.
					StringWriter sw=new StringWriter();
					template.process(parameter,sw);
					out.write(sw.toString().getBytes("UTF-8"));
					result = true;
				}
			}else{
				byte[] bytes = source.getTemplateContent();
				if(bytes==null){
					return false;
				}
				out = response.getOutputStream();
				out.write(bytes);
				result = true;
			}
		} catch (IOException | TemplateException e ) {
			LOG.error(e.getLocalizedMessage(),e);
			// On failure the error message is written as the body, and result is still true.
			out = response.getOutputStream();
			out.write(e.getLocalizedMessage().getBytes("UTF-8"));
			result = true;
		}
		if(out!=null){
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				LOG.error(e.getLocalizedMessage(),e);
			}
		}
		return result;
	}
	
	public MostTemplateSource getTemplateSource(String name) throws IOException{
		TemplateLoader currentTemplateLoader = getTemplateLoader();
		// Any other loader type yields null, which writer treats as not found.
		if(currentTemplateLoader instanceof MostObjectTemplateLoader){
			return (MostTemplateSource) currentTemplateLoader.findTemplateSource(name);
		}
		return null;
	}
	
}
