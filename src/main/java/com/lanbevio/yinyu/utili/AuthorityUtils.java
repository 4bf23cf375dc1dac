package com.lanbevio.yinyu.utili;

import android.content.Context;

import com.lanbevio.yinyu.entity.Authority;

public class AuthorityUtils {
    // SP "AuthorityIds": the signed-in employee's granted Authority ids, written at login as ",3,7,".
    public static boolean hasAuth(Context context, Authority authority) {
        String ids = (String) SPUtils.get(context, "AuthorityIds", "");
        return ids.contains("," + authority.getId() + ",");
    }
}
