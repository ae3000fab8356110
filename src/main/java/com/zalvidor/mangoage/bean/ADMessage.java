/*
 * Holds the list of ADMessageBean entries that ADResponse reads from the JSON key beans.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class ADMessage {

    List<ADMessageBean> adMessageBeans;

    public List<ADMessageBean> getAdMessageBeans() {
        return adMessageBeans;
    }

    public void setAdMessageBeans(List<ADMessageBean> adMessageBeans) {
        this.adMessageBeans = adMessageBeans;
    }
}
