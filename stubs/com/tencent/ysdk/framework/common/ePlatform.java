// Stand-in for the YSDK sign-in SDK: the platforms a player logs in with.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
