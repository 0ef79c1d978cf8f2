package com.talrera.live.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * Description:对属性进行操作
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {

    /**
     * 字段名字.
     *
     * @return
     */
    String column() default "";

    /**
     * 字段默认值.
     * @return
     */
    String defaultValue() default "";
}
