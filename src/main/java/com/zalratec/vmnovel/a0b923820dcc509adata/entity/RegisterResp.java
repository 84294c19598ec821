/*
 * Envelope reusing LoginResp.Result, so it carries LoginInfo and UserInfo just as a login reply
 * does.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of login, binding and logout.
 */
public class RegisterResp extends BaseBean {
    public LoginResp.Result result;
}
