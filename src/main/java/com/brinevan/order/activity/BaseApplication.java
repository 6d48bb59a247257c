package com.brinevan.order.activity;

import android.app.Application;
import android.content.Intent;

import com.brinevan.order.util.BaseConfig;

/**
 * 应用程序的总入口
 * 
 */
public abstract class BaseApplication extends Application {

    /**
     * 设置会话ID
     * @param sessionid
     */
    public abstract void setSessionId(String sessionid);
    
    /**
     * 获取会话ID
     */
    public abstract String getSessionId();
    
    /**
     * 返回URL配置
     */
    public abstract BaseConfig getUrlConfig();
    
    /**
     * 返回一个Intent，用来打开单据
     */
    public abstract Intent  getBillIntent();
    
    /**
     *  返回一个Intent，用来打开电子单据
     */
    public abstract Intent getEdBillIntent();
    /**
     * 返回一个Intent，用来选择司机
     */
    public abstract Intent getSelectDriverIntent();
}
