/*
 * Runtime field annotation holding a required column name, plus a type string and a length that
 * default to empty and zero.
 */
package com.bralaren.cxc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性字段对应数据库里面的字段 注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	public String name();
	public String type() default "";
	public int length() default 0;
}
