// Stand-in for the YSDK sign-in SDK: a login result; flag 0 is a success, login type 2 a guest.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    private final int mLoginType;

    public UserLoginRet(int flag, int loginType) {
        this.flag = flag;
        mLoginType = loginType;
    }

    public int getLoginType() {
        return mLoginType;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", loginType=" + mLoginType + "}";
    }
}
