package com.renrevex.merchants.order.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One waybill of an order: the goods it carries and its tracking steps, loaded when unfolded.
 */
public class LogisticsGoodsBean {
    public String logisticsName;
    public String logisticsNo;
    public String logisticsCode;
    public List<LogisTicsGoods> childByLogisticsStatusVOList;
    public List<LogisStep> logisStepList = new ArrayList<>();
    public boolean unfold;

    public static class LogisTicsGoods {
        public String skuMainPicUrl;
    }

    public static class LogisStep {
        public String time;
        public String status;
    }
}
