package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of login, binding and logout.
 */
public class RegisterResp extends BaseBean implements Serializable {
    public LoginResp.Result result;

    public LoginResp.Result getResult() {
        return result;
    }
}
