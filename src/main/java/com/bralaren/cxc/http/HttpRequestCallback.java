package com.bralaren.cxc.http;

/**
 * @Description http请求统一回调接口,根据控制层需要进行扩展
 */
public interface HttpRequestCallback<E> {

	/**
	 * 请求成功
	 * 
	 * @param filter
	 */
	void onSuccess(JGFilter<E> filter);

	/**
	 * 服务端错误
	 * 
	 * @param errCode
	 * @param msg
	 */
	void onServerError(int errCode, String msg);

	/**
	 * 客户端错误(异常导致)
	 */
	void onException(int exType, String msg);

	/**
	 * 业务放错误
	 */
	void onBusiError(int errCode, String msg);

	/**
	 * 最终做不同错误交互
	 */
	void onEndDoNext();
}
