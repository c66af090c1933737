// Stand-in for the YSDK sign-in SDK: an anti-addiction instruction; ret 0 is a valid one.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    /** The instruction only tells the player. */
    public static final int TYPE_TIP = 1;
    /** The instruction orders the player logged out. */
    public static final int TYPE_LOGOUT = 2;

    public int ret;
    public String ruleFamily;
    public int type;
    public String title;
    public String content;

    public AntiAddictRet(int ret, String ruleFamily, int type, String title, String content) {
        this.ret = ret;
        this.ruleFamily = ruleFamily;
        this.type = type;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", ruleFamily=" + ruleFamily + ", type=" + type + "}";
    }
}
