package com.lanbevio.yinyu.utili;

import java.util.Random;

public class SignatureUtil {
    // 生成6位数字验证码
    public static String generateValid() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }
}
