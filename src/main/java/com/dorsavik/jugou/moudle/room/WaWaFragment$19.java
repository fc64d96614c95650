/*
 * Handles the reply to a jackpot preview request for WaWaFragment. When the reported code i is
 * positive, it opens FanShangEnterDialog with the response data in the fragment's child fragment
 * manager; otherwise it does nothing.
 */
package com.dorsavik.jugou.moudle.room;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.moudle.fanshang.FanShangEnterDialog;

class WaWaFragment$19 extends Tcallback<BaseEntity<JackpotPreviewDetailBean>> {

    WaWaFragment this$0;

    WaWaFragment$19(WaWaFragment waWaFragment) {
        this.this$0 = waWaFragment;
    }

    @Override
    public void onCallback(BaseEntity<JackpotPreviewDetailBean> baseEntity, int i) {
        if (i > 0) {
            FanShangEnterDialog.newInstance(baseEntity.data).showAllowingLoss(this.this$0.getChildFragmentManager(), null);
        }
    }
}
