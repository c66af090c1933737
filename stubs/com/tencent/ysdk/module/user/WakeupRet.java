// Stand-in for the YSDK sign-in SDK: the result of the game being woken by another app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;

    public WakeupRet(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "WakeupRet{flag=" + flag + "}";
    }
}
