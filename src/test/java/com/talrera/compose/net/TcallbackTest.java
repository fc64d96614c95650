/*
 * Feeds Tcallback canned Retrofit responses and checks three outputs: what it hands to onCallback,
 * whether it shows a Toast (read through Robolectric's ShadowToast) and whether it posts an
 * ErrorCode on EventBus. Each test builds a fresh callback whose onCallback stores the entity and
 * code in got and gotCode. gotCode starts at Integer.MIN_VALUE, so a callback that never fires can
 * be told apart from the codes 0 and -1. The expected mapping is as follows: a code 200 entity
 * with data comes back with its own code, a server error comes back with 0, a transport failure
 * comes back with -1 and null, and an owner that is already destroyed gets nothing. answer wraps
 * each entity in Response.success, so every case reaches onResponse as an HTTP success and only
 * the body decides the outcome.
 */
package com.talrera.compose.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorsavik.jugou.bean.ErrorCode;
import com.talrera.compose.bean.BaseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class TcallbackTest {
    private final List<ErrorCode> errors = new ArrayList<>();
    private BaseEntity<String> got;
    private int gotCode = Integer.MIN_VALUE;

    public void onEvent(ErrorCode errorCode) {
        errors.add(errorCode);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new instance for each call, so settings such as an ignore list or acceptNullData made in
     * one test never carry into another.
     */
    private Tcallback<BaseEntity<String>> callback() {
        return new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> response, int code) {
                got = response;
                gotCode = code;
            }
        };
    }

    private static BaseEntity<String> entity(int code, String msg, String data) {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.code = code;
        entity.msg = msg;
        entity.data = data;
        return entity;
    }

    private void answer(Tcallback<BaseEntity<String>> callback, BaseEntity<String> entity) {
        // FakeCall is never executed; onResponse is called directly on the test thread, so got and
        // gotCode are set before the asserts run.
        callback.onResponse(new FakeCall(), Response.success(entity));
    }

    @Test
    public void successPassesTheServerCode() {
        BaseEntity<String> entity = entity(200, "ok", "md5");
        answer(callback(), entity);
        assertSame(entity, got);
        assertEquals(200, gotCode);
    }

    @Test
    public void serverErrorToastsItsMessageAndCallsBackWithZero() {
        BaseEntity<String> entity = entity(1317, "库存不足", null);
        answer(callback(), entity);
        // The error still reaches onCallback, with code 0 and the original entity, so got.code
        // keeps the server's 1317.
        assertEquals(0, gotCode);
        assertEquals(1317, got.code);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ignoredCodeIsNotHandledButStillCalledBack() {
        // With 1317 on the ignore list no toast may appear, but the callback must still fire with
        // code 0.
        answer(callback().setIgnoreCode(Collections.singletonList(1317)), entity(1317, "库存不足", null));
        assertEquals(0, gotCode);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loginExpiredBecomesAnErrorCodeEvent() {
        // Code 304 must post an ErrorCode carrying the server's code and msg instead of showing a
        // toast.
        answer(callback(), entity(304, "登录失效", null));
        assertEquals(1, errors.size());
        assertEquals(304, errors.get(0).getCode());
        assertEquals("登录失效", errors.get(0).msg);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, gotCode);
    }

    @Test
    public void nullDataFailsUnlessAccepted() {
        // By default a 200 with null data counts as a failure and comes back with 0, while
        // acceptNullData(true) lets the same answer through with 200.
        answer(callback(), entity(200, "ok", null));
        assertEquals(0, gotCode);
        answer(callback().acceptNullData(true), entity(200, "ok", null));
        assertEquals(200, gotCode);
    }

    @Test
    public void noAnswerGivesMinusOneAndNull() {
        // got is preset to a non-null entity, so the assertNull below proves onFailure passed null
        // rather than leaving got untouched.
        got = entity(200, "", "");
        callback().showToast(false).onFailure(new FakeCall(), new IOException("refused"));
        assertEquals(-1, gotCode);
        assertNull(got);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void destroyedOwnerGetsNoCallback() {
        LifecycleOwner owner = new LifecycleOwner() {
            // createUnsafe skips LifecycleRegistry's main-thread check.
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // Once the owner has reached DESTROYED, a response must be dropped, leaving gotCode at its
        // MIN_VALUE sentinel.
        new Tcallback<BaseEntity<String>>(owner) {
            @Override
            public void onCallback(BaseEntity<String> response, int code) {
                gotCode = code;
            }
        }.onResponse(new FakeCall(), Response.success(entity(200, "ok", "x")));
        assertEquals(Integer.MIN_VALUE, gotCode);
    }

    /**
     * Implements just enough of Call for onResponse and onFailure to receive one: execute and
     * enqueue throw because the call is never run, and clone returns the same instance.
     */
    private static class FakeCall implements Call<BaseEntity<String>> {
        @Override
        public Response<BaseEntity<String>> execute() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void enqueue(Callback<BaseEntity<String>> callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isExecuted() {
            return true;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<BaseEntity<String>> clone() {
            return this;
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/test").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
