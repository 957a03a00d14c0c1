package most.manager.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Static holder for application and MIME settings, filled when the class is first used.
 */
public class PropertiesUtil {
	private static final Properties PROP = new Properties();
	private static final Properties MIME = new Properties();
	static {
		init();
	}
	public static void init() {
		// The streams are closed however loading ends.
		try (InputStream mime = PropertiesUtil.class.getClassLoader().getResourceAsStream("config/mime.properties");
				InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream("config/application.properties");
				InputStream host = PropertiesUtil.class.getClassLoader().getResourceAsStream("kanq-controller.properties")) {
			Properties props = new Properties();
			props.load(new BufferedReader(new InputStreamReader(in, "UTF-8")));
			// Loaded second, so any key it shares with application.properties takes its value.
			props.load(new BufferedReader(new InputStreamReader(host, "UTF-8")));
			// putAll merges into PROP and never removes keys, so calling init again only adds or
			// overwrites entries.
			setProp(props);
			Properties mimes = new Properties();
			mimes.load(new BufferedReader(new InputStreamReader(mime, "UTF-8")));
			setMime(mimes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void setProp(Properties propArgs){
		PROP.putAll(propArgs);
	}
	
	public static void setMime(Properties propArgs){
		MIME.putAll(propArgs);
	}
	
	/**
	 * get Mime* Configurator
	 * @param key
	 * @param def default
	 * @return Mime* Configurator value
	 */
	public static String getMimeProperty(String key, String def){
		String value = getMimeProperty(key);
		if(value == null){
			return def;
		}else{
			return value;
		}
	}
	
	/**
	 * get Mime* Configurator
	 * @param key
	 * @return Mime* Configurator value
	 */
	public static String getMimeProperty(String key){
		try{
			// A missing key throws on toString and is caught. Both a missing key and an empty
			// value return null, so the two-argument form hands back def in either case.
			String value = MIME.get(key).toString();
			return value.isEmpty() ? null : value;
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * get application* Configurator
	 * @param key
	 * @param def default
	 * @return application* Configurator value
	 */
	public static String getProperty(String key, String def){
		String value = getProperty(key);
		if(value == null){
			return def;
		}else{
			return value;
		}
	}
	
	/**
	 * get application* Configurator
	 * @param key
	 * @return application* Configurator value
	 */
	public static String getProperty(String key){
		try{
			// As with MIME lookups, a missing key and an empty value both return null, so the
			// two-argument form falls back to def.
			String value = PROP.get(key).toString();
			return value.isEmpty() ? null : value;
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 通过key前缀匹配key
	 * @param prefix 前缀
	 * @return 结果 Map
	 */
	public static Map<String, Object> matchKeys(String prefix) {
		Map<String, Object> propertyMap = new HashMap<>();
		Enumeration<Object> keys = PropertiesUtil.getKeys();
		while (keys.hasMoreElements()) {
			Object obj = keys.nextElement();
			// Only application keys are searched, never MIME ones; keys with empty values map to
			// null.
			if (obj.toString().startsWith(prefix)) {
				propertyMap.put(obj.toString(), PropertiesUtil.getProperty(obj.toString()));
			}
		}
		return propertyMap;
	}
	
	/**
	 * 获取所有properties的key，包含application
	 * @return 包含所有properties的key的Enumeration
	 */
	private static Enumeration<Object> getKeys() {
		return PROP.keys();
	}
}
