package com.solmero.lender.router;

/**
 * 路由 Uri 不可用(为空, 缺少 scheme/host, 或重复注册).
 */
public class IllegalUriException extends IllegalArgumentException {

    public IllegalUriException(String message) {
        super(message);
    }
}
