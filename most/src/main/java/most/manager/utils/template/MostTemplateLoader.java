package most.manager.utils.template;

import freemarker.cache.TemplateLoader;

/**
 * A FreeMarker TemplateLoader whose sources can be registered and removed at run time.
 */
public interface MostTemplateLoader extends TemplateLoader{
	
	/**
	 * 根据模板的Name移除一个模板。
	 * 
	 * @param name
	 *            模板名称，被安排做系统的一部分。
	 * @return 移除指定模板是否成功
	 */
	public boolean removeTemplate(String name);
	
	/**
	 * 向数据源中注册一个模板
	 * @param prefix 模板前缀
	 * @param name 相对路径
	 * @param realPath 资源文件的绝对路径！
	 * @param type 资源文件的真实type，根据freemarker的规范进行存储
	 */
    public void putTemplate(String prefix,String name, String realPath, String type, boolean parseAsFTL);

}
