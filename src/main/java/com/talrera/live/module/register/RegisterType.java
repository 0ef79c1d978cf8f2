/*
 * Lists the ways an account can be registered or signed in.
 */
package com.talrera.live.module.register;

/**
 * 注册类型
 */
public enum RegisterType {
    phone, qq, weixin, weibo, email, quickRegiste, duimian, opensdk // 、手机注册，qq登陆,
                                                                    // 微信登陆，微博登陆，邮箱注册，快速注册，对免登录
}
