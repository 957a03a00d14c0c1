/*
 * Builds frame settings from properties. app.frame.repository lists frame keys, and each key k
 * that has an application.frame.k.templatePath entry yields a FrameBean, stored under k, with its
 * parseAsFTL list and prefix. Keys without a templatePath are skipped, and an unset repository
 * gives an empty map.
 */
package most.manager.utils.template;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import most.manager.utils.PropertiesUtil;

public class FrameRepository {

	public static Map<String, FrameBean> getFrameBeans(Boolean justPath,
			Boolean hotspare) {
		List<String> repository = getFrameRepository();
		Map<String, FrameBean> result = new HashMap<String, FrameBean>();
		if (repository == null) {
			return result;
		}
		for (String key : repository) {
			String path = PropertiesUtil.getProperty("application.frame."
					+ key + ".templatePath");
			if (path != null) {

				FrameBean tempFrameBean = new FrameBean(justPath, hotspare);
				tempFrameBean.setTemplatePath(path);

				String parseAsFTL = PropertiesUtil.getProperty("application.frame."
						+ key + ".parseAsFTL");
				if (parseAsFTL != null) {
					// Spaces are removed and the text is upper-cased, e.g. "ftl, html" becomes
					// [FTL, HTML], matching the upper-case file types.
					tempFrameBean.setParseAsFTL(Arrays.asList(parseAsFTL
							.replaceAll(" +", "").toUpperCase().split(",")));
				}
				// A missing prefix defaults to "", which setPrefix leaves empty.
				tempFrameBean.setPrefix(PropertiesUtil.getProperty("application.frame."
						+ key + ".prefix",""));
				// A key listed twice replaces its earlier bean.
				result.put(key, tempFrameBean);
			}
		}
		return result;
	}

	/**
	 * Returns null when unset. Spaces are removed, so "a, b" yields the keys "a" and "b".
	 */
	private static List<String> getFrameRepository() {
		String repository = PropertiesUtil.getProperty("app.frame.repository");
		if (repository == null) {
			return null;
		}
		return Arrays.asList(repository.replaceAll(" +", "").split(","));
	}

}
