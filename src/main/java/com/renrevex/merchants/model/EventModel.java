/*
 * Event payload carrying an int type, matched against the constants below, and up to three
 * strings; no constructor sets data2, so it stays null unless assigned directly.
 */
package com.renrevex.merchants.model;

public class EventModel {

    public final static int TYPE_GROUP_CREATE_SUCCESS =1;//创建小组成功
    public final static int CREATE_SUCCESS =3;
    public final static int DOWNLOAD_SUC_PDF =100;//pdf下载成功
    public final static int DOWNLOAD_SUC_WORD =101;//word下载成功
    public final static int GROUP_INFO_UPDATE =102;//群信息更新
    public final static int START_MUSIC =103;//开启音乐
    public int type;
    public String data;
    public String data1;
    public String data2;


public EventModel(int type, String data,String data1){
        this.type = type;
        this.data = data;
        this.data1 = data1;

        }
public EventModel(int type, String data){
        this.type = type;
        this.data = data;

        }
/**
 * Type-only events leave data and data1 null.
 */
public EventModel(int type){
        this.type = type;

        }

        }
