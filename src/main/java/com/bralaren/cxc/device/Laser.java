/*
 * Declares static JNI entry points into the native library laser, loaded once on class
 * initialization; all behaviour, return codes and byte layouts live in that native code.
 */
package com.bralaren.cxc.device;

public class Laser {

    static {
        System.loadLibrary("laser");
    }


    public static native boolean open();

    public static native boolean close();

    public static native boolean init();

    public static native String softScan();

    public static native int status();

    /*
    * 请求参数
    * */
    public static native byte[] paramRequest(int paramId);

    /*
    * 发送参数
    * */
    public static native int paramSend(int paramId, byte[] data);


}
