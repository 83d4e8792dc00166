/*
 * Describes a picture request as a URL plus a target width and height, and gives requests an order
 * and an equality. compareWith orders by URL first and, when URLs are equal, by pixel area. equals
 * requires the URL, width and height all to match.
 */
package com.caldalin.ring.download2;

import android.text.TextUtils;

/**
 * define the picture request.
 * makes up of url and size.
 */
class PicRequest implements Comparable {
    public String url;
    public int width;
    public int height;

    final PicDownloadManager manager;

    PicRequest(PicDownloadManager manager){
        this.manager = manager;
    }

    /**
     * This request compares greater than null (returns 1), an empty URL sorts before a non-empty
     * one, and different URLs compare as Strings. With equal URLs the area decides: 100x200
     * (20000) against 150x150 (22500) gives -1.
     */
    public int compareWith(PicRequest another) {
        int res = 0;
        if(another == null){
            res = 1;
        }else{
            if(TextUtils.isEmpty(url)){
                if(TextUtils.isEmpty(another.url)){
                    // 都为空时认为相等
                    res = 0;
                }else{
                    res = -1;
                }
            }else{
                if(TextUtils.equals(another.url, url)){
                    // 如果url相等，则比较大小
                    int size = width * height;
                    int anotherSize = another.width * another.height;
                    if(size > anotherSize){
                        res = 1;
                    }else if(size < anotherSize){
                        res = -1;
                    }else{
                        res = 0;
                    }
                }else{
                    res = url.compareTo(another.url);
                }
            }
        }
        return res;
    }

    /**
     * Throws ClassCastException for an argument that is not a PicRequest.
     */
    @Override
    public int compareTo(Object o){
        return compareWith((PicRequest)o);
    }

    /**
     * 指示某个其他对象是否"等于"此 PicRequest。
     */
    @Override
    public boolean equals(Object obj){
        boolean res = false;

        // TextUtils.equals treats two null URLs as equal.
        if(obj != null && obj instanceof PicRequest){
            PicRequest another = (PicRequest)obj;
            if(another.height == height
                    && another.width == width
                    && TextUtils.equals(another.url, url)){

                res = true;
            }
        }

        return res;
    }
}
