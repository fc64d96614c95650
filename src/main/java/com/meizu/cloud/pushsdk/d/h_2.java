/*
 * Holds a required default value and an optional override; b returns the override when it is set,
 * else the default.
 */
package com.meizu.cloud.pushsdk.d;

import com.xiaomi.push.a0_2;

public class h_2<T> {
    private T a;
    private T b;

    public h_2(T defaultImpl) {
        // A null default reaches throw null, which throws NullPointerException after a0_2.a is
        // called with the message.
        if (defaultImpl == null) {
            a0_2.a("proxy must be has a default implementation");
            throw null;
        }
        this.b = defaultImpl;
    }

    public T b() {
        T current = this.a;
        return current != null ? current : this.b;
    }
}
