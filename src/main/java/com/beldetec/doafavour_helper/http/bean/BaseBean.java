package com.beldetec.doafavour_helper.http.bean;

/**
 * 网络数据实体类基类
 *
 */

public class BaseBean {


}
