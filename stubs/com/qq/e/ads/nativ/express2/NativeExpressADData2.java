// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// A loaded template ad. The stand-in never loads one; the app only keeps a reference of this type.
package com.qq.e.ads.nativ.express2;

public interface NativeExpressADData2 {
}
