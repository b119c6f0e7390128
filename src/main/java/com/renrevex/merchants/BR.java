/*
 * Integer ids for data-binding variables, one per bound variable name; _all is 0 and the other
 * names are numbered from 1 in alphabetical order.
 */
package com.renrevex.merchants;

/**
 * DataBinding绑定的data名
 */
public class BR {
  /**
   * Id 0 stands for every variable of a binding at once.
   */
  public static final int _all = 0;

  public static final int accountSet = 1;

  public static final int applyGoods = 2;

  public static final int brand = 3;

  public static final int confirmOrder = 4;

  public static final int coupon = 5;

  public static final int goodsDetail = 6;

  public static final int myEarnings = 7;

  public static final int orderDetail = 8;

  public static final int person = 9;

  public static final int searchResult = 10;

  public static final int secondLevel = 11;

  public static final int shopCart = 12;
}
