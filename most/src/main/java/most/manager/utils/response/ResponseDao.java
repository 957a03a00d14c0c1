/*
 * Declares write, which outputs a string through the given servlet response.
 */
package most.manager.utils.response;

import javax.servlet.http.HttpServletResponse;

/**
 * Page请求响应输出接口负责处理输出内容
 */
public interface ResponseDao {

	void write(String string, HttpServletResponse response);
	
}
