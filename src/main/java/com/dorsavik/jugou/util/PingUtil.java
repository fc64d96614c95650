/*
 * Network diagnostics: finds the device's current IPv4 address and runs the system ping command
 * against a host, returning its raw text output. getIpAddress prefers the Wi-Fi address and falls
 * back to scanning network interfaces when only mobile data is connected.
 */
package com.dorsavik.jugou.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dorsavik.jugou.base.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class PingUtil {
    private static String buildPingCommand(int repeatCount, String address) {
        return "/system/bin/ping -c " + repeatCount + " " + address;
    }

    /**
     * 获取本机非回环的IPv4地址
     */
    private static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface order, so with several
            // active interfaces the result depends on that order; null means none was found or the
            // lookup threw.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("localip", ex.toString());
        }
        return null;
    }

    /**
     * int 转 ip
     */
    private static String intToIpString(int addr) {
        // Reads the lowest byte as the first octet, then shifts right 8 bits for each next one;
        // for example 0x0100A8C0 gives 192, 168, 0 and 1, printed as 192.168.0.1.
        return ((addr & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                (addr >>> 8 & 0xFF));
    }

    /**
     * 获取IpAddress
     */
    @SuppressLint("MissingPermission")
    public static String getIpAddress(){
        ConnectivityManager connec =  (ConnectivityManager)App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi wins when both networks are connected; its address comes from the Wi-Fi service as
        // a packed int.
        if(wifi.isConnected()){
            WifiManager wifiManager = (WifiManager) App.mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIpString(ipAddress);
        }else if(gprs != null && gprs.isConnected()){
            return getLocalIpAddress();
        }else{
            // Neither network connected gives an empty string, while a failed mobile lookup gives
            // null, so callers must handle both.
            return "";
        }

    }

    /**
     * 测试访问的域名
     */
    public static String ping(String address){
        Process process = null;
        try {
            // Sends 10 echo requests; the read loop below blocks until ping exits and closes its
            // output, so this call lasts as long as all 10 pings and must not run on the main
            // thread.
            process = Runtime.getRuntime().exec(buildPingCommand(10, address));
            InputStream is = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String read;
            // Only standard output is read; each line is kept with a trailing newline.
            while ((read = reader.readLine()) != null) {
                out.append(read);
                out.append("\n");
            }

            reader.close();
            is.close();

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Reached only when starting the command or reading its output threw; the process is
        // destroyed in finally on both paths.
        return null;
    }

    /**
     * 快速访问官网
     */
    public static String quickPing(){
        return ping("doll.dollapp.example");
    }
}
