// Stand-in for Aliyun one-key auth's pre-login listener (no pre-login happens here).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
}
