package most.manager.utils.template;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds template sources in memory by name. On a miss, it looks the name up on disk under the
 * registered frames.
 */
public class MostObjectTemplateLoader implements MostTemplateLoader{

    private final Map<String, MostTemplateSource> templates = new HashMap<String, MostTemplateSource>();	
    private final List<FrameBean> sourcePath = new ArrayList<FrameBean>();
    
    /**
     * Frames are searched in the order they were added, and the first frame holding the file wins.
     */
    public void addSourcePath(FrameBean bean){
    	sourcePath.add(bean);
    }

    public void putTemplate(String prefix,String name, String realPath, String type) {
        // Defaults parseAsFTL to true. lastModified is the registration time, not the file's
        // modification time.
        putTemplate(prefix, name, realPath, type, true, System.currentTimeMillis());
    }

    public void putTemplate(String prefix,String name, String realPath, String type, boolean parseAsFTL, long lastModified) {
        putObjectTemplate(name, new PathTemplateSource(prefix, name, realPath, type, parseAsFTL, lastModified));
    }

    public void putTemplate(String prefix,String name, byte[] templateContent, String type, boolean parseAsFTL) {
        putTemplate(prefix, name, templateContent, type, parseAsFTL, System.currentTimeMillis());
    }

    public void putTemplate(String prefix,String name, byte[] templateContent, String type, boolean parseAsFTL, long lastModified) {
        putObjectTemplate(name, new ByteArrayTemplateSource(prefix,name,templateContent, type, parseAsFTL, lastModified));
    }
    
    /**
     * 这是一个接口方法
     * @param prefix
     * @param name
     * @param realPath
     * @param type
     * @param parseAsFTL
     */
    @Override
    public void putTemplate(String prefix,String name, String realPath, String type, boolean parseAsFTL) {
    	putTemplate(prefix, name, realPath, type, parseAsFTL,System.currentTimeMillis());
    }
    
    /**
     * Keys are stored with forward slashes and without one leading "/", e.g. "\a\b.ftl" becomes
     * "a/b.ftl". A later put with the same key replaces the earlier source.
     */
    public void putObjectTemplate(String name, MostTemplateSource source) {
    	String fixPath = fixPath(name);
    	System.err.println(" * * * 已注入模板："+fixPath+" * * * ");
        templates.put(fixPath, source);
    }

    private static String fixPath(String name) {
    	String path = name.replaceAll("\\\\", "/");
    	return path.startsWith("/")?path.replaceFirst("/", ""):path;
    }

    /**
     * 根据模板的Name移除一个模板。
     * @param name 模板名称，被安排做系统的一部分。
     * @return 移除指定模板是否成功
     */
    @Override
    public boolean removeTemplate(String name) {
        // Normalized as putObjectTemplate stores it, so "/a/b.ftl" removes "a/b.ftl".
        return templates.remove(fixPath(name)) != null;
    }

    public void closeTemplateSource(Object templateSource) {
    }

    @Override
    public Object findTemplateSource(String name) {
    	// Lookup normalizes the name as putObjectTemplate stores it. On a miss, a file found by
    	// checkSource is registered and the map is asked again.
    	Object source = templates.get(fixPath(name));
    	if(source==null){
    		if(checkSource(name)){
    			return findTemplateSourceAgain(name);
    		}else{
    			return source;
    		}
    	}else{
    		return source;
    	}
    }

    public Object findTemplateSourceAgain(String name) {
    	return templates.get(fixPath(name));
    }
    
    public long getLastModified(Object templateSource) {
        return ((MostTemplateSource) templateSource).getLastModified();
    }

    /**
     * Returns null for a source of another type or one with no content.
     */
    public Reader getReader(Object templateSource, String encoding) throws UnsupportedEncodingException {
		if(!(templateSource instanceof MostTemplateSource)){
			return null;
    	}
		byte[] content = ((MostTemplateSource) templateSource).getTemplateContent();
		if(content==null){
			return null;
		}
        return new InputStreamReader(new ByteArrayInputStream(content), encoding);
    }

    @Override
    public String toString() {
        return "Method toString Unsupport!";
    }
    
    /**
     * 检查资源文件，若存在新的Freemarker文件，则注册到数据源中
     * @param name
     * @return true，false
     */
    public boolean checkSource(String name){
    	// The name comes without its leading "/", which is put back before the prefix is removed as
    	// a regular expression at its first match, e.g. prefix "/web" and name "web/index.ftl" look
    	// for templatePath + "/index.ftl".
    	for(FrameBean frame : sourcePath){
    		File file = new File(frame.getTemplatePath()+File.separator+("/"+name).replaceFirst(frame.getPrefix(), ""));
    		// Names with ".." that resolve outside the frame's directory are ignored.
    		if(!isUnderTemplatePath(frame.getTemplatePath(), file)){
    			continue;
    		}
        	if(!file.exists()){
        		continue;
        	}
    		// templatePath must match the start of the absolute path, e.g. "/srv/tpl" (8 chars)
    		// and "/srv/tpl/a/b.ftl" give "/a/b.ftl".
    		String relativePath = file.getAbsolutePath().substring(frame.getPathLength());
    		// Takes the extension after the last dot, uppercased, e.g. "FTL". It decides
    		// parseAsFTL against the frame's list.
    		String type = relativePath.substring(relativePath.lastIndexOf(".")+1).toUpperCase();
    		// Stored under the prefix, as the pages injected at start are.
    		putTemplate(frame.getPrefix(), frame.getPrefix()+relativePath, file.getAbsolutePath(), type,frame.getParseAsFTL().contains(type));
    		return true;
    	}
		return false;
    }
    
    public int getSize(){
    	return this.templates.size();
    }

    private static boolean isUnderTemplatePath(String templatePath, File file){
    	// normalize removes "." and ".." segments, and startsWith compares whole path elements, so
    	// "/srv/tpl2" is not under "/srv/tpl".
    	Path base = new File(templatePath).toPath().toAbsolutePath().normalize();
    	Path target = file.toPath().toAbsolutePath().normalize();
    	return target.startsWith(base);
    }
}
