/*
 * A FreeMarker template loader backed by a map from exact names to PathTemplateSource entries.
 * putTemplate registers entries with the current time as lastModified unless one is given; the
 * four-argument form also sets parseAsFTL to true. findTemplateSource, getLastModified and
 * getReader then serve those entries to FreeMarker. Names are used exactly as given, with no slash
 * or separator normalization.
 */
package most.manager.utils.template;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PathTemplateLoader implements MostTemplateLoader{

    private final Map<String, PathTemplateSource> templates = new HashMap<String, PathTemplateSource>();

    public void putTemplate(String prefix,String name, String realPath, String type) {
        putTemplate(prefix, name, realPath, type, true, System.currentTimeMillis());
    }

    @Override
    public void putTemplate(String prefix,String name, String realPath, String type, boolean parseAsFTL) {
        putTemplate(prefix, name, realPath, type, parseAsFTL, System.currentTimeMillis());
    }

    public void putTemplate(String prefix,String name, String realPath, String type, boolean parseAsFTL, long lastModified) {
        // Registering a name again replaces its earlier entry.
        templates.put(name, new PathTemplateSource(prefix,name, realPath, type, parseAsFTL, lastModified));
    }

    /**
     * 根据模板的Name移除一个模板。
     * @param name 模板名称，被安排做系统的一部分。
     * @return 移除指定模板是否成功
     */
    @Override
    public boolean removeTemplate(String name) {
        return templates.remove(name) != null;
    }

    /**
     * Nothing to release, since content is handed over as a byte array.
     */
    public void closeTemplateSource(Object templateSource) {
    }

    @Override
    public Object findTemplateSource(String name) {
        // Returns null for an unknown name, which FreeMarker treats as a missing template.
        return templates.get(name);
    }

    public long getLastModified(Object templateSource) {
        // The cast requires a source returned by this loader.
        return ((PathTemplateSource) templateSource).getLastModified();
    }

    public Reader getReader(Object templateSource, String encoding) throws UnsupportedEncodingException {
        // Decodes the source's full byte content with the encoding FreeMarker passes in.
        return new InputStreamReader(new ByteArrayInputStream(((PathTemplateSource) templateSource).getTemplateContent()), encoding);
    }

    @Override
    public String toString() {
        return "Method toString Unsupport!";
    }

    public int getSize(){
    	return this.templates.size();
    }
    
}
