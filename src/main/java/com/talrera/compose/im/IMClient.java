/*
 * Keeps one TCP connection per configured host and port on a daemon thread. The thread connects,
 * sends the auth line, starts a writer thread, then reads lines until the socket fails, sleeping
 * three seconds before each new attempt. Outgoing lines pass through one shared queue that the
 * current connection's writer drains. connectThread marks the loop that owns the connection, so
 * after disconnect or a later connect an older loop stops.
 */
package com.talrera.compose.im;

import android.text.TextUtils;

import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import de.greenrobot.event.EventBus;

/**
 * IM 长连接：TCP 连到 injectIM 给的 host/port，报文一行一个（报文里的换行写成 &amp;#10;）。
 * <p>
 * 连上后先发登录报文 &lt;iq type="set" id="auth" from="uid@mk"&gt;&lt;query xmlns="jabber:iq:auth"&gt;
 * &lt;sid&gt;..&lt;/sid&gt;&lt;/query&gt;&lt;/iq&gt;（uid、sid 取自帐号类的静态方法 curUid / curSid）。
 * 收到的报文交给 IMReceiverHandler；服务器发 &lt;conflict/&gt; 表示帐号在别处登录（IMSignalInfo 0），
 * &lt;failure/&gt; 表示会话失效（IMSignalInfo 1），两者都不再重连。断线后 3 秒重连，重连成功发
 * IMSignalInfo 2。发送在单独的线程，不阻塞调用方。
 */
public class IMClient {
    private static final IMClient INS = new IMClient();
    private static final long RECONNECT_DELAY = 3000;
    private static final int CONNECT_TIMEOUT = 10000;

    private String host;
    private int port;
    private String accountClass;
    private IMReceiverHandler handler;

    /**
     * running is cleared by disconnect and by a conflict or failure line, which ends the loop
     * after the current connection.
     */
    private volatile boolean running;
    private volatile boolean connected;
    private volatile Socket socket;
    /**
     * Read and set under the object lock in loop and never reset. After the first connection,
     * every later one posts IMSignalInfo(2), even after disconnect and connect.
     */
    private boolean everConnected;
    private volatile Thread connectThread;
    private final BlockingQueue<String> sendQueue = new LinkedBlockingQueue<>();

    public static IMClient getIns() {
        return INS;
    }

    public synchronized void config(String host, int port, IMReceiverHandler handler, String accountClass) {
        this.host = host;
        this.port = port;
        this.handler = handler;
        this.accountClass = accountClass;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * 没有连接时开始连接（已在连接中则什么也不做）
     */
    public synchronized void connect() {
        // Also returns when host is empty or port is not positive, so connect before config does
        // nothing.
        if (running || TextUtils.isEmpty(host) || port <= 0) {
            return;
        }
        running = true;
        connectThread = new Thread(this::loop, "compose-im");
        connectThread.setDaemon(true);
        connectThread.start();
    }

    public synchronized void disconnect() {
        running = false;
        // Closing the socket makes a blocked readLine throw, and the interrupt ends a reconnect
        // sleep. Queued but unsent lines are dropped.
        closeSocket();
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        sendQueue.clear();
    }

    public boolean isIMConnected() {
        return connected;
    }

    /**
     * 发送报文，未连接时不发并返回 false
     */
    public boolean sendMessage(String xml) {
        // Lines are queued only while connected; the writer thread sends them in order.
        if (!connected || TextUtils.isEmpty(xml)) {
            LogUtil.d("IM未连接，报文未发送:" + xml);
            return false;
        }
        return sendQueue.offer(xml);
    }

    public boolean sendMessageV2(Object obj) {
        return sendMessage(IMUtils.toXml(obj));
    }

    private void loop() {
        Thread self = Thread.currentThread();
        while (running && connectThread == self) {
            Socket s = new Socket();
            Thread writer = null;
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                // A disconnect or a newer loop may have taken over while connect blocked, so leave
                // without publishing this socket.
                if (connectThread != self) {
                    break;
                }
                socket = s;
                OutputStream out = s.getOutputStream();
                writeLine(out, authXml());
                // connected turns true only after the auth line is written, so sendMessage cannot
                // queue anything ahead of it.
                connected = true;
                LogUtil.dx("IM已连接 " + host + ":" + port);
                boolean reconnect;
                synchronized (this) {
                    reconnect = everConnected;
                    everConnected = true;
                }
                if (reconnect) {
                    EventBus.getDefault().post(new IMSignalInfo(2));
                }
                // There is one writer per connection. It is interrupted in finally so it stops
                // taking from the shared queue.
                writer = new Thread(() -> writeLoop(out, s), "compose-im-send");
                writer.setDaemon(true);
                writer.start();
                readLoop(s);
            } catch (IOException e) {
                LogUtil.d("IM连接断开:" + e.getMessage());
            } finally {
                // Only the owning loop clears connected, so a stale loop does not mark a newer
                // connection as down.
                if (connectThread == self) {
                    connected = false;
                }
                closeQuietly(s);
                if (writer != null) {
                    writer.interrupt();
                }
            }
            if (!running) {
                break;
            }
            try {
                // An interruption from disconnect ends the loop instead of reconnecting.
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void readLoop(Socket s) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Blank lines are skipped. readLine returning null means the server closed the connection,
        // which leads to a reconnect.
        while (running && (line = reader.readLine()) != null) {
            if (TextUtils.isEmpty(line.trim())) {
                continue;
            }
            String root = IMReceiverHandler.rootName(line);
            if ("conflict".equals(root) || "failure".equals(root)) {
                // 不再重连：帐号在别处登录，或者会话失效等静默登录后 restartIM
                running = false;
                EventBus.getDefault().post(new IMSignalInfo("conflict".equals(root) ? 0 : 1));
                return;
            }
            // A handler exception is only logged, so one bad message does not drop the connection.
            IMReceiverHandler h = handler;
            if (h != null) {
                try {
                    h.dispatch(line);
                } catch (Exception e) {
                    LogUtil.e("IM报文处理失败:" + e);
                }
            }
        }
    }

    private void writeLoop(OutputStream out, Socket s) {
        try {
            // take blocks until a line is queued. A write error closes the socket, which also ends
            // readLoop.
            while (!s.isClosed()) {
                String xml = sendQueue.take();
                writeLine(out, xml);
            }
        } catch (InterruptedException | IOException e) {
            closeQuietly(s);
        }
    }

    private static void writeLine(OutputStream out, String xml) throws IOException {
        // Line breaks inside a message are escaped so each message stays on one line; for example,
        // "a\nb" is sent as "a&#10;b" followed by a newline.
        String line = xml.replace("\r", "&#13;").replace("\n", "&#10;") + "\n";
        synchronized (out) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private String authXml() {
        String uid = accountValue("curUid");
        String sid = accountValue("curSid");
        return "<iq type=\"set\" id=\"auth\" from=\"" + uid + "@mk\"><query xmlns=\"jabber:iq:auth\"><sid>"
                + sid + "</sid></query></iq>";
    }

    private String accountValue(String method) {
        try {
            // Calls the named public static no-argument method on accountClass. Any failure, or a
            // null result, gives an empty string.
            Object value = Class.forName(accountClass).getMethod(method).invoke(null);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void closeSocket() {
        connected = false;
        Socket s = socket;
        socket = null;
        closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
