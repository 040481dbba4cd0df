/*
 * Profile and settings page. Three rows each open WebViewActivity with one of the Constant
 * addresses under the webUrl extra. On devices whose brand contains "vivo", a login area appears
 * with logout and unregister buttons tied to UnityNative's register state. On other devices these
 * are hidden and the title area is shown instead. setUserInfo rereads UnityNative.hasRegister
 * every time it runs and redraws the name, avatar and login click. It runs once at start and is
 * posted again 1000 ms after a logout, an unregister or a successful bind.
 */
package com.dradebex.android.shuzi.shell.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradebex.android.shuzi.shell.R;
import com.dradebex.android.shuzi.shell.activity.WebViewActivity;
import com.dradebex.android.shuzi.shell.constant.Constant;
import com.dradebex.android.shuzi.shell.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;

public class MineFragment extends Fragment {
    private View titleSpan;
    private View loginSpan;
    private ImageView ivUserAvatar;
    TextView tvUserName;
    private View exitView;
    private View cancelView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szdpz_mine_fragment, container, false);
        initView(view);

        return view;
    }


    private void initView(View view) {
        // All three rows follow one pattern and differ only in which Constant address they pass
        // under the key webUrl.
        view.findViewById(R.id.ll_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", Constant.privacyUrl);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", Constant.serviceUrl);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", Constant.feedbackUrl);
                startActivity(intent);
            }
        });

        titleSpan = view.findViewById(R.id.titleSpan);
        loginSpan = view.findViewById(R.id.loginSpan);
        ivUserAvatar = view.findViewById(R.id.userAvatar);
        tvUserName = view.findViewById(R.id.userName);
        exitView = view.findViewById(R.id.logout);
        cancelView = view.findViewById(R.id.unRegister);
        // account login is only offered on vivo devices
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            loginSpan.setVisibility(View.VISIBLE);
            titleSpan.setVisibility(View.GONE);
            exitView.setVisibility(View.VISIBLE);
            // When registered, this unregisters, queues the delayed toast and redraws after 1000
            // ms so the page shows the logged-out state. Otherwise it only shows a toast.
            exitView.setOnClickListener(view1 -> {
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("退出登录");
                    exitView.postDelayed(this::setUserInfo, 1000L);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });
            cancelView.setVisibility(View.VISIBLE);
            // Makes the same UnityNative call as logout, differing only in the toast text. Its
            // redraw is also posted through exitView.
            cancelView.setOnClickListener(view1 -> {
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("注销用户");
                    exitView.postDelayed(this::setUserInfo, 1000L);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });
            tvUserName.setVisibility(View.VISIBLE);
            // Initial draw of the name and avatar for the current register state.
            setUserInfo();
        } else {
            loginSpan.setVisibility(View.GONE);
            titleSpan.setVisibility(View.VISIBLE);
            exitView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * When registered, it shows the stored name and avatar and removes the login click. An empty
     * name keeps the previous text, and an empty avatar falls back to the launcher icon. When not
     * registered, it shows the login prompt with the launcher icon, and a tap on loginSpan starts
     * XSBusiSdk.wxBind. Both avatar loads use the same rounded-corner options.
     */
    final void setUserInfo() {
        // A reload that comes due after the page has left its activity has nothing to show on.
        if (getContext() == null) return;
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 180, "#ffffff", 1));
        if (UnityNative.hasRegister()) {
            String userName = UnityNative.getUserWxName();
            String userAvatar = UnityNative.getUserWxAvatar();
            if (!TextUtils.isEmpty(userName)) {
                tvUserName.setText("" + userName);
            }
            if (!TextUtils.isEmpty(userAvatar)) {
                Glide.with(this)
                        .load(userAvatar)
                        .apply(options)
                        .into(ivUserAvatar);
            } else {
                Glide.with(this).load(R.mipmap.ic_launcher).apply(options).into(ivUserAvatar);
            }
            // Clearing the listener makes a tap on the login area do nothing while registered.
            loginSpan.setOnClickListener(null);
        } else {
            tvUserName.setText("点击登录");
            loginSpan.setOnClickListener(v -> XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    // A successful bind schedules a redraw 1000 ms later, which then takes the
                    // registered branch.
                    tvUserName.postDelayed(MineFragment.this::setUserInfo, 1000L);
                }

                @Override
                public void onWxBindError(String errorMsg) {
                    // The toast is posted through the view, so it runs on the main thread whatever
                    // thread the callback arrives on.
                    tvUserName.post(() -> Toast.makeText(getContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show());
                }
            }));

            Glide.with(this)
                    .load(R.mipmap.ic_launcher)
                    .apply(options)
                    .into(ivUserAvatar);
        }
    }

    /**
     * Shows "已" followed by msg after 1000 ms, so "退出登录" becomes "已退出登录". getActivity() must
     * return the activity when this is called, and the click handlers call it while the page is
     * attached.
     */
    private void showLoading(String msg) {
        // The application context outlives the page, so the toast still shows if the page is left.
        Context context = getActivity().getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(context, "已" + msg, Toast.LENGTH_SHORT).show(), 1000L);
    }
}
