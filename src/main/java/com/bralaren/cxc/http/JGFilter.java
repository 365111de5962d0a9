package com.bralaren.cxc.http;

import com.bralaren.cxc.entity.Message;

/**
 * 接口统一返回格式:{"stauts":状态码,"msg":提示信息,"data":数据},即Message
 */
public class JGFilter<T> extends Message<T> {

}
