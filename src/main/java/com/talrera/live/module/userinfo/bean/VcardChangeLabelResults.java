/*
 * Binds a query reply element to the shared BaseIQResults fields, adding none of its own.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class VcardChangeLabelResults extends BaseIQResults {
}
