package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of an image upload.
 */
public class UploadImgResp extends BaseBean implements Serializable {
}
