// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// A splash ad. The app only keeps a reference of this type.
package com.qq.e.ads.splash;

public class SplashAD {
}
