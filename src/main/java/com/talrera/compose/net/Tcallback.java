/*
 * Retrofit callback base that turns each result into one onCallback(body, code) call after
 * applying shared error handling. onResponse separates failed transports, bodies without the
 * envelope and BaseEntity envelopes, then sorts envelopes by their code; onFailure handles network
 * errors. The builder-style setters change this instance's flags and take effect only if applied
 * before the call completes.
 */
package com.talrera.compose.net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dorsavik.jugou.bean.ErrorCode;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调。onCallback 的 code：成功时为服务器的 code（200）；服务器返回错误时为 0，错误码在
 * response.code 里；没有拿到响应（网络错误、HTTP 错误）时为 -1，response 为 null。
 * <p>
 * 服务器错误统一处理：300 / 304（登录失效）以 ErrorCode 发给 EventBus，由页面提示或退出登录；
 * 其它错误提示 msg（showToast(false) 关闭）。setIgnoreCode 的错误码不做统一处理，只回调。
 * 成功但 data 为空时，只有 acceptNullData(true) 才按成功回调，否则按错误回调。
 * 传入 owner 时，owner 已销毁就不再回调。
 */
public abstract class Tcallback<T> implements Callback<T> {
    /**
     * Code the server uses for success; also passed for bodies that are not a BaseEntity.
     */
    public static final int SUCCESS = 200;

    private LifecycleOwner owner;
    private boolean acceptNullData;
    private boolean showToast = true;
    /**
     * Codes listed here skip both the logout event and the toast. Duplicates do no harm, since the
     * list is only searched with contains.
     */
    private final List<Integer> ignoreCodes = new ArrayList<>();
    /**
     * Value carried with the callback for the caller's own use; nothing in this class reads it.
     */
    private Object extra;

    public Tcallback() {
    }

    public Tcallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public abstract void onCallback(T response, int code);

    public Tcallback<T> acceptNullData(boolean acceptNullData) {
        this.acceptNullData = acceptNullData;
        return this;
    }

    public Tcallback<T> setIgnoreCode(int code) {
        ignoreCodes.add(code);
        return this;
    }

    public Tcallback<T> setIgnoreCode(List<Integer> codes) {
        if (codes != null) {
            ignoreCodes.addAll(codes);
        }
        return this;
    }

    public Tcallback<T> showToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A destroyed owner drops the response silently, with no toast, no event and no callback.
        if (isOwnerGone()) {
            return;
        }
        T body = response.body();
        // Retrofit gives a null body for non-2xx responses, so this path normally calls back with
        // a null response and code -1.
        if (!response.isSuccessful() || body == null) {
            LogUtil.d("请求失败:" + response.code() + " " + call.request().url());
            fail(body);
            return;
        }
        // A body without the envelope counts as success straight away.
        if (!(body instanceof BaseEntity)) {
            onCallback(body, SUCCESS);
            return;
        }
        BaseEntity<?> entity = (BaseEntity<?>) body;
        if (entity.code == SUCCESS) {
            // Code 200 with null data calls back with 0 and no toast, unless acceptNullData was
            // set.
            if (entity.data != null || acceptNullData) {
                onCallback(body, entity.code);
            } else {
                onCallback(body, 0);
            }
            return;
        }
        if (!ignoreCodes.contains(entity.code)) {
            // Code 304 posts ErrorCode(304, msg) and shows no toast. Code 500 toasts msg when
            // showToast is on. Both then call back with code 0.
            if (entity.code == 300 || entity.code == 304) {
                EventBus.getDefault().post(new ErrorCode(entity.code, entity.msg));
            } else if (showToast) {
                ToastUtil.show(entity.msg);
            }
        }
        onCallback(body, 0);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call ends with no callback at all, like a call whose owner is destroyed.
        if (isOwnerGone() || call.isCanceled()) {
            return;
        }
        LogUtil.d("请求失败:" + t + " " + call.request().url());
        if (showToast) {
            ToastUtil.show("网络连接失败，请检查网络");
        }
        fail(null);
    }

    private void fail(T body) {
        try {
            // Code -1 marks "no usable response".
            onCallback(body, -1);
        } catch (NullPointerException e) {
            // 回调的参数声明为非空（Kotlin）时，没有响应就到此为止
            LogUtil.e("回调不接受空响应:" + e.getMessage());
        }
    }

    private boolean isOwnerGone() {
        // Only the DESTROYED state counts; a stopped or paused owner still receives callbacks.
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
