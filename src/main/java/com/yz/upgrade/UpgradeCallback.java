package com.yz.upgrade;

/**
 * 升级之后的回调
 */
public interface UpgradeCallback {
  /**
   * 返回检测升级结果
   */
  void upgradeCallback(UpgradeInfo upgradeInfo);

}
