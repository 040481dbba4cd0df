/*
 * Shows a tip announcing either a first-withdrawal chance or a lucky-draw chance, together with
 * the current cash balance. Its button closes the tip and opens the withdrawal screen.
 * showLuckyDrawTipView is the entry point: it checks that the main activity exists and is not
 * finishing, then builds and shows the view on that activity's UI thread, so it can be called from
 * any thread.
 */
package com.valrera.android.sdk.view;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.xsbusi.XSBusiSdk;

public class LuckyDrawTipView extends BaseInterView {

    private ViewGroup luckyDrawTipSpan;
    private TextView tvDrawTip;
    private TextView tvDrawOp;

    private boolean isWithdrawTip;

    /**
     * isFirst is unboxed into isWithdrawTip, so a null argument throws. initView runs after
     * setContentView because it looks up ids in that layout.
     */
    public LuckyDrawTipView(Activity activity, Boolean isFirst) {
        super(activity);
        isWithdrawTip = isFirst;
        setContentView(R.layout.dpz_dialog_luckydrawtip_layout);
        initView();
    }

    public static void showLuckyDrawTipView(boolean isFirst) {
        if (AdVideoHelper.mainActivity != null && AdVideoHelper.mainActivity.get() != null
                && !AdVideoHelper.mainActivity.get().isFinishing()) {
            AdVideoHelper.mainActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LuckyDrawTipView(AdVideoHelper.mainActivity.get(), isFirst).show();
                }
            });
        }
    }

    @Override
    public View getContentView() {
        return luckyDrawTipSpan;
    }

    private void initView() {
        luckyDrawTipSpan = findViewById(R.id.drawTipSpan);
        tvDrawTip = findViewById(R.id.drawTip);
        tvDrawTip.getPaint().setFakeBoldText(true);
        tvDrawOp = findViewById(R.id.drawOp);
        tvDrawOp.getPaint().setFakeBoldText(true);
        // isWithdrawTip picks the wording and the button label. The balance is read once here, so
        // the text does not change while the tip stays open.
        if (isWithdrawTip) {
            tvDrawTip.setText(Html.fromHtml("获得<font color=#E21322>新手提现</font>机会<br/>当前账户余额:<font color=#E21322>" + XSBusiSdk.getCashAmount() + "</font>元"));
            tvDrawOp.setText("立即提现");
        } else {
            tvDrawTip.setText(Html.fromHtml("获得<font color=#E21322>抽奖</font>机会<br/>当前账户余额:<font color=#E21322>" + XSBusiSdk.getCashAmount() + "</font>元"));
            tvDrawOp.setText("立即抽奖");
        }
        // Both variants share this action: the tip is dismissed first, then the withdrawal screen
        // is opened.
        tvDrawOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                XSBusiSdk.openWithdraw();
            }
        });
    }
}
