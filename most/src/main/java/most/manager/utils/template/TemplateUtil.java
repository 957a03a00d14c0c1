package most.manager.utils.template;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import most.manager.utils.ConvertUtil;
import most.manager.utils.PropertiesUtil;
import most.manager.utils.directory.DirectoryListener;

import net.contentobjects.jnotify.JNotifyListener;

public class TemplateUtil {
	/**
	 * Shared by every static method; the loader, encoding and shared variables are set on it in
	 * initTemplatePool.
	 */
	private static final MostConfiguration configuration = new MostConfiguration(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
	/**
	 * Pending watcher changes keyed by template name. An entry exists only while a delayed
	 * re-inject for that name is waiting, and holds its latest bytes.
	 */
	private static final Map<String, FileListenerBean> REINJECT = new ConcurrentHashMap<String, FileListenerBean>();
	/**
	 * Parsed with Integer.valueOf, so the property must be a whole number within int range, or
	 * class loading fails. Default is 3000 ms.
	 */
	private static final long REINJECTTIMEOUT = Integer.valueOf(PropertiesUtil.getProperty("app.frame.host.reinject.timeout", "3000"));
	private static final String ACTIVE = PropertiesUtil.getProperty("app.frame.active", null);
	
	private static MostObjectTemplateLoader loader = new MostObjectTemplateLoader();
	
	public static void setSharedVariable(String name, TemplateModel tm){
		configuration.setSharedVariable(name, tm);
	}
	
	public static void setSharedVariable(String name, Object tm) throws TemplateModelException{
		configuration.setSharedVariable(name, tm);
	}
	
	public static void initTemplatePool() throws ServletException{
		try {
			// A delay of 0 makes FreeMarker check the loader for a newer source on every template
			// lookup, so watcher updates show at once.
			configuration.setTemplateUpdateDelayMilliseconds(0);
			configuration.setDefaultEncoding("UTF-8");
			configuration.setTemplateLoader(loader);
			configuration.setTemplateExceptionHandler(new FreemarkerExceptionHandler());
			
			BeansWrapper wrapper = new BeansWrapper(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
			// Exposes static members of classes to templates under the shared name "statics".
			TemplateModel statics = wrapper.getStaticModels();
			configuration.setSharedVariable("statics", statics);
			
			if("prod".equals(ACTIVE)){
				injectControllerFrame(Boolean.FALSE, Boolean.FALSE);
				injectHostFrame(Boolean.FALSE, Boolean.FALSE);
			} else {
				injectControllerFrame(Boolean.FALSE, Boolean.FALSE);
				injectHostFrame(Boolean.FALSE, Boolean.FALSE);
			}
			
			System.err.println(" * * * * * * * * * [" + ACTIVE + "] 共注入[" + loader.getSize() + "]个模板 * * * * * * * * * * * * ");
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown so servlet initialisation fails instead of running with a partly filled
			// template pool.
			throw new ServletException(e);
		}
	}

	public static void injectControllerFrame(Boolean justPath, Boolean hotspare) {
		FrameBean bean = new FrameBean(justPath, hotspare);
		bean.setTemplatePath("frames");
		String prefix = PropertiesUtil.getProperty("app.frame.core.frames.prefix");
		if(prefix != null){
			bean.setPrefix(prefix);
		}
		
		injectTemplates(bean);
	}

	public static void injectHostFrame(Boolean justPath, Boolean hotspare) {
		Map<String, FrameBean> frameBeans = FrameRepository.getFrameBeans(justPath, hotspare);
		for (String key : frameBeans.keySet()) {
			FrameBean bean = frameBeans.get(key);
			// The host source path is registered with the loader before its templates are
			// injected.
			loader.addSourcePath(bean);
			injectTemplates(bean);
		}
	}
	
	public static boolean writer(HttpServletResponse response, String name, Map<String, Object> parameter) throws IOException{
		return configuration.writer(response, name, parameter);
	}

	/**
	 * First check the path which included the jar file.<br>
	 * If parent path is come from include jar file, we believe the parent path <br>
	 * represent the base path under jar file, so if the bean source path is "frames", <br>
	 * will find the all templates under classpath:frames dir and subdir of this dir. <br>
	 * otherwise will parse all file or directory (with subdir) from the deploy path. <br>
	 * */
	public static void injectTemplates(FrameBean bean) {
		// A path found neither on the classpath nor on disk is skipped without any error.
		URL url = getIncludeJarPath(bean.getTemplatePath().trim());
		if (url == null) {
			return;
		}
		String protocol = url.getProtocol();
		if (protocol.equals("file")) {
			String path = null;
			try {
				// Turns URL escapes back into characters, e.g. "%20" into a space, so File can
				// find a directory whose path has spaces.
				path = URLDecoder.decode(url.getPath(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			File dirFile = new File(path);
			// From here the bean holds the absolute directory, which the watcher and the name
			// derivation in templateReinject rely on.
			bean.setTemplatePath(dirFile.getAbsolutePath());
			parseFiles(dirFile, bean);

			// Here too see if monitor the template dir.
			if (bean.getHotspare()) {
				injectWatchDir(bean);
			}
		} else if (protocol.equals("jar")) {
			// Templates inside a jar are not watched for changes.
			parseJarFiles(url, bean);
		}
	}
	
	public static void parseJarFiles(URL url, FrameBean bean){
		try {
			JarURLConnection jarURLConnection = (JarURLConnection) url.openConnection();
			JarFile jarFile = jarURLConnection.getJarFile();
			if(jarFile != null){
				//check `template` inner path of jarfile
				Enumeration<JarEntry> jarEntries = jarFile.entries();
				while (jarEntries.hasMoreElements()) {
					JarEntry jarEntry = jarEntries.nextElement();
					String jarEntryName = jarEntry.getName();
					//xx.jar!/web/template/xxx
					if(jarEntryName.startsWith(bean.getTemplatePath()) && !jarEntry.isDirectory()){
						InputStream input = jarFile.getInputStream(jarEntry);
						byte[] bytes = toByteArray(input);
						// For template path "frames" and entry "frames/a/b.ftl" this gives
						// "/a/b.ftl", which is then prefixed.
						String name = jarEntryName.replaceFirst(Pattern.quote(bean.getTemplatePath()), "");
						injectTemplate(bean.getPrefix(), bean.getPrefix() + name, bytes, bean.getParseAsFTL());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Read input stream to byte[].
	 * @param input InputStream
	 * @return The byte array after convert.
	 */
	private static byte[] toByteArray(InputStream input){ 
		ByteArrayOutputStream output;
		try {
			output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096]; 
			int n = 0; 
			// Copies in 4096-byte chunks until end of stream.
			while (-1 != (n = input.read(buffer))) { 
				output.write(buffer, 0, n); 
			}
			input.close();
		} catch (IOException e) {
			// A read failure yields an empty template, not an exception.
			return new byte[0];
		}
		return output.toByteArray();
	}
	

	private static void parseFiles(File file, FrameBean bean) {
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			File template = files[i];
			if (template.isFile()) {
				String filePath = template.getAbsolutePath();
				// Strips the first getPathLength() characters of the absolute path to form the
				// template name.
				String name = filePath.substring(bean.getPathLength());
				injectTemplate(bean.getPrefix(), bean.getPrefix() + name, filePath, bean.getParseAsFTL());
			} else if (template.isDirectory()) {
				// Subdirectories are walked recursively, so nested templates keep their subpath in
				// the name.
				parseFiles(template, bean);
			}
		}
	}

	private static void injectTemplate(String prefix, String relativePath, String realPath, List<String> parseAsFTL) {
		// The type is the upper-cased extension, e.g. "index.ftl" gives "FTL"; parseAsFTL entries
		// must be upper case to match. A name with no dot is used whole.
		String type = relativePath.substring(relativePath.lastIndexOf(".") + 1).toUpperCase();
		
		loader.putTemplate(prefix, relativePath, realPath, type, parseAsFTL.contains(type));
	}

	private static void injectTemplate(String prefix, String filePath, byte[] bytes, List<String> parseAsFTL) {
		String type = filePath.substring(filePath.lastIndexOf(".") + 1).toUpperCase();
		
		loader.putTemplate(prefix, filePath, bytes, type, parseAsFTL.contains(type));
	}

	/**
	 * Get the url of include in specify path of jar file also support maven src/main dir.
	 * @param basePath Which will check the deploy path if not find it under classpath include jar? 
	 * @return
	 */
	private static URL getIncludeJarPath(String basePath) {
		try {
			// Only the first match from the context class loader is used, even if several jars
			// hold the path.
			Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(basePath);// fetch all resources which in jar or framework.
			while (urls.hasMoreElements()) {// only the first one is used
				return urls.nextElement();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The path was come from the deploy app.
		File baseFile = new File(basePath);
		if (baseFile.exists()) {
			try {
				return baseFile.toURI().toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
		}
		// Unfortunately, path that neither under deploy nor included in jar.
		return null;
	}

	private static void removeTemplate(String name) {
		loader.removeTemplate(name);
	}

	/**
	 * Watches the template dir of the bean and re-injects templates that are modified or deleted.
	 * */
	public static void injectWatchDir(FrameBean bean) {
		final File watchDir = new File(bean.getTemplatePath());
		// Runs on its own thread so startup does not block on directory listening.
		new Thread(new Runnable() {
			public void run() {
				try {
					new DirectoryListener(watchDir, new JNotifyListener() {
						public void fileCreated(int wd, String rootPath, String name) {
							// Nothing to do at the moment.
						}
						public void fileDeleted(int wd, String rootPath, String name) {
							// The backslash is turned into '/' when the name is derived, so this
							// joins the same way as File.separator below.
							templateReinject(bean, rootPath + "\\" + name, 1);
						}
						public void fileModified(int wd, String rootPath, String name) {
							templateReinject(bean, rootPath + File.separator + name, 0);
						}
						public void fileRenamed(int wd, String rootPath, String oldName, String newName) {
							print("renamed " + rootPath + " : " + oldName + " -> " + newName);
						}
						void print(String msg) {
							System.err.println(msg);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * When 3000 (default) ms, will re-inject template to template pool if it's 
	 * modified or removed in this time interval. instead of multiple times.<br>
	 * 
	 * @param bean
	 *            The FrameBean
	 * @param filePath
	 *            The source-path of FrameBean will distract the real path
	 * @param type
	 *            0 modify, 1 delete.
	 * */
	private static void templateReinject(final FrameBean bean, String filePath, final int type) {
		File template = new File(filePath);
		// a deleted file no longer exists, so only modifications need an existing file
		if(type == 0 && !template.exists()){
			return ;
		}
		if(type == 0 && !template.isFile()){
			return;
		}
		// E.g. template path "C:\app\frames" and file "C:\app\frames\a\b.ftl" give prefix +
		// "/a/b.ftl".
		final String name = bean.getPrefix() + filePath.replaceAll("\\\\", "/").replaceFirst(Pattern.quote(bean.getTemplatePath().replaceAll("\\\\", "/")), "");
		
		final boolean isExist = REINJECT.containsKey(name);
		final FileListenerBean listener = new FileListenerBean();
		listener.setType(type);
		// An empty file stores no bytes, so the entry's bytes stay null.
		if (type == 0&&template.length()>0) {
			listener.setBytes(ConvertUtil.file2bytes(template));
		}
		REINJECT.put(name, listener);
		// Only the first event starts a delayed thread; later events within the window just
		// replace the entry, so its latest bytes are applied once.
		if (!isExist) {
			doReinject(bean, name);
		}
	}

	/**
	 * Waits REINJECTTIMEOUT ms, then applies the latest recorded change of the template.
	 * */
	private static void doReinject(final FrameBean bean, final String name) {
		try {
			new Thread(new Runnable() {
				public void run() {
					try {
						// Waiting lets a burst of change events for one file settle before it is
						// reloaded.
						Thread.sleep(REINJECTTIMEOUT);
						// Taking the entry out lets the next change to this template start a new
						// timer, so no change is lost while this one is applied.
						FileListenerBean listener = REINJECT.remove(name);
						byte[] bytes = listener.getBytes();// if delete byte is null
						List<String> parseAsFTL = bean.getParseAsFTL();

						if (listener.getType() == 0) {
							injectTemplate(bean.getPrefix(), name, bytes, parseAsFTL);
						} else if (listener.getType() == 1) {
							removeTemplate(name);
						}
						System.err.println("File listener [" + (listener.getType() == 0 ? "update" : "remove") + "] template：[" + name + "]");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
