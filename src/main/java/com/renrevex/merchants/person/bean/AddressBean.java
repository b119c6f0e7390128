package com.renrevex.merchants.person.bean;

import java.io.Serializable;

/**
 * A delivery address; defaultFlag 1 is the default of its list, shopMain 1 the shop's own address.
 */
public class AddressBean implements Serializable {
    public int id;
    public String province;
    public String city;
    public String area;
    public String address;
    public String consignee;
    public String consigneePhone;
    public int defaultFlag;
    public int shopMain;
}
