/*
 * Runs IMClient end to end against a one-connection ServerSocket on loopback, with the test
 * playing the server by reading the client's lines and writing stanzas back. The client's message
 * handler and this test's EventBus subscription both feed one blocking queue, which the test
 * drains in the order it expects. Every socket read times out after 5 seconds and every queue poll
 * waits at most 5 seconds, so a stalled client fails the test instead of hanging it. tearDown
 * disconnects the shared singleton and unregisters, so no live connection or stale subscriber
 * carries into the next test.
 */
package com.talrera.compose.im;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrera.compose.bean.IMSignalInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/** The library on its own, without the app's Application starting its IM connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMClientTest {
    /**
     * Items may be added from threads other than the test's, and poll with a timeout lets the test
     * thread wait for them in arrival order.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    /**
     * EventBus finds this by its onEvent name and parameter type once the instance is registered.
     */
    public void onEvent(IMSignalInfo info) {
        received.add(info);
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        EventBus.getDefault().unregister(this);
    }

    /** Logs in, sends a control stanza, hands a message to the handler and stops on a conflict. */
    @Test
    public void talksToTheServerOverLoopback() throws Exception {
        EventBus.getDefault().register(this);
        // Port 0 takes any free port, and a backlog of 1 is enough for the single connection the
        // client makes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            IMClient client = IMClient.getIns();
            client.config("127.0.0.1", server.getLocalPort(), new IMReceiverHandler("com.dorsavik.jugou.bean.Account") {
                @Override
                public void handleMsgReceived(String s) {
                    received.add(s);
                }

                @Override
                public void handleCustomMsgReceived(String s) {
                }
            }, "com.dorsavik.jugou.bean.Account");
            client.connect();

            Socket peer = server.accept();
            peer.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
            // The first line from the client must be a login query in the jabber:iq:auth
            // namespace; the test never replies to it.
            assertTrue(in.readLine().contains("jabber:iq:auth"));
            // Waits at most 50 × 20 ms = 1 s for the client to report itself connected; the loop
            // itself never fails, the sendMessage assert below does.
            for (int i = 0; i < 50 && !client.isIMConnected(); i++) Thread.sleep(20);

            assertTrue(client.sendMessage("<iq type=\"set\"><query xmlns=\"jabber:iq:doll:operatDoll\"><req>left\nup</req></query></iq>"));
            // The newline in the payload must go out as the character reference &#10;, so the
            // whole stanza stays on one line for readLine.
            assertEquals("<iq type=\"set\"><query xmlns=\"jabber:iq:doll:operatDoll\"><req>left&#10;up</req></query></iq>", in.readLine());

            OutputStream out = peer.getOutputStream();
            String message = "<message id=\"m1\" type=\"system\" from=\"admin@mk\"><body>你好</body></message>";
            // The message and a conflict element are sent on separate lines: the message text must
            // reach handleMsgReceived unchanged, and the conflict must then post an IMSignalInfo
            // with code 0.
            out.write((message + "\n<conflict/>\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertEquals(message, received.poll(5, TimeUnit.SECONDS));
            Object signal = received.poll(5, TimeUnit.SECONDS);
            assertEquals(0, ((IMSignalInfo) signal).code);
            peer.close();
        }
    }
}
