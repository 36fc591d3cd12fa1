package com.valmelor.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光常驻服务
 */
public class MPushJCommonService extends JCommonService {

}
