// Stand-in for the Bloom particle effect (me.samlss.bloom, not served here): told when an
// explosion starts and when it is over.
package me.samlss.bloom.listener;

public interface BloomListener {
    void onBegin();

    void onEnd();
}
