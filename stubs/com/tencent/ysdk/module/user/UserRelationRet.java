// Stand-in for the YSDK sign-in SDK: the player's relations, which the game only logs.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
