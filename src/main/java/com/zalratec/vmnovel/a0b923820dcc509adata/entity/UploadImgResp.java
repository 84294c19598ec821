package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of an image upload.
 */
public class UploadImgResp extends BaseBean {
}
