// Stand-in for the WeChat SDK: the payment result handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
