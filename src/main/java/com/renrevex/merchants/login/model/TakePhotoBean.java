/*
 * Holds the data for one row or tile: a label, hint, typed text, local photo path, image bytes and
 * a few numeric fields.
 */
package com.renrevex.merchants.login.model;

public class TakePhotoBean {

    public String path;
    public String tab;
    public String hint;
    public int img;
    public int type;
    public int count;
    public String text_content;
    public byte[] url;
    public String ossUrl;
}
